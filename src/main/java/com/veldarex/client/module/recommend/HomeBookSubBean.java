package com.veldarex.client.module.recommend;

import java.io.Serializable;

/**
 * One unit of the home TOPIK book: its section (the lesson it opens), cover and texts.
 */
public class HomeBookSubBean implements Serializable {

    public int sectionId;
    public String title;
    public String name;
    public String desc;
    public String img;

    public int getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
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
}
