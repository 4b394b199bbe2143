/*
 * Declares the GET requests the app makes on first load and for updates: the current user, the app
 * config, the version check, the online status, the festival ad and a streamed file download. All
 * paths are relative to the base URL the service was created with, except downloadFile, which gets
 * its full address at call time.
 */
package com.veldarex.client.ui.init;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.FestivalAdBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the first load.
 */
public interface InitService {

    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUser();

    @GET("api/init/appConfig")
    Observable<AppConfig> getAppConfig();

    /**
     * appVersion is the installed version, sent as a query parameter.
     */
    @GET("api/init/checkVersion")
    Observable<CheckVersionData> checkVersion(@Query("appVersion") String appVersion);

    @GET("api/init/onlineStatus")
    Observable<OnlineStatusBean> getOnlineStatus();

    @GET("api/init/festivalAd")
    Observable<FestivalAdBean> getFestivalAd();

    /** The new version's APK, from the address the version check gave. */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
