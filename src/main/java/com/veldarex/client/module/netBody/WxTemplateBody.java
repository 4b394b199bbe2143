package com.veldarex.client.module.netBody;

/**
 * A WeChat template message that the user agreed to receive.
 */
public class WxTemplateBody {
    public String openId;
    public String templateId;
    public String scene;
    public String token;

    public WxTemplateBody(String openId, String templateId, String scene, String token) {
        this.openId = openId;
        this.templateId = templateId;
        this.scene = scene;
        this.token = token;
    }
}
