/*
 * Pairs the view callbacks and presenter requests of the exclusive-course screens: the presenter
 * loads project types or teachers, and the view receives them or an error message.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

public class ExclusiveCourseContract {
    public interface View extends IBaseView{
        void showProjectTypes(ProjectTypeBean typeListBean);

        void showTeachers(TeachersListBean bean);

        void showError(String error);
    }

    public interface Presenter{
        /**
         * ExclusiveCourseContentFragment passes its subjectId as code, with 0 meaning no subject
         * filter.
         */
        void loadTeachers(int projectId, int code, long startTime, long endTime);

        void loadProjectTypes();
    }
}
