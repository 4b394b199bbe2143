/*
 * The view side of the reviews screen has one callback for the rating summary and one for each
 * loaded page of reviews. ClassesEvaluatePresenter calls onRequestFailed when either request
 * fails.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;

/**
 * A course's rating summary and its pages of reviews.
 */
public class ClassesEvaluateContract {

    public interface View extends IBaseView {
        void showEvaluateInfo(CourseEvaluateInfoBean data);
        void showEvaluateList(CourseEvaluateBean data);
        void showMessage(String message);
        void onRequestFailed(String msg);
    }

    public interface Presenter {
    }
}
