/*
 * Groups a project's main courses into one row of a multi-type list, with getItemType returning
 * TYPE 1. CourseListBean's response fills it as commodityCourse, and each course has an id, name,
 * description, cover image, price and project name.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A project's main (paid) courses, shown as one block of a course list.
 */
public class SupervisionCourseBean implements MultiItemEntity {
    public static final int TYPE = 1;
    public List<CommodityCoursesBean> commodityCourses;

    @Override
    public int getItemType() {
        return TYPE;
    }

    public static class CommodityCoursesBean {
        public long id;
        public String name;
        public String desc;
        public String coverImg;
        /**
         * The price is text as sent, so parse it before doing any arithmetic.
         */
        public String price;
        public String projectName;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
