/*
 * Declares the callbacks the course center view implements to receive home info, project types,
 * the course list, audition open and interest data, and recommendations. Five further callbacks
 * carry only a text message, so a caller can choose how each failure is reported. Presenter
 * declares no methods.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

public class CourseCenterContract {

    public interface View extends IBaseView {
        void showHomeInfo(HomeInfoBean bean);
        void showProjectTypes(ProjectTypeBean bean);
        void showCourseList(CourseListBean bean);
        void onError(String text);
        void showLoadError(String text);

        void showTipError(String text);

        void showAuditionOpen(CourseAuditionOpenBean subOpenBean);
        void showAuditionInterest(CourseAuditionInterestBean auditionInterestBean);
        void showRecommend(CourseRecommendBean recommendBean);
        void showSubError(String text);
        void showFailure(String text);
    }

    public interface Presenter {
    }
}
