package com.veldarex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

/**
 * A new topic: its cover (the uploaded key, "" without one), title and description.
 */
public class PushTopicBody {

    public PushTopicBody(String coverUrl, String title, String titleSynopsis) {
        this.coverUrl = coverUrl;
        this.title = title;
        this.titleSynopsis = titleSynopsis;
    }

    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("titleSynopsis")
    public String titleSynopsis;
}
