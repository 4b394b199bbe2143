/*
 * Declares what the all-course screen's view must show: a load-error message or the fetched course
 * tags. Presenter declares no methods.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

public class AllCourseContract {

    public interface View extends IBaseView {
        void showLoadError(String text);
        void showTags(AllCourseTagBean tagBean);
    }

    public interface Presenter {

    }
}
