package com.veldarex.client.event;

/**
 * The user agreed to a WeChat message template: open id, template id, scene.
 */
public class WxTemplateEvent {

    public String openId;
    public String templateId;
    public String scene;

    public WxTemplateEvent(String openId, String templateId, String scene) {
        this.openId = openId;
        this.templateId = templateId;
        this.scene = scene;
    }

    public String getOpenId() {
        return openId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getScene() {
        return scene;
    }
}
