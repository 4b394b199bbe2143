package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

import io.reactivex.Observable;

/**
 * Request helpers for my courses, sent with the stored school token.
 */
public class MyCourseApiFactory {

    public static Observable<OneByOneCourseBean> getOneByOneCourses() {
        return service().getOneByOneCourses(token()).compose(RxSchedulers.ioMain());
    }

    /** The course adviser's contact for a bought product. */
    public static Observable<BackFlowInfoBean> getBackFlowInfo(int productId) {
        return service().getBackFlowInfo(token(), productId).compose(RxSchedulers.ioMain());
    }

    static String token() {
        return DataPreferences.getInstance().getCourseSchoolToken();
    }

    private static MyCourseService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(MyCourseService.class);
    }
}
