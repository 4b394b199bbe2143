/*
 * Carries out the four personal-centre requests and routes each reply to its matching view method.
 * Avatar, sex and version replies are judged by their msg. The download has no such check and
 * hands the raw body to the view. Every subscription goes through addDisposable.
 */
package com.veldarex.client.ui.my.userinfo;

import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.ui.init.InitApiFactory;
import com.veldarex.client.ui.my.MeApiFactory;

import java.io.File;

/**
 * The older personal-centre screen's requests, as SysSettingPresenter makes them: a reply counts as
 * done only when its msg is "success".
 */
public class UserInfoPresenter extends BasePresenter<UserInfoConstract.View> implements UserInfoConstract.Presenter {

    public UserInfoPresenter(UserInfoConstract.View view) {
        super(view);
    }

    @Override
    public void uploadIcon(File file) {
        addDisposable(MeApiFactory.uploadAvatar(file).subscribe(userInfo -> {
            if ("success".equals(userInfo.getMsg())) {
                view.onEditIconSuccess(userInfo);
            } else {
                // Avatar failures are reported through showErrorMessage, while sex changes use
                // showMessage.
                view.showErrorMessage(userInfo.getMsg());
            }
        }, throwable -> view.showErrorMessage(throwable.getMessage())));
    }

    @Override
    public void editSex(int sex) {
        addDisposable(MeApiFactory.updateSex(sex).subscribe(userInfo -> {
            if ("success".equals(userInfo.getMsg())) {
                // The requested sex comes from the argument, not from the reply, so the view
                // receives exactly what was asked for.
                view.onEditSexSuccess(userInfo, sex);
            } else {
                view.showMessage(userInfo.getMsg());
            }
        }, throwable -> view.showMessage(throwable.getMessage())));
    }

    @Override
    public void checkVersion() {
        // A reply whose msg is not "success" and a thrown error both end in onCheckVersionError.
        addDisposable(InitApiFactory.checkVersion().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.onCheckVersionSuccess(data);
            } else {
                view.onCheckVersionError(data.getMsg());
            }
        }, throwable -> view.onCheckVersionError(throwable.getMessage())));
    }

    @Override
    public void downloadApk(String url) {
        // The endpoint is marked @Streaming, so the body is not read here; the view receives it as
        // it is and does the reading.
        addDisposable(InitApiFactory.downloadFile(url).subscribe(body -> view.onDownloadApkSuccess(body),
                throwable -> view.onDownloadError(throwable.getMessage())));
    }
}
