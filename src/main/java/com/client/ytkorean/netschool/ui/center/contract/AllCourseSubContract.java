/*
 * Declares the callbacks through which one all-course tab receives its open, learning and interest
 * course lists. It also declares three message-only callbacks, for refresh errors, warnings and
 * network errors. Presenter declares no methods.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

public class AllCourseSubContract {

    public interface View extends IBaseView {
        void showRefreshError(String text);
        void showOpenCourses(AllCourseOpenBean openBean);
        void showLearnCourses(AllCourseLearnBean learnBean);
        void showInterestCourses(AllCourseInterestBean interestBean);
        void showWarning(String text);
        void showNetError(String text);
    }

    public interface Presenter {

    }
}
