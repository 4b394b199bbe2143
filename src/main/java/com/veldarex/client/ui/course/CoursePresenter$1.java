/*
 * Handles a live video response. A msg equal to "success" sends the data to showLiveVideo, and any
 * other msg, null included, goes to showLiveVideoError on the course view.
 */
package com.veldarex.client.ui.course;

import com.veldarex.client.module.course.LiveVideoData;

import io.reactivex.functions.Consumer;

public class CoursePresenter$1 implements Consumer<LiveVideoData> {
    public CoursePresenter presenter;

    @Override
    public void accept(LiveVideoData liveVideoData) throws Exception {
        if ("success".equals(liveVideoData.getMsg())) {
            ((CourseConstract.View) CoursePresenter.a(presenter)).showLiveVideo(liveVideoData);
        } else {
            ((CourseConstract.View) CoursePresenter.b(presenter)).showLiveVideoError(liveVideoData.getMsg());
        }
    }
}
