package com.veldarex.client.event;

import com.veldarex.client.module.scene.SceneActionInfoBean;

/**
 * Hands the script of the word being opened to the scene learning page.
 */
public class SceneActionEvent {

    public final SceneActionInfoBean info;

    public SceneActionEvent(SceneActionInfoBean info) {
        this.info = info;
    }

    public SceneActionInfoBean getInfo() {
        return info;
    }
}
