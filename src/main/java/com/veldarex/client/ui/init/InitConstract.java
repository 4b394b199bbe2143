/*
 * Defines the contract between the start screen and its presenter: View lists the callbacks that
 * InitActivity implements and InitPresenter calls with each response, and Presenter declares
 * nothing.
 */
package com.veldarex.client.ui.init;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.InterWebToken;

import okhttp3.ResponseBody;

public class InitConstract {
    /**
     * Besides the response callbacks, View holds the consent steps loadPrivacyFlag and
     * showPermissionOrStart, which InitActivity calls on itself from onCreate.
     */
    public interface View extends IBaseView {
        void showLoadError(String errorMsg);

        void onError(String errorMsg);

        void onDataError(String errorMsg);

        void onAppConfig(AppConfig appConfig);

        void onOnlineStatus(OnlineStatusBean onlineStatusBean);

        void onUserDetail(UserDetailBean userDetailBean);

        void onVersionCheck(CheckVersionData checkVersionData);

        void onFestivalAd(FestivalAdBean festivalAdBean);

        void onWebToken(InterWebToken interWebToken);

        void onResponseBody(ResponseBody responseBody);

        void showToast2(String msg);

        void loadPrivacyFlag();

        void showPermissionOrStart();
    }

    public interface Presenter {

    }
}
