/*
 * Holds the festival ad response. The outer data is one DataBean of five strings and one int, each
 * a public field read through a getter that returns it as is.
 */
package com.veldarex.client.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * The festival ad: where it leads (a page or a mini program), its button and prize.
 */
public class FestivalAdBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * jumpUrl and miniprogramPath sit side by side as separate fields. Nothing in this class
         * chooses which of the two is followed or checks that only one is set.
         */
        public String jumpUrl;
        public String button;
        public String extendString;
        public String miniprogramPath;
        public String prizeImage;
        public int prizeOpen;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getButton() {
            return button;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public String getPrizeImage() {
            return prizeImage;
        }

        public int getPrizeOpen() {
            return prizeOpen;
        }
    }
}
