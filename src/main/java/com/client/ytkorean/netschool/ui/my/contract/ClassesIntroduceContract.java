/*
 * The introduction screen's view shows a loaded introduction or a message; the Presenter interface
 * declares nothing.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;

/**
 * A course's introduction.
 */
public class ClassesIntroduceContract {

    public interface View extends IBaseView {
        void showIntroduce(CourseIntroduceBean data);
        void showMessage(String message);
    }

    public interface Presenter {
    }
}
