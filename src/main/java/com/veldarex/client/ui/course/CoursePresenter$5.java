/*
 * Handles a course list response. A msg equal to "success" sends the whole data object to
 * showCourseList, and any other msg, null included, goes to showCourseListError on the course
 * view.
 */
package com.veldarex.client.ui.course;

import com.veldarex.client.module.course.CourseListData;

import io.reactivex.functions.Consumer;

public class CoursePresenter$5 implements Consumer<CourseListData> {
    public CoursePresenter presenter;

    @Override
    public void accept(CourseListData courseListData) throws Exception {
        if ("success".equals(courseListData.getMsg())) {
            ((CourseConstract.View) CoursePresenter.g(presenter)).showCourseList(courseListData);
        } else {
            ((CourseConstract.View) CoursePresenter.h(presenter)).showCourseListError(courseListData.getMsg());
        }
    }
}
