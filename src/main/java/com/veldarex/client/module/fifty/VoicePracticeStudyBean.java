package com.veldarex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The items of one pronunciation rule: what the rule says, an example's pronunciation, its sound.
 */
public class VoicePracticeStudyBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String knowledge;
        public String pronunciation;
        public String audio;

        public String getKnowledge() {
            return knowledge;
        }

        public String getPronunciation() {
            return pronunciation;
        }

        public String getAudio() {
            return audio;
        }
    }
}
