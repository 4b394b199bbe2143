/*
 * Declares the callbacks UserInfoEditPresenter reports to: a success and an error method for each
 * of sex, age and avatar, where the success ones also receive the server's UserInfo response.
 */
package com.veldarex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.user.UserInfo;

public class UserInfoEditContract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showAvatarUpdated(UserInfo data);

        void showSexUpdated(UserInfo data, int sex);

        void showAgeUpdated(UserInfo data, int age);

        void showSexError(String msg);

        void showAvatarError(String msg);

        void showAgeError(String msg);
    }
}
