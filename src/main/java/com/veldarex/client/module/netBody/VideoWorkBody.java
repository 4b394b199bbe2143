package com.veldarex.client.module.netBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A dub to publish: the material and role, the title, the two mix volumes (0-100) and the takes,
 * one recorded file per subtitle line.
 */
public class VideoWorkBody {

    public int videoId;
    public int roleId;
    public String title;
    public int peopleVolume;
    public int backgroundVolume;
    public List<Record> records = new ArrayList<>();

    public VideoWorkBody(int videoId, int roleId, String title, int peopleVolume, int backgroundVolume) {
        this.videoId = videoId;
        this.roleId = roleId;
        this.title = title;
        this.peopleVolume = peopleVolume;
        this.backgroundVolume = backgroundVolume;
    }

    public void addRecord(int subtitleId, String path) {
        records.add(new Record(subtitleId, path));
    }

    public static class Record {
        public int subtitleId;
        public String path;

        public Record(int subtitleId, String path) {
            this.subtitleId = subtitleId;
            this.path = path;
        }
    }
}
