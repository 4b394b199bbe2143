package com.veldarex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A set of practice or test questions. Type 1: hear the topic, pick the letter; 2: see the
 * letter, pick its sound and commit; 3 and 4: see the topic, pick; 5: hear the topic, trace the
 * letter (ext.encodedData).
 */
public class FiftyWordPracticeBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int wordId;
        public int type;
        public String topic;
        public List<OptionsBean> options;
        public ExtBean ext;

        public int getWordId() {
            return wordId;
        }

        public int getType() {
            return type;
        }

        public String getTopic() {
            return topic;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public ExtBean getExt() {
            return ext;
        }

        public static class OptionsBean implements Serializable {
            /**
             * The option's sound.
             */
            public String option;
            /**
             * What the option reads (a letter, a syllable, a pronunciation).
             */
            public String content;
            /**
             * Strokes to trace as JSON (see WordPathData): a type 5 question's one option.
             */
            public String encodedData;
            public boolean isCorrect;

            public String getOption() {
                return option;
            }

            public String getContent() {
                return content;
            }

            public String getEncodedData() {
                return encodedData;
            }

            public void setEncodedData(String encodedData) {
                this.encodedData = encodedData;
            }

            public boolean isIsCorrect() {
                return isCorrect;
            }
        }

        public static class ExtBean implements Serializable {
            public String encodedData;

            public String getEncodedData() {
                return encodedData;
            }
        }
    }
}
