/*
 * Models a user's personal page as parsed by Gson: identity and profile text, counters, two
 * follow-state ints and a nested UserBean. idFocuState reads focuState, and isFollow reads
 * eachState. The two checks accept different values, so they can disagree for the same page.
 */
package com.veldarex.client.module.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalHomePageBean implements Serializable {

    /**
     * Starts as an empty string, so a bean made with new returns an empty string rather than null
     * from getUid until a uid is set.
     */
    @SerializedName("uid")
    public String uid="";
    @SerializedName("icon")
    public String icon;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("sex")
    public int sex;
    @SerializedName("age")
    public int age;
    @SerializedName("personWords")
    public String personWords;
    /**
     * Holds its own icon and nickName, separate from the top-level fields with the same names;
     * nothing here keeps them in step.
     */
    @SerializedName("userDomain")
    public UserBean userDomain;
    @SerializedName("fansNum")
    public long fansNum;
    @SerializedName("focusNum")
    public long focusNum;
    @SerializedName("goodNum")
    public long goodNum;
    @SerializedName("focuState")
    public int focuState;
    //关注状态，1 和 2 都算已关注
    @SerializedName("eachState")
    public int isMutualFollow;

    @SerializedName("opusNum")
    public long opusNum;
    /**
     * A separate int from the godNum key, distinct from the long goodNum.
     */
    @SerializedName("godNum")
    public int godNum;

    public int getAge() {
        return age;
    }

    public long getFansNum() {
        return fansNum;
    }

    public int getFocuState() {
        return focuState;
    }

    public long getFocusNum() {
        return focusNum;
    }

    public int getGodNum() {
        return godNum;
    }

    public long getGoodNum() {
        return goodNum;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsMutualFollow() {
        return isMutualFollow;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOpusNum() {
        return opusNum;
    }

    public String getPersonWords() {
        return personWords;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public UserBean getUserDomain() {
        return userDomain;
    }

    /**
     * True only when focuState is exactly 1; isFollow makes a different check.
     */
    public boolean idFocuState(){
        return focuState==1;
    }

    /**
     * eachState 1 or 2 gives true; 0, 3 or any other value gives false.
     */
    public boolean isFollow(){
        return isMutualFollow==1||isMutualFollow==2;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setFocuState(int focuState) {
        this.focuState = focuState;
    }

    public void setFocusNum(long focusNum) {
        this.focusNum = focusNum;
    }

    public void setGodNum(int godNum) {
        this.godNum = godNum;
    }

    public void setGoodNum(long goodNum) {
        this.goodNum = goodNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Pass 1 or 2 for isFollow to report followed.
     */
    public void setIsMutualFollow(int isMutualFollow) {
        this.isMutualFollow = isMutualFollow;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpusNum(long opusNum) {
        this.opusNum = opusNum;
    }

    public void setPersonWords(String personWords) {
        this.personWords = personWords;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserDomain(UserBean userDomain) {
        this.userDomain = userDomain;
    }

    /**
     * Not static, so creating one with new needs an enclosing PersonalHomePageBean, and Java
     * serialization of a UserBean also writes that enclosing bean.
     */
    public class UserBean implements Serializable {

        @SerializedName("icon")
        public String icon;
        @SerializedName("nickName")
        public String nickName;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
