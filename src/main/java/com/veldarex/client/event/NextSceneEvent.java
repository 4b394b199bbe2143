package com.veldarex.client.event;

/**
 * Asks a list to open the next scene after the one with these ids.
 */
public class NextSceneEvent {

    public int id;
    public int sectionId;
    public int sceneId;

    public NextSceneEvent(int id, int sectionId, int sceneId) {
        this.id = id;
        this.sectionId = sectionId;
        this.sceneId = sceneId;
    }

    public int getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSceneId() {
        return sceneId;
    }
}
