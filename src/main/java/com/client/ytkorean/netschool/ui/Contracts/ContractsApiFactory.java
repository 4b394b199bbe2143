/*
 * Builds Retrofit calls for contract signing against the shared base URL. Each public method reads
 * the stored school token, calls ContractsService and composes RxSchedulers.ioMain. Nothing is
 * sent until the returned Observable is subscribed.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request helpers for contract signing, sent with the stored school token: the contract of a step
 * and the upload of its signed image.
 */
public class ContractsApiFactory {

    public static Observable<ContractsBean> getContract(int step) {
        return service().getContract(token(), step).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> uploadContract(File file, int step) {
        // Wraps the file as a multipart part named "file" and keeps the file's own name. The part
        // is typed image/png whatever the file's real format.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        return service().uploadContract(token(), step, part).compose(RxSchedulers.ioMain());
    }

    /**
     * The token is read anew on each call, so the latest stored token is always sent. The method
     * is package-private for use within this package.
     */
    static String token() {
        return DataPreferences.getInstance().getCourseSchoolToken();
    }

    private static ContractsService service() {
        // A fresh service proxy is created on each call, and ApiClient decides whether the
        // Retrofit instance behind it is shared.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(ContractsService.class);
    }
}
