/*
 * Each method is a thin wrapper: build the service, make its one request, and move threads with
 * ioMain. Nothing is kept here, so every call asks ApiClient for a Retrofit and creates a new
 * service proxy.
 */
package com.veldarex.client.ui.fiftytones.voicepractice;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.fifty.NumShareData;
import com.veldarex.client.module.fifty.VoicePracticeStudyBean;
import com.veldarex.client.module.netBody.WordPracticeUpLoadBody;

import io.reactivex.Observable;

/**
 * Like FortyApiFactory: a VoicePracticeService on the base URL, results on the main thread.
 */
public class VoicePracticeApiFactory {

    /**
     * Called afresh by each request method instead of being stored in a field.
     */
    public static VoicePracticeService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(VoicePracticeService.class);
    }

    public static Observable<VoicePracticeStudyBean> getStudyBean(int id) {
        return service().getStudyBean(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> getPracticeData(int id) {
        return service().getPracticeData(id).compose(RxSchedulers.ioMain());
    }

    /**
     * Unlike the other two requests, the upload answers with a NumShareData rather than a
     * BaseData.
     */
    public static Observable<NumShareData> uploadPractice(WordPracticeUpLoadBody body) {
        return service().uploadPractice(body).compose(RxSchedulers.ioMain());
    }
}
