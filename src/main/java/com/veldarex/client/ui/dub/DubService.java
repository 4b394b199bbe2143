/*
 * Declares the Retrofit calls behind the dubbing screens, each returning an RxJava Observable that
 * DubApiFactory schedules. Reads are GETs with query parameters, and comments and wishes are
 * form-encoded POSTs whose arguments travel in the body. Publishing is a multipart POST that
 * carries its metadata in the query and one part per recording. Paging keys differ:
 * getDubPlayTypesList sends limit, while the other paged calls send size.
 */
package com.veldarex.client.ui.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.module.dub.DubCommitWorkBean;
import com.veldarex.client.module.dub.DubFailarmyDetailListBean;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.dub.DubLikeWorkBean;
import com.veldarex.client.module.dub.DubPlayTypesBean;
import com.veldarex.client.module.dub.DubSubtitleBean;
import com.veldarex.client.module.dub.DubUserWorkListBean;
import com.veldarex.client.module.dub.VideoInfoDetail;
import com.veldarex.client.module.dub.VideoUserWork;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the dubbing area: materials by type and series, a material's roles,
 * subtitles and works, comments and likes, publishing a dub, and wishes.
 */
public interface DubService {

    @GET("api/video/baseData")
    Observable<BaseData> requestBaseData(@Query("type") int type);

    @GET("api/videoContentType/list")
    Observable<DubPlayTypesBean> getDubPlayTypes();

    @GET("api/videoFailarmy/list")
    Observable<DubFailarmysBean> getDubPlayTypesList(@Query("contentTypeId") int contentTypeId, @Query("page") int page, @Query("limit") int limit);

    @GET("api/videoFailarmy/info")
    Observable<BaseDataT<DubFailarmysBean.DataBean>> getFailarmyDetail(@Query("id") int id);

    /**
     * meaning is sent as a query value next to partId and the paging values.
     */
    @GET("api/video/partList")
    Observable<DubFailarmyDetailListBean> getFailarmyDetailList(@Query("partId") int partId, @Query("meaning") int meaning, @Query("page") int page, @Query("size") int size);

    @GET("api/video/info")
    Observable<VideoInfoDetail> getVideoInfoDetail(@Query("id") int videoId);

    @GET("api/videoSubtitle/list")
    Observable<DubSubtitleBean> getSubtitles(@Query("videoId") int videoId);

    @GET("api/videoUserWork/videoList")
    Observable<VideoUserWork> getUserDubDatas(@Query("page") int page, @Query("size") int size, @Query("videoId") int videoId);

    @GET("api/videoUserWork/typeList")
    Observable<DubUserWorkListBean> getDubUserWorkList(@Query("contentTypeId") int contentTypeId, @Query("meaning") int meaning, @Query("page") int page, @Query("size") int size);

    @GET("api/videoUserWork/info")
    Observable<BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean>> getUserWorkById(@Query("id") int id);

    @GET("api/videoUserWork/play")
    Observable<BaseData> reportPlay(@Query("id") int workId);

    /**
     * type is a String query value, so "1" and "2" are sent as text.
     */
    @GET("api/videoUserWork/like")
    Observable<DubLikeWorkBean> like(@Query("id") int id, @Query("type") String type);

    @Multipart
    @POST("api/videoUserWork/add")
    Observable<DubCommitWorkBean> commitWork(@Query("videoId") int videoId, @Query("roleId") int roleId, @Query("title") String title,
                                             @Query("peopleVolume") int peopleVolume, @Query("backgroundVolume") int backgroundVolume,
                                             @Part List<MultipartBody.Part> records);

    @GET("api/videoComment/list")
    Observable<DubCommentBean> getDubComments(@Query("id") int id, @Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("api/videoComment/add")
    Observable<BaseDataT<DubCommentBean.DataBean>> addDubComment(@Field("id") int id, @Field("content") String content, @Field("type") String type);

    /**
     * Lists the comments on a user's work, paged like getDubComments.
     */
    @GET("api/videoUserWork/commentList")
    Observable<DubCommentBean> getWorkComments(@Query("id") int id, @Query("page") int page, @Query("size") int size);

    /**
     * Uses the same field names as addDubComment but posts to the work comment path.
     */
    @FormUrlEncoded
    @POST("api/videoUserWork/comment")
    Observable<BaseDataT<DubCommentBean.DataBean>> addWorkComment(@Field("id") int id, @Field("content") String content, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/videoWish/add")
    Observable<BaseData> submitDubWish(@Field("movie") String movie, @Field("video") String video, @Field("content") String content, @Field("other") String other);
}
