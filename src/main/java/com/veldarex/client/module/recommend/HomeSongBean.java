package com.veldarex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A song as the home feed and the dialogue hub show it (the response to the home songs holds a
 * list of them): sectionId is the section that opens first.
 */
public class HomeSongBean extends BaseData {

    public List<HomeSongBean> data;
    public int sectionId;
    public String name;
    public String title;
    public String img;
    public String exerciseNum;
    public String[] userIcons;

    public List<HomeSongBean> getData() {
        return data;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public String[] getUserIcons() {
        return userIcons;
    }
}
