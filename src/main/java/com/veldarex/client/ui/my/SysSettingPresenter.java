/*
 * Sends settings actions from the view to the network: changing sex, checking for a new version,
 * uploading an avatar and downloading an APK. Each method subscribes to an observable from
 * MeApiFactory or InitApiFactory with a success consumer and an error consumer, and hands the
 * subscription to addDisposable or addTaggedDisposable. Replies whose msg equals "success" go to
 * that action's result callback on mView. Other replies, and errors, send their message text to a
 * feedback method. The APK download alone is tagged, and that tag is cancelled before each new
 * download starts.
 */
package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.ui.init.InitApiFactory;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.ResponseBody;

public class SysSettingPresenter extends BasePresenter<SysSettingContract.View> implements SysSettingContract.Presenter {

    /**
     * The view passed here is handed to BasePresenter; the callbacks below reach it through the
     * inherited mView.
     */
    public SysSettingPresenter(SysSettingContract.View mRootView) {
        super(mRootView);
    }

    @Override
    public void updateSex(final int sex) {
        // The requested sex is captured as final so the success callback can report it together
        // with the returned UserInfo.
        addDisposable(MeApiFactory.updateSex(sex).subscribe
                (new Consumer<UserInfo>() {
                     @Override
                     public void accept(UserInfo userInfo) throws Exception {
                         // Calling equals on the literal means a null msg falls to the else branch
                         // instead of throwing, so showToast receives null.
                         if ("success".equals(userInfo.getMsg())) {
                             mView.showSexUpdateResult(userInfo, sex);
                         } else {
                             mView.showToast(userInfo.getMsg());
                         }
                     }
                 }, new Consumer<Throwable>() {

                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         // The throwable message can be null, and it is passed on unchanged.
                         mView.showToast(throwable.getMessage());
                     }
                 }


                ));

    }

    @Override
    public void checkVersion() {
        addDisposable(InitApiFactory.checkVersion().subscribe
                (new Consumer<CheckVersionData>() {
                     @Override
                     public void accept(CheckVersionData s) throws Exception {
                         if ("success".equals(s.getMsg())) {
                             mView.showVersionCheckResult(s);
                         } else {
                             // A non-success reply and a failed request both end in
                             // showLatestVersion, so that callback receives either server text or
                             // an error message.
                             mView.showLatestVersion(s.getMsg());
                         }
                     }
                 }, new Consumer<Throwable>() {

                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         mView.showLatestVersion(throwable.getMessage());
                     }
                 }


                ));
    }

    @Override
    public void uploadFile(File file) {
        addDisposable(MeApiFactory.uploadAvatar(file).subscribe
                (new Consumer<UserInfo>() {
                     @Override
                     public void accept(UserInfo s) throws Exception {
                         if ("success".equals(s.getMsg())) {
                             mView.showIconUpdateResult(s);
                         } else {
                             // Unlike updateSex, both failure paths of the avatar upload report
                             // through showError rather than a toast.
                             mView.showError(s.getMsg());

                         }
                     }
                 }, new Consumer<Throwable>() {

                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         mView.showError(throwable.getMessage());

                     }
                 }


                ));
    }

    @Override
    public void downloadApk(String downloadUrl) {
        // Any subscription still held under the "downloadApk" tag is cancelled first, and the new
        // one is registered under the same tag below.
        cancelTagged(new String[]{"downloadApk"});
        addTaggedDisposable("downloadApk", InitApiFactory.downloadFile(downloadUrl).subscribe
                (new Consumer<ResponseBody>() {
                     @Override
                     public void accept(ResponseBody s) throws Exception {
                         // The presenter does not read the body; the view is responsible for
                         // streaming it to storage and installing.
                         mView.saveApkAndInstall(s);
                     }
                 }, new Consumer<Throwable>() {

                     @Override
                     public void accept(Throwable throwable) throws Exception {

                         mView.onDownloadApkError(throwable.getMessage());
                     }
                 }

                ));

    }

}
