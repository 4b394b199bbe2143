/*
 * Defines the contract between the teacher reservation screen and its presenter: the view
 * callbacks for slots, booking results, errors and re-requests. Presenter declares no methods.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

public class TeacherReserveConstract {

    public interface View extends IBaseView {
        void showReserveSuccess(BaseData data);
        void showError(String msg);
        void showTeacherTimes(TeacherTimeBean bean);
        /**
         * Re-issues the slot request for the view's currently selected day.
         */
        void requestTimes();
    }
    public interface Presenter {

    }
}
