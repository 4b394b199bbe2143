package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The free study plan offered to a new user: its classes, who took it, and until when it is
 * offered (endTime, in milliseconds).
 */
public class ReceiveDataBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<ClassBean> classList;
        public List<String> avatars;
        public String score;
        public int userCount;
        public long endTime;

        public List<ClassBean> getClassList() {
            return classList;
        }

        public List<String> getAvatars() {
            return avatars;
        }

        public String getScore() {
            return score;
        }

        public int getUserCount() {
            return userCount;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    public static class ClassBean implements Serializable {
        public String title;
        public String content;
    }
}
