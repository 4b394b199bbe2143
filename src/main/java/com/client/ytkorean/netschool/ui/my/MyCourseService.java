package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The net school's "my courses" requests; each carries the school token.
 */
public interface MyCourseService {
    @GET("api/school/backFlowInfo")
    Observable<BackFlowInfoBean> getBackFlowInfo(@Query("schoolToken") String schoolToken, @Query("id") int productId);

    @GET("api/school/myOneByOne")
    Observable<OneByOneCourseBean> getOneByOneCourses(@Query("schoolToken") String schoolToken);
}
