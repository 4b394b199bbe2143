/*
 * Declares what the older personal-centre screen asks for: uploading an avatar, changing sex,
 * checking the version and downloading the APK. It also declares the view callbacks for each
 * result. Unlike the neighbouring contracts, it builds on the app's own IBaseView, and errors come
 * back through several separate methods.
 */
package com.veldarex.client.ui.my.userinfo;

import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.user.UserInfo;

import okhttp3.ResponseBody;

/**
 * Contract between the older personal-centre screen and its presenter.
 */
public class UserInfoConstract {
    public interface Presenter {
        void uploadIcon(java.io.File file);

        void editSex(int sex);

        void checkVersion();

        /**
         * url is the download address and is passed unchanged to InitApiFactory.downloadFile.
         */
        void downloadApk(String url);
    }

    public interface View extends IBaseView {
        void onEditIconSuccess(UserInfo userInfo);

        void onEditSexSuccess(UserInfo userInfo, int sex);

        void showMessage(String str);

        void onCheckVersionSuccess(CheckVersionData data);

        void onCheckVersionError(String str);

        void showErrorMessage(String msg);

        void onDownloadApkSuccess(ResponseBody responseBody);

        void onDownloadError(String msg);
    }
}
