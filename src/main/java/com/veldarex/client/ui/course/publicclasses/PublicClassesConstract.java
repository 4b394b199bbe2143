/*
 * Declares the callbacks PublicClassesPresenter calls on the activity with a loaded page or an
 * error message, plus an empty presenter interface.
 */
package com.veldarex.client.ui.course.publicclasses;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.course.CourseListData;

public class PublicClassesConstract {
    public interface View extends IBaseView {
        void showCourseList(CourseListData data);

        void showLoadError(String msg);
    }

    public interface Presenter {
    }
}
