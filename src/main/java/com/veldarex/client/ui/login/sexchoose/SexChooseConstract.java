/*
 * Declares the two callbacks SexChoosePresenter calls on its view; Presenter is an empty marker.
 */
package com.veldarex.client.ui.login.sexchoose;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.user.UserInfo;

public class SexChooseConstract {
    public interface View extends IBaseView {
        void onSexSaved(UserInfo userInfo, int sex);

        void showError(String error);
    }

    public interface Presenter {

    }
}
