package com.veldarex.client.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * A translation: its text and the address of its spoken audio.
 */
public class OnlineTransBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String text;
        public String audio;

        public String getText() {
            return text;
        }

        public String getAudio() {
            return audio;
        }
    }
}
