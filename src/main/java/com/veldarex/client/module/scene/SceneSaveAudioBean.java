package com.veldarex.client.module.scene;

/**
 * The user's recording of a dialogue page, by the address it was uploaded to.
 */
public class SceneSaveAudioBean {

    public String audioUrl;
    public int pageId;

    public SceneSaveAudioBean(String audioUrl, int pageId) {
        this.audioUrl = audioUrl;
        this.pageId = pageId;
    }
}
