/*
 * Holds what one dialogue box teaches in a DataBean with two parts. A KnowledgeBean gives the
 * sentence pattern and grammar text, and a list of ListBean gives the words, each with its Chinese
 * meaning and an audio link. Nothing is computed, and each getter returns its field.
 */
package com.veldarex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * What a dialogue box teaches: its sentence pattern and grammar, and its words.
 */
public class KnowledgeListBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public KnowledgeBean knowledge;
        /**
         * list is null when not set, so check it before iterating.
         */
        public List<ListBean> list;

        public KnowledgeBean getKnowledge() {
            return knowledge;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class KnowledgeBean {
            public String sentencePattern;
            public String grammar;

            public String getSentencePattern() {
                return sentencePattern;
            }

            public String getGrammar() {
                return grammar;
            }
        }

        public static class ListBean {
            public String word;
            public String wordZh;
            public String audio;

            public String getWord() {
                return word;
            }

            public String getWordZh() {
                return wordZh;
            }

            public String getAudio() {
                return audio;
            }
        }
    }
}
