/*
 * Handles a mid banner response. A msg equal to "success" sends the data to showMidBanner, and any
 * other msg, null included, goes to showMidBannerError on the course view.
 */
package com.veldarex.client.ui.course;

import com.veldarex.client.module.course.MidBannerData;

import io.reactivex.functions.Consumer;

public class CoursePresenter$3 implements Consumer<MidBannerData> {
    public CoursePresenter presenter;

    @Override
    public void accept(MidBannerData midBannerData) throws Exception {
        if ("success".equals(midBannerData.getMsg())) {
            ((CourseConstract.View) CoursePresenter.d(presenter)).showMidBanner(midBannerData);
        } else {
            ((CourseConstract.View) CoursePresenter.e(presenter)).showMidBannerError(midBannerData.getMsg());
        }
    }
}
