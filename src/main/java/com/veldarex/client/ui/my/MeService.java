/*
 * Declares the Retrofit endpoints that MeApiFactory calls, each returning an RxJava Observable of
 * its response type. The annotations decide how each argument travels: @Query appends it to the
 * URL, @Path fills a placeholder, @Body hands the object to the configured converter, and @Part
 * sends multipart form parts.
 */
package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.OnlineTransBean;
import com.veldarex.client.module.community.CommunityDynamicNotifyBean;
import com.veldarex.client.module.my.SysNotifyBean;
import com.veldarex.client.module.user.TestPlanUserInfo;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.module.user.UserMessageData;
import com.veldarex.client.module.user.UserRecordBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MeService {
    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUser();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * segment in the base URL, unlike the relative paths used elsewhere here.
     */
    @GET("/api/userhome/updatePersonWords")
    Observable<UserInfo> updatePersonWords(@Query("personWords")String personWords);

    @GET("api/user/updateUserSex")
    Observable<UserInfo> updateSex(@Query("sex") int sex);

    @GET("api/user/getPushCount")
    Observable<UserMessageCountBean> getPushCount(@Query("type") int type);

    @GET("api/userhome/updateAge")
    Observable<UserInfo> updateAge(@Query("age") int age);

    /**
     * This is a POST with no body: the nickname is sent as the query parameter nikeName, on the
     * same path that uploadAvatar posts its multipart data to.
     */
    @POST("api/user/updateImageAndNikeName")
    Observable<BaseData> updateNickname(@Query("nikeName") String nickname);

    /**
     * Marks the message with this id as read.
     */
    @GET("api/user/updateStatus")
    Observable<BaseData> updateStatus(@Query("id") int id);

    /**
     * Takes size before page, and the query names carry the meaning, so swapping the arguments at
     * a call site swaps the values sent.
     */
    @GET("api/videoUserWork/userList")
    Observable<UserRecordBean> getUserWorks(@Query("size")int size,@Query("page")int page);

    @GET("api/user/getPushMessage")
    Observable<UserMessageData> getPushMessages(@Query("perPage") int perPage, @Query("page") int page, @Query("type") int type, @Query("parentType") int parentType);

    @GET("api/videoUserWork/userWorkCount")
    Observable<BaseDataT<Integer>> getWorkCount();

    /**
     * 登出登入信息
     */
    @GET("api/user/logoutUser")
    Observable<BaseData> logout();


    /**
     * @param userWork 主键id
     */
    @GET("api/videoUserWork/del/{id}")
    Observable<BaseData> deleteWork(@Path("id") int userWork);

    /**
     * 系统消息
     */
    @GET("api/user/getSystemMessage")
    Observable<SysNotifyBean> getSystemMessages(@Query("page") int page, @Query("size") int perPage);

    /**
     * 头像修改
     */
    @Multipart
    @POST("api/user/updateImageAndNikeName")
    Observable<UserInfo> uploadAvatar(@Part List<MultipartBody.Part> avatar);

    /**
     * The int array is the entire request body and is serialized by the converter the Retrofit
     * instance was built with.
     */
    @POST("api/user/readMessage")
    Observable<BaseData> readMessages(@Body int[] messageIds);

    /**
     * 在线翻译
     * @param content 需要翻译的内容
     */
    @POST("api/knowledgeWord/KorTrans")
    Observable<OnlineTransBean> translateOnline(@Query("content") String content, @Query("type") int contentDirection);

    /**
     * 最新动态
     */
    @GET("api/user/dynamicInfo")
    Observable<CommunityDynamicNotifyBean> getDynamicInfo(@Query("page") int page, @Query("size") int size);

    /**
     * 备考计划
     */
    @GET("api/user/getTestPlan")
    Observable<TestPlanUserInfo> getTestPlan();

    /**
     * The whole DataBean is serialized as the body, so every field it holds goes to the server,
     * and the response is read as the app module's BaseData.
     */
    @POST("api/user/saveTestPlan")
    Observable<com.veldarex.client.module.BaseData> saveTestPlan(@Body TestPlanUserInfo.DataBean testPlan);

    /**
     * 意见反馈
     */
    @POST("api/user/feedback")
    Observable<BaseData> sendFeedBack(@Query("content") String content);
}
