/*
 * Declares the home feed's GET requests for Retrofit, which turns each method into a request whose
 * reply becomes the named bean; RecommendApiFactory adds the threading.
 */
package com.veldarex.client.ui.recommend;

import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.recommend.HomeBookBean;
import com.veldarex.client.module.recommend.HomeCourseBean;
import com.veldarex.client.module.recommend.HomeSongBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the home feed.
 */
public interface RecommendService {
    //首页广告与热播配音
    @GET("api/home/popular")
    Observable<PopularVideoBean> getPopularVideo(@Query("type") int type);

    //换一批
    @GET("api/home/popularNext")
    Observable<PopularVideoNextBean> getPopularVideoNext(@Query("id") int id);

    /**
     * The paths are relative, so they resolve against the base URL the Retrofit instance was built
     * with; a leading slash would replace that URL's path instead.
     */
    @GET("api/home/books")
    Observable<HomeBookBean> getHomeBooks();

    @GET("api/home/courses")
    Observable<HomeCourseBean> getHomeCourses();

    @GET("api/home/songs")
    Observable<HomeSongBean> getHomeSongs();

    //热门素材
    @GET("api/home/failarmys")
    Observable<DubFailarmysBean> getDubFailarmys();
}
