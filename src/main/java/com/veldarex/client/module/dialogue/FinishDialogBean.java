package com.veldarex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The answer to finishing a dialogue: how many dialogues of its place the user has finished.
 */
public class FinishDialogBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int done;
        public int total;

        public int getDone() {
            return done;
        }

        public int getTotal() {
            return total;
        }
    }
}
