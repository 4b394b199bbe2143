/*
 * Sends sex, age and avatar changes through MeApiFactory and reports each result to the edit
 * screen. All three methods follow one pattern. A response counts as success only when its msg
 * equals "success", any other msg is passed to the matching error callback, and a stream error
 * passes the throwable's message. Each subscription is handed to the base presenter's add.
 */
package com.veldarex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.ui.my.MeApiFactory;

import io.reactivex.functions.Consumer;

import java.io.File;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditContract.View> implements UserInfoEditContract.Presenter {
    public UserInfoEditPresenter(UserInfoEditContract.View view) {
        super(view);
    }

    /**
     * sex is final so the callback can capture it. The view gets this requested value alongside
     * the response; for example, updateSex(2) reports 2 on success whatever the response body
     * holds.
     */
    public void updateSex(final int sex) {
        add(
                MeApiFactory.updateSex(sex).subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.showSexUpdated(data, sex);
                        } else {
                            mView.showSexError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showSexError(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Same flow as updateSex. The age confirmed in the dialog is echoed to showAgeUpdated, which
     * writes it straight to the label.
     */
    public void updateAge(final int age) {
        add(
                MeApiFactory.updateAge(age).subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.showAgeUpdated(data, age);
                        } else {
                            mView.showAgeError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showAgeError(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Nothing is echoed back here; showAvatarUpdated reads the new icon from the response's data
     * instead.
     */
    public void uploadAvatar(File file) {
        add(
                MeApiFactory.uploadAvatar(file).subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.showAvatarUpdated(data);
                        } else {
                            mView.showAvatarError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view hides its loading indicator in this callback too, so every
                        // outcome of an upload ends the loading state that editIcon started.
                        mView.showAvatarError(throwable.getMessage());
                    }
                })
        );
    }
}
