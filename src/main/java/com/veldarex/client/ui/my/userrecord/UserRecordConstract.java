/*
 * Declares the view callbacks for the user record screen; UserRecordPresenter uses showRecords and
 * onRecordsLoadFailed when loading, and showResult and showFailure when deleting, while the
 * presenter interface itself is empty.
 */
package com.veldarex.client.ui.my.userrecord;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.user.UserRecordBean;

public class UserRecordConstract {

    public interface View extends IBaseView {

        void showRecords(UserRecordBean recordsBean);

        void onRecordsLoadFailed(String msg);

        void showResult(BaseData result);

        void showFailure(String msg);

        void setListeners();
    }

    public interface Presenter {
    }
}
