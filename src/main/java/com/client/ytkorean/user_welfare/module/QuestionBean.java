/*
 * Models one questionnaire reply: BaseData with a nested Serializable DataBean holding the
 * question's id, title, type and option strings, all exposed through plain getters.
 */
package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the new-user questionnaire: type 1 takes several options, any other one.
 */
public class QuestionBean extends BaseData {

    /**
     * Stays null unless assigned, so callers of getData must handle a reply without a question.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String title;
        public int type;
        public List<String> options;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
