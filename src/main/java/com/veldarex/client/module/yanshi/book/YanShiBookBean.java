/*
 * Maps one book entry of a level's list as flat fields read through getters. Nothing is computed
 * or checked here, so null strings and zero counts pass through as the response gives them.
 */
package com.veldarex.client.module.yanshi.book;

/**
 * A book of one level: its lessons count and learners (exerciseNum, as text).
 */
public class YanShiBookBean {

    public int id;
    public String name;
    public String desc;
    public String img;
    /**
     * An int here, while BookTypeBean's id is a String. Matching a book to a tab needs a
     * conversion.
     */
    public int level;
    public int courseNum;
    public String exerciseNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public int getLevel() {
        return level;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }
}
