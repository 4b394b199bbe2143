/*
 * Declares the community API as a Retrofit interface covering posts, comments and replies, likes,
 * follows, topics, user home pages, video play data, check-ins and reports. Retrofit builds the
 * implementation from the annotations. Each method returns an RxJava Observable that yields the
 * parsed response bean, or BaseData for calls that only report an outcome. Paged lists send the
 * Java parameter current as the query parameter page, together with size. Relative paths resolve
 * against the base URL of whichever Retrofit instance creates the service, so that instance needs
 * the RxJava call adapter and a converter for these beans.
 */
package com.veldarex.client.ui.community;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.ClockData;
import com.veldarex.client.module.community.CommentReplyItemBean;
import com.veldarex.client.module.community.CommentReplyListBean;
import com.veldarex.client.module.community.CommunityCommentItemBean;
import com.veldarex.client.module.community.CommunityCommentListBean;
import com.veldarex.client.module.community.CommunityDetailBean;
import com.veldarex.client.module.community.CommunityHotBean;
import com.veldarex.client.module.community.CommunityListBean;
import com.veldarex.client.module.community.CommunityTopicDetailBean;
import com.veldarex.client.module.community.CommunityTopicListBean;
import com.veldarex.client.module.community.PersonalHomePageDetailBean;
import com.veldarex.client.module.community.PersonalHomePageListBean;
import com.veldarex.client.module.community.UserWorkBean;
import com.veldarex.client.module.netBody.DynamicReportBody;
import com.veldarex.client.module.netBody.PushTopicBody;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CommunityService {

    /**
     * 获取帖子详情
     */
    @GET("api/dynamic/getDynamicsBydid")
    Observable<CommunityDetailBean> getDynamicsByDid(@Query("did") int did);

    /**
     * 获取分页评论
     */
    @GET("api/comment/getDetailsComment")
    Observable<CommunityCommentListBean> getDetailsComment(@Query("did") int did, @Query("order") int order, @Query("page") int current, @Query("size") int size);


    /**
     * 获取分页回复
     * @param cid 评论id
     */
    @GET("api/comment/getReplysByComment")
    Observable<CommentReplyListBean> getReplysByComment(@Query("cid") int cid, @Query("order") int order, @Query("page") int current, @Query("size") int size);

    /**
     * 添加评论
     * @param did 帖子id
     */
    @GET("api/comment/addDetailsComment")
    Observable<CommunityCommentItemBean> addDetailsComment(@Query("did") int did, @Query("content") String content);


    /**
     * 回复评论
     */
    @GET("api/comment/replyDetailsComment")
    Observable<CommentReplyItemBean> replyDetailsComment(@Query("id") int cid, @Query("content") String content);

    /**
     * 回复评论的回复
     * @param replyId 回复id
     * @param replyUid 回复用户id
     * @param content 内容
     */
    @GET("api/comment/replyDetailsReply")
    Observable<CommentReplyItemBean> replyDetailsReply(@Query("id") int cid, @Query("replyId") int replyId, @Query("replyUid") String replyUid, @Query("content") String content);


    /**
     * 删除指定回复
     */
    @GET("/api/comment/delDetailsReply")
    Observable<BaseData> deleteDetailsReply(@Query("id") int id);


    /**
     * 删除指定评论
     */
    @GET("api/comment/delDetailsComment")
    Observable<BaseData> deleteDetailsComment(@Query("id") int id);


    /**
     * 添加回复点赞
     */
    @GET("api/comment/addLikeReply")
    Observable<BaseData> addLikeReply(@Query("cid") int cid);


    /**
     * 添加评论点赞
     * @param cid 评论id
     */
    @GET("api/comment/addLikeComment")
    Observable<BaseData> addLikeComment(@Query("cid") int cid);

    /**
     * 点赞
     */
    @GET("api/userhome/getUserLike")
    Observable<BaseData> getUserLike(@Query("did") int did);

    /**
     * 关注用户
     */
    @GET("api/userhome/getFocus")
    Observable<BaseData> getFocus(@Query("fansId") String uid);


    /**
     * 根据最新获取帖子列表
     */
    @GET("api/dynamic/getNewDynamicsByid")
    Observable<CommunityListBean> getNewDynamicsById(@Query("tid") int tid, @Query("page") int current, @Query("size") int size);

    /**
     * 根据热度获取帖子列表
     */
    @GET("api/dynamic/getHotDynamicsByid")
    Observable<CommunityListBean> getHotDynamicsById(@Query("tid") int tid, @Query("page") int current, @Query("size") int size);

    /**
     * 获取动态
     */
    @GET("api/dynamic/getDynamics")
    Observable<CommunityListBean> getDynamics(@Query("page") int current, @Query("size") int size);

    /**
     * 获取关注帖子
     */
    @GET("api/dynamic/getFocuDynamics")
    Observable<CommunityListBean> getFocusDynamics(@Query("page") int current, @Query("size") int size);

    /**
     * 获取用户点赞过的帖子
     */
    @GET("api/userhome/getLikeDynamic")
    Observable<CommunityListBean> getLikeDynamic(@Query("uid") String uid, @Query("page") int current, @Query("size") int size);

    /**
     * 获取首页帖子
     */
    @GET("api/HomePage/getHomePageDynamic")
    Observable<CommunityListBean> getHomePageDynamic(@Query("state") int state, @Query("title") String title, @Query("page") int current, @Query("size") int size);

    /**
     * 获取话题列表
     */
    @GET("api/topiclist/getTopiclist")
    Observable<CommunityTopicListBean> getTopicList(@Query("page") int current, @Query("size") int size);

    /**
     *  获取最新的热门话题
     */
    @GET("api/topiclist/getTopicFound")
    Observable<CommunityHotBean> getFoundTopics(@Query("lastId") int lastId);

    /**
     *  获取话题搜索
     */
    @GET("api/topiclist/getTopicFind")
    Observable<CommunityTopicListBean> findTopics(@Query("title") String title, @Query("page") int current, @Query("size") int size);



    /**
     * 获取话题详情
     */
    @GET("api/topicdetails/getTopicdetails")
    Observable<CommunityTopicDetailBean> getTopicDetails(@Query("tid") int tid);

    /**
     * 发送帖子
     */
    @POST("api/dynamic/pushDynamics")
    Observable<CommunityDetailBean> pushDynamics(@Query("content") String content, @Query("tid") int tid,  @Query("question") int qid);

    /**
     * 发送带视频的帖子
     */
    @POST("api/dynamic/pushDynamics")
    Observable<CommunityDetailBean> pushDynamicsWithVideo(@Query("content") String content, @Query("tid") int tid, @Query("question") int questionId, @Query("url") String url, @Query("with") int width, @Query("height") int height, @Query("longTime") long longTime);

    /**
     * 发送带附件的帖子
     */
    @Multipart
    @POST("api/dynamic/pushDynamics")
    Observable<CommunityDetailBean> pushDynamicsWithParts(@Query("content") String content, @Query("tid") int tid, @Query("question") int questionId, @Part List<MultipartBody.Part> parts);


    /**
     * 获取个人主页
     */
    @GET("api/userhome/getUserMsg")
    Observable<PersonalHomePageDetailBean> getUserMsg(@Query("uid") String uid);

    /**
     * 获取用户关注的用户列表
     */
    @POST("api/userhome/getUserFocus")
    Observable<PersonalHomePageListBean> getUserFocus(@Query("uid") String uid, @Query("page") int current, @Query("size") int size);

    /**
     * 获取关注该用户的用户列表
     */
    @POST("api/userhome/getUserFans")
    Observable<PersonalHomePageListBean> getUserFans(@Query("uid") String uid, @Query("page") int current, @Query("size") int size);

    /**
     * 获取用户发布的帖子
     */
    @GET("api/userhome/getUserDynamics")
    Observable<CommunityListBean> getUserDynamics(@Query("uid") String uid, @Query("page") int current, @Query("size") int size);

    /**
     * 获取用户作品
     */
    @GET("api/userhome/getUserOpus")
    Observable<UserWorkBean> getUserOpus(@Query("uid") String uid, @Query("page") int current, @Query("size") int size);
    /**
     * 打卡
     */
    @GET("api/dynamic/clock")
    Observable<ClockData> clockIn(@Query("id") int id);

    /**
     * 举报
     */
    @POST("api/userhome/getUserReport")
    Observable<BaseData> submitDynamicReport(@Body DynamicReportBody body);

    /**
     * 搜索用户
     */
    @GET("api/dynamic/getUsersByNickName")
    Observable<PersonalHomePageListBean> getUsersByNickName(@Query("name") String nickName, @Query("page") int current, @Query("size") int size);

    /**
     * 删除帖子
     */
    @GET("api/dynamic/delDynamics")
    Observable<BaseData> deleteDynamic(@Query("did") int did);

    /**
     * 关注话题
     */
    @GET("api/topicdetails/getTopicSubscribe")
    Observable<BaseData> subscribeTopic(@Query("tid") int did);

    /**
     * 提交视频进度给服务器
     */
    @GET("api/dynamic/saveVideoPalyProgress")
    Observable<BaseData> saveVideoPlayProgress(@Query("did") int did, @Query("progress") int progress);

    /**
     * Calls api/dynamic/playVideo and sends the post id under the query name id, not did. Renaming
     * the Java parameter changes nothing in the request, while changing the annotation value
     * would. The result is the shared BaseData, so callers get no payload beyond its fields.
     * Nearby video calls are separate endpoints with their own parameter names:
     * saveVideoPlayProgress sends did and progress, addPlayNum sends id, and getVideoDynamics
     * sends did and size. The interface links none of them, so any order between them is left to
     * callers.
     */
    @GET("api/dynamic/playVideo")
    Observable<BaseData> playVideo(@Query("id") int did);

    /**
     * 增加播放次数
     */
    @GET("api/dynamic/addPlayNum")
    Observable<BaseData> addPlayNum(@Query("id") int id);

    /**
     * 获取视频帖子列表
     */
    @GET("api/dynamic/getVideoDynamics")
    Observable<CommunityListBean> getVideoDynamics(@Query("did") int did, @Query("size") int size);
    /**
     * 增加帖子点击数
     */
    @GET("api/dynamic/addDynamicClickNum")
    Observable<BaseData> addDynamicClickNum(@Query("did") int did);

    /**
     * Takes no arguments, so every call issues the same GET to api/dynamic/addClock with no query
     * string. It yields the same ClockData bean as clockIn, which instead sends an id to
     * api/dynamic/clock. The two are different endpoints and neither method calls the other, so
     * switching a caller from one to the other changes both the path and the parameters sent.
     */
    @GET("api/dynamic/addClock")
    Observable<ClockData> addClock();

    /**
     * 发布话题
     */
    @POST("api/topicdetails/pushTopic")
    Observable<BaseData> pushTopic(@Body PushTopicBody data);
}
