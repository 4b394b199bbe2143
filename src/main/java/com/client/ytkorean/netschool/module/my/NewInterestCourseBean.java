package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A project's interest courses, shown as one block of a course list.
 */
public class NewInterestCourseBean implements MultiItemEntity {
    public static final int TYPE = 3;
    public List<CourseListBean.DataBean.InterestCoursesBean> courses;

    public NewInterestCourseBean(List<CourseListBean.DataBean.InterestCoursesBean> courses) {
        this.courses = courses;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
