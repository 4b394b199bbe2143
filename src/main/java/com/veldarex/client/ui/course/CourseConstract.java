/*
 * Declares the course screen's view callbacks in success and error pairs for the mid banner, the
 * course list and live video. Each error variant takes a message, and Presenter declares no
 * methods.
 */
package com.veldarex.client.ui.course;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.course.CourseListData;
import com.veldarex.client.module.course.LiveVideoData;
import com.veldarex.client.module.course.MidBannerData;

public class CourseConstract {

    public interface View extends IBaseView {


        void showMidBanner(MidBannerData data);
        void showMidBannerError(String message);

        void showCourseList(CourseListData data);
        void showCourseListError(String message);
        void showLiveVideo(LiveVideoData data);
        void showLiveVideoError(String message);

    }

    public interface Presenter {

    }
}
