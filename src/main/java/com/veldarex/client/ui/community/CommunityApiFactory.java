/*
 * Wraps CommunityService calls for the community screens as RxJava Observables. Each request
 * method asks ApiClient for the Retrofit instance of the DEFAULT base URL, creates the service,
 * calls one endpoint with its arguments and composes the result with RxSchedulers.ioMain(). As
 * Retrofit Observables, they send nothing until subscribed. The class keeps no state, so calls can
 * be made in any order. Three methods choose the endpoint: fetchCommunityList by search text and
 * list type, fetchPersonalHomePageList by tab, and publishCommunityPostWithFiles by whether it was
 * given files, which it turns into parts with createMultipartParts.
 */
package com.veldarex.client.ui.community;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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
import com.veldarex.client.utils.MediaFileUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no fields, so every result depends only on the arguments and on what ApiClient returns.
 */
public class CommunityApiFactory {

    /**
     * Chooses the list request for a screen. A non-empty searchText takes precedence over every
     * listType case, and listType is then sent as the search's state. TextUtils.isEmpty treats
     * both null and "" as empty.
     */
    public static Observable<CommunityListBean> fetchCommunityList(int listType, int topicId, String userId, String searchText, int pageNum, int pageSize) {
        if (!TextUtils.isEmpty(searchText)) {
            return CommunityApiFactory.searchPosts(listType, searchText, pageNum, pageSize);
        } else {
            // topicId is used only by cases 0 and 1, and userId only by cases 4 and 5. A value of
            // 2, or any value not listed, falls through to the general page.
            switch (listType) {
                case 0:
                    return CommunityApiFactory.fetchNewestPostsByTopic(topicId, pageNum, pageSize);
                case 1:
                    return CommunityApiFactory.fetchHotPostsByTopic(topicId, pageNum, pageSize);
                case 3:
                    return CommunityApiFactory.fetchFollowedPosts(pageNum, pageSize);
                case 4:
                    return CommunityApiFactory.fetchUserPosts(userId, pageNum, pageSize);
                case 5:
                    return CommunityApiFactory.fetchUserLikedPosts(userId, pageNum, pageSize);
                default:
                    return CommunityApiFactory.fetchCommunityPage(pageNum, pageSize);
            }
        }
    }

    /**
     * Unfiltered post page from getDynamics. pageNum and pageSize are forwarded unchecked, so any
     * range rules belong to the server.
     */
    public static Observable<CommunityListBean> fetchCommunityPage(int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getDynamics(pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Pages through topics with getTopicList. fetchTopicListByKeyword returns the same bean type,
     * filtered by a keyword.
     */
    public static Observable<CommunityTopicListBean> fetchTopicList(int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getTopicList(pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends getUserLike for one post. Each subscription makes one request.
     */
    public static Observable<BaseData> likePost(int postId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getUserLike(postId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Like action for a reply through addLikeReply. It takes a reply id, so an id taken from the
     * comment or post list would target a different item.
     */
    public static Observable<BaseData> likeReply(int replyId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .addLikeReply(replyId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Topic search through findTopics. The keyword is forwarded as given, with none of the empty
     * check that fetchCommunityList applies to post search.
     */
    public static Observable<CommunityTopicListBean> fetchTopicListByKeyword(String keyword, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .findTopics(keyword, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Counterpart of likeReply for top-level comments, using addLikeComment with a comment id.
     */
    public static Observable<BaseData> likeComment(int commentId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .addLikeComment(commentId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Removes one reply with deleteDetailsReply. Comments have their own endpoint, used by
     * deleteComment.
     */
    public static Observable<BaseData> deleteReply(int replyId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .deleteDetailsReply(replyId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Reports a click on a post through addDynamicClickNum. Every subscription sends one more
     * report.
     */
    public static Observable<BaseData> addPostClickCount(int postId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .addDynamicClickNum(postId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Loads one post by its dynamic id through getDynamicsByDid. The publish methods below return
     * the same CommunityDetailBean type.
     */
    public static Observable<CommunityDetailBean> fetchCommunityDetail(int dynamicId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getDynamicsByDid(dynamicId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * page is the page number (getVideoDynamics sends it as did); the page size is always 10 and
     * callers cannot change it.
     */
    public static Observable<CommunityListBean> fetchVideoPostPage(int page) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getVideoDynamics(page, 10)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Loads hot topics with getFoundTopics, keyed by lastId instead of by page number and size.
     */
    public static Observable<CommunityHotBean> fetchHotTopics(int lastId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getFoundTopics(lastId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * One topic's details from getTopicDetails. The topic's posts come separately, from
     * fetchNewestPostsByTopic or fetchHotPostsByTopic.
     */
    public static Observable<CommunityTopicDetailBean> fetchTopicDetail(int topicId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getTopicDetails(topicId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends subscribeTopic for the given topic id and returns only a BaseData.
     */
    public static Observable<BaseData> subscribeTopic(int topicId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .subscribeTopic(topicId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Calls playVideo for a post. addPlayNum and saveVideoProgress are separate endpoints, so a
     * caller that needs all three must subscribe to each one.
     */
    public static Observable<BaseData> playVideo(int postId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .playVideo(postId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Posts liked by userId, from getLikeDynamic. fetchCommunityList reaches this method with list
     * type 5.
     */
    public static Observable<CommunityListBean> fetchUserLikedPosts(String userId, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getLikeDynamic(userId, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Fans of userId through getUserFans. fetchPersonalHomePageList picks this method only for tab
     * 1.
     */
    public static Observable<PersonalHomePageListBean> fetchPersonalFansList(String userId, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getUserFans(userId, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Follow list of userId through getUserFocus. fetchPersonalHomePageList uses this method for
     * every tab except 1.
     */
    public static Observable<PersonalHomePageListBean> fetchPersonalFollowList(String userId, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getUserFocus(userId, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Works list for userId from getUserOpus. It is returned as UserWorkBean, not as the post-list
     * bean.
     */
    public static Observable<UserWorkBean> fetchUserWorkList(String userId, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getUserOpus(userId, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends addPlayNum for a post. As with addPostClickCount, every subscription sends the request
     * again.
     */
    public static Observable<BaseData> addPlayNum(int postId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .addPlayNum(postId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * User search by nickname through getUsersByNickName. The results share
     * PersonalHomePageListBean with the fans and follow lists.
     */
    public static Observable<PersonalHomePageListBean> searchUsersByNickName(String nickName, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getUsersByNickName(nickName, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Posts from followed accounts, from getFocusDynamics. No user id is passed. This is
     * fetchCommunityList's list type 3.
     */
    public static Observable<CommunityListBean> fetchFollowedPosts(int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getFocusDynamics(pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Newest posts in a topic through getNewDynamicsById. This is list type 0 in
     * fetchCommunityList.
     */
    public static Observable<CommunityListBean> fetchNewestPostsByTopic(int topicId, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getNewDynamicsById(topicId, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Deletes a comment (deleteDetailsComment).
     */
    public static Observable<BaseData> deleteComment(int commentId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .deleteDetailsComment(commentId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends postId and progress to saveVideoPlayProgress unchecked. Both are ints, so passing them
     * in the wrong order still compiles.
     */
    public static Observable<BaseData> saveVideoProgress(int postId, int progress) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .saveVideoPlayProgress(postId, progress)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Posts by userId from getUserDynamics. This is list type 4 in fetchCommunityList.
     */
    public static Observable<CommunityListBean> fetchUserPosts(String userId, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getUserDynamics(userId, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Post search through getHomePageDynamic, with state first and the text sent as title.
     * fetchCommunityList passes its listType as state, so listType 1 with text "x" sends state 1
     * and title "x".
     */
    public static Observable<CommunityListBean> searchPosts(int state, String title, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getHomePageDynamic(state, title, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Hot posts in a topic through getHotDynamicsById. This is list type 1 in fetchCommunityList.
     */
    public static Observable<CommunityListBean> fetchHotPostsByTopic(int topicId, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getHotDynamicsById(topicId, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Profile data for userId from getUserMsg. The profile's lists come from
     * fetchPersonalHomePageList and fetchUserWorkList.
     */
    public static Observable<PersonalHomePageDetailBean> fetchPersonalHomePage(String userId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getUserMsg(userId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Only tabNum 1 returns the fans list (fetchPersonalFansList). Every other value, including 0
     * and negatives, returns the follow list.
     */
    public static Observable<PersonalHomePageListBean> fetchPersonalHomePageList(int tabNum, String userId, int pageNum, int pageSize) {
        if (tabNum != 1) {
            return fetchPersonalFollowList(userId, pageNum, pageSize);
        } else {
            return fetchPersonalFansList(userId, pageNum, pageSize);
        }
    }

    /**
     * Posts a reply to a comment; content is the reply text and is passed through unchanged.
     */
    public static Observable<CommentReplyItemBean> replyToComment(int commentId, String content) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .replyDetailsComment(commentId, content)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends getFocus with a String user id, unlike the int ids used for posts, comments and
     * replies.
     */
    public static Observable<BaseData> followUser(String uid) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getFocus(uid)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Deletes a whole post with deleteDynamic, which is distinct from deleteComment and
     * deleteReply.
     */
    public static Observable<BaseData> deletePost(int postId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .deleteDynamic(postId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends the caller's PushTopicBody through pushTopic. The method adds nothing to the body.
     */
    public static Observable<BaseData> pushCommunityTopic(PushTopicBody body) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .pushTopic(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Replies under one comment through getReplysByComment. The order, page and size ints are
     * forwarded in that position, so swapping two of them compiles but queries something else.
     */
    public static Observable<CommentReplyListBean> fetchCommentReplyList(int commentId, int order, int page, int size) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getReplysByComment(commentId, order, page, size)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Posts a comment (addDetailsComment) with the given text. Subscribing sends the comment, and
     * subscribing twice sends it twice.
     */
    public static Observable<CommunityCommentItemBean> addComment(int postId, String content) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .addDetailsComment(postId, content)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Replies to the reply replyId under comment commentId; replyUid is the id of that reply's author.
     * All are passed to the service exactly as given.
     */
    public static Observable<CommentReplyItemBean> postCommentReply(int commentId, int replyId, String replyUid, String content) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .replyDetailsReply(commentId, replyId, replyUid, content)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Comments on a post through getDetailsComment, sorted by sortBy and paged by pageNum and
     * pageSize, all forwarded unchecked.
     */
    public static Observable<CommunityCommentListBean> fetchCommunityCommentList(int dynamicId, int sortBy, int pageNum, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .getDetailsComment(dynamicId, sortBy, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Submits the caller's DynamicReportBody through submitDynamicReport unchanged.
     */
    public static Observable<BaseData> reportDynamic(DynamicReportBody body) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .submitDynamicReport(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Calls addClock with no arguments and returns ClockData, the same type that clockIn returns
     * for a given clockId.
     */
    public static Observable<ClockData> fetchTodayClock() {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .addClock()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends clockIn for clockId.
     */
    public static Observable<ClockData> clockIn(int clockId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .clockIn(clockId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The post fields, including duration as a long, are sent exactly as given.
     */
    public static Observable<CommunityDetailBean> publishCommunityPost(String content, int topicId, int questionFlag, String videoUrl, int width, int height, long duration) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .pushDynamicsWithVideo(content, topicId, questionFlag, videoUrl, width, height, duration)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Chooses between two endpoints. A null or empty list posts text only through pushDynamics.
     * Otherwise each file becomes a part named "files" for pushDynamicsWithParts, so two images
     * send two parts under the same form name.
     */
    public static Observable<CommunityDetailBean> publishCommunityPostWithFiles(String content, int topicId, int questionFlag, List<File> files) {
        // The size is read only after the null test, so a null list takes the text-only path
        // instead of throwing.
        if (files != null && files.size() > 0) {
            List<MultipartBody.Part> parts = createMultipartParts("files", files);


            return ApiClient
                    .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                    .create(CommunityService.class)
                    .pushDynamicsWithParts(content, topicId, questionFlag, parts)
                    .compose(RxSchedulers.ioMain());
        } else {
            return ApiClient
                    .getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                    .create(CommunityService.class)
                    .pushDynamics(content, topicId, questionFlag)
                    .compose(RxSchedulers.ioMain());
        }
    }

    public static List<MultipartBody.Part> createMultipartParts(@NonNull String name, @NonNull List<File> files) {
        // Sized to the file count because exactly one part is added per file.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {


            // The type is looked up from the full path. The null check below covers a lookup that
            // finds no match.
            MediaFileUtil.MediaFileType fileType = MediaFileUtil.getFileType(file.getAbsolutePath());

            // Fall back to PNG when the file type or its MIME type is unknown
            String mimeType = "image/png";
            if (fileType != null && !TextUtils.isEmpty(fileType.mimeType)) {
                mimeType = fileType.mimeType;
            }

            // RequestBody.create with a File reads the file when the request body is written, not
            // at this call.
            RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
            MultipartBody .Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
}
