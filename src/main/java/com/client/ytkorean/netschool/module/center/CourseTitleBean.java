/*
 * Carries a heading and subheading as one row of a multi-type list, and getItemType reports TYPE
 * so an adapter can choose its layout.
 */
package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section heading in a project's course list.
 */
public class CourseTitleBean implements MultiItemEntity {
    /**
     * Differs from the TYPE values 1, 3 and 4 of the other course-list rows.
     */
    public static final int TYPE = 2;
    public String title;
    public String subTitle;

    public CourseTitleBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
