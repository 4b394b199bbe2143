/*
 * Declares the callbacks that the course-refuel presenters report back to. One view covers custom
 * booking: config, commit failure and saved appointment. The other covers the booking list: load
 * errors, config and list results.
 */
package com.veldarex.client.ui.courserefuel;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.courserefuel.CourseRefuelCfgData;
import com.veldarex.client.module.courserefuel.CourseRefuelListData;

public class CourseRefuelConstract {
    public interface CustonCourseView extends IBaseView {
        void showMessage(String msg);

        void onCommitFailed(String msg);

        void onCourseConfigLoaded(CourseRefuelCfgData response);

        void onAppointmentSaved();
    }

    public interface BookCourseView extends IBaseView {
        void showMessage(String msg);

        void showLoadError(String msg);

        void onCourseConfigLoaded(CourseRefuelCfgData response);

        void onCourseListLoaded(CourseRefuelListData response);
    }

    /**
     * Empty; neither view interface refers to it.
     */
    public interface Presenter {

    }

}
