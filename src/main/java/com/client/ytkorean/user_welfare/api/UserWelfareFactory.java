/*
 * Static entry points for the new-user welfare requests. submitAnswer passes its screen and source
 * straight through as query parameters. Every method returns the service's Observable with the
 * shared transformer applied, leaving subscription and error handling to the caller.
 */
package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import io.reactivex.Observable;

/**
 * Request helpers of the new-user welfare. Each call builds UserWelfareService against
 * BaseHttpUrl.BaseURL.baseUrl and composes RxSchedulers.ioMain().
 */
public class UserWelfareFactory {

    public static Observable<QuestionBean> getQuestion() {
        return service().getQuestion().compose(RxSchedulers.ioMain());
    }

    public static Observable<QuestionBean> submitAnswer(int screen, String source) {
        return service().submitAnswer(screen, source).compose(RxSchedulers.ioMain());
    }

    public static Observable<ReceiveDataBean> getReceiveData() {
        return service().getReceiveData().compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> receiveData() {
        return service().receiveData().compose(RxSchedulers.ioMain());
    }

    /**
     * A new service proxy is created from ApiClient's Retrofit on each request, so the helpers
     * hold no state between calls.
     */
    private static UserWelfareService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(UserWelfareService.class);
    }
}
