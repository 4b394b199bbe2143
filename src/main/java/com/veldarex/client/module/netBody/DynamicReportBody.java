package com.veldarex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

/**
 * A report: the picture's url ("" without one), the reason chosen, the text, what is reported
 * (its id) and its kind (the type the report screen was opened with).
 */
public class DynamicReportBody {

    public DynamicReportBody(String imgUrl, String reason, String content, String targetId, int type) {
        this.imgUrl = imgUrl;
        this.reason = reason;
        this.content = content;
        this.targetId = targetId;
        this.type = type;
    }

    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("reason")
    public String reason;
    @SerializedName("content")
    public String content;
    @SerializedName("targetId")
    public String targetId;
    @SerializedName("type")
    public int type;
}
