package com.veldarex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A course of the home feed; the response carries the list of them under data.
 */
public class HomeCourseBean extends BaseData {

    public List<HomeCourseBean> data;
    public int id;
    public String name;
    public String label;
    public String coverImg;
    public long playNum;

    public List<HomeCourseBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public long getPlayNum() {
        return playNum;
    }
}
