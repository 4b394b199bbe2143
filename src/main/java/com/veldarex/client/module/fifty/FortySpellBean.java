package com.veldarex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The syllables of one spelling group: a first consonant and a vowel that read as a syllable.
 */
public class FortySpellBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String initial;
        public String vowel;
        public String syllable;

        public String getInitial() {
            return initial;
        }

        public String getVowel() {
            return vowel;
        }

        public String getSyllable() {
            return syllable;
        }
    }
}
