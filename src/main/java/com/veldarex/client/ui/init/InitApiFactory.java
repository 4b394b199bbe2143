/*
 * Wraps each InitService request in a static method so that callers, such as UserInfoPresenter for
 * the version check and APK download, only need to subscribe. Every method goes through service()
 * and then applies the same scheduler transformer. The returned observables are cold, so no
 * request is sent until the caller subscribes.
 */
package com.veldarex.client.ui.init;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.FestivalAdBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Request helpers for the first load. Each call builds InitService against
 * BaseHttpUrl.BaseURL.baseUrl and composes RxSchedulers.ioMain().
 */
public class InitApiFactory {

    public static Observable<UserDetailBean> getUserDetail() {
        return service().getUser().compose(RxSchedulers.ioMain());
    }

    public static Observable<AppConfig> getAppConfig() {
        return service().getAppConfig().compose(RxSchedulers.ioMain());
    }

    public static Observable<CheckVersionData> checkVersion() {
        // The installed app version goes along as the appVersion query parameter.
        return service().checkVersion(AppUtils.getVersion()).compose(RxSchedulers.ioMain());
    }

    public static Observable<OnlineStatusBean> getOnlineStatus() {
        return service().getOnlineStatus().compose(RxSchedulers.ioMain());
    }

    public static Observable<FestivalAdBean> getFestivalAd() {
        return service().getFestivalAd().compose(RxSchedulers.ioMain());
    }

    public static Observable<ResponseBody> downloadFile(String url) {
        return service().downloadFile(url).compose(RxSchedulers.ioMain());
    }

    /**
     * Builds a new service proxy on every call; nothing is cached here.
     */
    private static InitService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(InitService.class);
    }
}
