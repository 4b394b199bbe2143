package com.veldarex.client.utils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * The Qiniu upload token, which the app's server issues to the signed-in user: kept for
 * TOKEN_LIFE ms while that user stays signed in, then asked for again.
 */
public class QiNiuUtil {

    public static final long TOKEN_LIFE = 30 * 60 * 1000;

    public static String upToken;
    public static long tokenTime;
    public static String tokenUser;

    public interface Service {
        @GET("api/qiniu/upToken")
        Observable<BaseDataT<String>> getUpToken();
    }

    /**
     * Waits for the server when there is no fresh token; "" when it gives none.
     */
    public static synchronized String getUpToken() {
        if (upToken == null || !java.util.Objects.equals(tokenUser, BaseApplication.token) || System.currentTimeMillis() - tokenTime > TOKEN_LIFE) {
            try {
                BaseDataT<String> answer = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(Service.class)
                        .getUpToken().subscribeOn(Schedulers.io()).blockingFirst();
                if (!"success".equals(answer.getMsg())) {
                    return "";
                }
                upToken = answer.getData();
                tokenTime = System.currentTimeMillis();
                tokenUser = BaseApplication.token;
            } catch (RuntimeException e) {
                return "";
            }
        }
        return upToken;
    }
}
