/*
 * Carries the logged-in user's profile response; the DataBean has setters for the editable fields,
 * and only getters for createTime, tuoAge and idol.
 */
package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * The logged-in user's profile (api/auth/getUser).
 */
public class UserDetailBean extends BaseData {

    /**
     * Same type as Constants.User.userInfo, which holds the logged-in user's profile.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * sex: 1 male, 2 female, 0 not set; createTime in milliseconds; tuoAge: days since sign-up.
     */
    public static class DataBean implements Serializable {
        public String uid;
        public String nickName;
        public String icon;
        public int sex;
        public int age;
        public String desc;
        /**
         * Milliseconds, kept as a long so it fits epoch times beyond the int range.
         */
        public long createTime;
        public int tuoAge;
        /**
         * Reuses the idol list's DataBean, the type Constants.User.idol also holds.
         */
        public IdolBean.DataBean idol;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Uses the codes of EditUserSexEvent: 1 male, 2 female; 0 means not set.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * No setter, so it only ever holds the value read from the response.
         */
        public int getTuoAge() {
            return tuoAge;
        }

        public IdolBean.DataBean getIdol() {
            return idol;
        }
    }
}
