/*
 * Holds one line's letters as a list of DataBean. Each letter has its syllables and rome text, a
 * video, a memory picture and text, pronunciation tips, and an ExtBean with its stroke data and
 * audio. DataBean and ExtBean are Serializable, so a letter can be serialized together with its
 * strokes. Each getter returns its field unchanged, and the stroke JSON stays a string that is not
 * parsed here.
 */
package com.veldarex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The letters of one line, as the study screen shows them.
 */
public class FiftyWordDetailBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String syllables;
        public String rome;
        public String video;
        public String memoryImg;
        public String memoryText;
        public String pronunciationSkills;
        /**
         * ext is null when not set, so check it before reading strokes or audio.
         */
        public ExtBean ext;

        public int getId() {
            return id;
        }

        public String getSyllables() {
            return syllables;
        }

        public String getRome() {
            return rome;
        }

        public String getVideo() {
            return video;
        }

        public String getMemoryImg() {
            return memoryImg;
        }

        public String getMemoryText() {
            return memoryText;
        }

        public String getPronunciationSkills() {
            return pronunciationSkills;
        }

        public ExtBean getExt() {
            return ext;
        }

        public static class ExtBean implements Serializable {
            /**
             * The letter's strokes as JSON (see WordPathData).
             */
            public String encodedData;
            public String audio;

            public String getEncodedData() {
                return encodedData;
            }

            public String getAudio() {
                return audio;
            }
        }
    }
}
