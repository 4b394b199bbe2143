/*
 * Carries the idol list response: one DataBean per idol with its id, name, intr and image.
 */
package com.client.ytkorean.library_base.module;

import java.io.Serializable;
import java.util.List;

/**
 * The idols a user can choose from.
 */
public class IdolBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Also the type of a user's chosen idol in UserDetailBean and in Constants.User.idol and
     * currentIdol.
     */
    public static class DataBean implements Serializable {
        public int id;
        public String name;
        public String intr;
        public String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntr() {
            return intr;
        }

        public String getImage() {
            return image;
        }
    }
}
