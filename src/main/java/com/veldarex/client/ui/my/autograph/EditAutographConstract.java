/*
 * Declares the signature save request and the two answers the screen can get back: the updated
 * user info, or a message to show.
 */
package com.veldarex.client.ui.my.autograph;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.user.UserInfo;

/**
 * Contract between the signature screen and its presenter.
 */
public class EditAutographConstract {
    public interface Presenter {
        void updateAutograph(String autograph);
    }

    public interface View extends IBaseView {
        void onAutographUpdated(UserInfo userInfo);

        void showMessage(String info);
    }
}
