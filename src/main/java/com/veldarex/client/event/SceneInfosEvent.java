package com.veldarex.client.event;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Hands the chapter list's rows (chapters and words) to the scene learning page, which finds the
 * word after the one it plays there.
 */
public class SceneInfosEvent {

    public final List<MultiItemEntity> infos;

    public SceneInfosEvent(List<MultiItemEntity> infos) {
        this.infos = infos;
    }

    public List<MultiItemEntity> getInfos() {
        return infos;
    }
}
