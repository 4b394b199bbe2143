/*
 * Gives callers ready Observables for the booking list, its config and a new booking. Nothing is
 * sent until a caller subscribes, and any error reaches the subscriber.
 */
package com.veldarex.client.ui.courserefuel;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.courserefuel.CourseRefuelAdd;
import com.veldarex.client.module.courserefuel.CourseRefuelCfgData;
import com.veldarex.client.module.courserefuel.CourseRefuelListData;

import io.reactivex.Observable;

/**
 * Request helpers of the trial-course booking. Each call builds CourseRefuelService against
 * BaseHttpUrl.BaseURL.baseUrl and composes RxSchedulers.ioMain().
 */
public class CourseRefuelApiFactory {

    public static Observable<CourseRefuelListData> getCourseRefuelList() {
        return service().getCourseRefuelList().compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseRefuelCfgData> getCourseRefuelCfg() {
        return service().getCourseRefuelCfg().compose(RxSchedulers.ioMain());
    }

    /**
     * The booking object is sent as the request body, so its fields must be filled before the
     * Observable is subscribed.
     */
    public static Observable<BaseData> addCourseRefuel(CourseRefuelAdd courseRefuelAdd) {
        return service().addCourseRefuel(courseRefuelAdd).compose(RxSchedulers.ioMain());
    }

    /**
     * Reads BaseHttpUrl.BaseURL.baseUrl on every call rather than holding on to a service.
     */
    private static CourseRefuelService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(CourseRefuelService.class);
    }
}
