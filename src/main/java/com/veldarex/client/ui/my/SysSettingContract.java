/*
 * Pairs the settings screen's four requests (sex update, version check, avatar upload, APK
 * download) with the view callbacks that report their results, errors and downloaded body.
 */
package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.user.UserInfo;

import okhttp3.ResponseBody;

public class SysSettingContract {
    public  interface  Presenter{
        void updateSex(int sex);

        void checkVersion();

        void uploadFile(java.io.File file);

        void downloadApk(String downloadUrl);
    }
    public  interface  View extends IBaseView{


        void showVersionCheckResult(CheckVersionData result);
        void showLatestVersion(String errInfo);
        void onDownloadApkError(String errInfo);
        /**
         * 下载好后的apk的保存处理
         * @param body
         */
        void saveApkAndInstall(ResponseBody body);
        /**
         * toast信息展示
         * @param info
         */
        void showToast3(String info);
        void showError(String error);
        void showIconUpdateResult(UserInfo bean);
        /**
         * The sex code is passed alongside the response, so the view shows it without reading it
         * from bean.
         */
        void showSexUpdateResult(UserInfo bean,int sex);
    }
}
