package com.veldarex.client.module.song;

import java.util.List;

/**
 * A page of the song list with its header: the newest song's name, the learners count, the
 * section the user opened last (-1 for none) and its text.
 */
public class SongDataBean {

    public String backImg;
    public String updateName;
    public String role;
    public long populNum;
    public String lastIngText;
    public int lastIngSectionId = -1;
    public List<SongDetailDataBean> songPath;

    public String getBackImg() {
        return backImg;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getRole() {
        return role;
    }

    public long getPopulNum() {
        return populNum;
    }

    public String getLastIngText() {
        return lastIngText;
    }

    public int getLastIngSectionId() {
        return lastIngSectionId;
    }

    public List<SongDetailDataBean> getSongPath() {
        return songPath;
    }
}
