package com.veldarex.client.ui.dub.dubfailarmywork;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;
import com.veldarex.client.ui.recommend.RecommendApiFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Each request reports back through the view. Only a response whose msg is exactly "success"
 * reaches the success callback. Any other msg, including null, is passed to the error callback as
 * is.
 */
public class DubFailarmyWorkListPresenter extends BasePresenter<DubFailarmyWorkListConstract.View> implements DubFailarmyWorkListConstract.Presenter {
    /**
     * Tags of the requests started here. loadUserWorkList and reportPlay are not recorded in it.
     */
    public Set<String> requestTags = new HashSet<>();

    public DubFailarmyWorkListPresenter(DubFailarmyWorkListConstract.View baseView) {
        super(baseView);
    }


    /**
     * 加载评论数据
     */
    public void loadDubComments(int targetType, int workId, int pageIndex) {
        requestTags.add("getDubComment");
        a("getDubComment",
                DubApiFactory.c(targetType, workId, pageIndex)
                        .subscribe(data -> {
                            // A null msg fails the equals check and goes to showCommentError.
                            if ("success".equals( data.getMsg())) b.onCommentsLoaded(data);
                            else b.showCommentError( data.getMsg());
                        }, throwable -> b.showCommentError(throwable.getMessage())));
    }

    /**
     * 加载作品数据
     */
    public void loadUserWork(int userWorkId) {
        requestTags.add("getUserWorkById");
        a("getUserWorkById",
                DubApiFactory.c(userWorkId)
                        .subscribe(data -> {
            if ("success".equals( data.getMsg())) b.onUserWorkLoaded(data);
            else b.showUserWorkError( data.getMsg());
        }, throwable -> b.showUserWorkError(throwable.getMessage()))
        );
    }


    /**
     * 加载视频详情
     */
    public void loadVideoInfo(int dubVideoId) {
        requestTags.add("getVideoInfoDetail");
        a("getVideoInfoDetail",
                DubApiFactory.d(dubVideoId)
                        .subscribe(data -> {
            if ("success".equals( data.getMsg())) b.onVideoInfoLoaded(data.getData());
            else b.showVideoInfoError( data.getMsg());
        }, throwable -> b.showVideoInfoError(throwable.getMessage())));
    }

    /**
     * 发送请求，不处理返回结果
     */
    public void reportPlay(int userWorkId) {
        // Started untagged. Both the result and any error are ignored.
        a(DubApiFactory.e(userWorkId)
                .subscribe(data -> {
        }, throwable -> {
        }));
    }

    public void cancelAll() {
        a(String.valueOf(requestTags));
    }

    /**
     * 评论指定作品
     */
    public void commitComment(int targetType, String content, String workId) {
        // This step runs before the new commit request is registered under the same tag.
        a("commitComment");
        requestTags.add("commitComment");
        a("commitComment",
                DubApiFactory.a(targetType, content, workId)
                        .subscribe(data -> {
            if ("success".equals( data.getMsg())) b.onCommentCommitted(data.getData());
            else b.showCommitError(data.getMsg());
        }, throwable -> b.showCommitError(throwable.getMessage())));
    }

    /**
     * 点赞指定作品
     */
    public void likeWork(int targetType, String workId) {
        // This step runs before the new like request is registered under the same tag.
        a("likeWork");
        requestTags.add("likeWork");
        a("likeWork",
                DubApiFactory.a(targetType, workId)
                .subscribe(data -> {
            if ("success".equals( data.getMsg())) b.onLikeSuccess(data);
            else b.showLikeError(data.getMsg());
        }, throwable -> b.showLikeError(throwable.getMessage())));
    }

    public void loadRecommendRefresh(int dubVideoId) {
        requestTags.add("getRecommendRefreshData");
        a("getRecommendRefreshData",
                RecommendApiFactory.b(dubVideoId)
                        .subscribe(data -> {
                            if ("success".equals( data.getMsg()))
                            b.onRecommendLoaded(data);
                            else b.showRecommendError(data.getMsg());
                        }, throwable -> b.showRecommendError(throwable.getMessage())));

    }

    /**
     * This request's tag is not added to requestTags.
     */
    public void loadUserWorkList(int userId, int isHot, int pageIndex, int videoId) {
        a("getUserWorkList",
                DubApiFactory.b(userId, isHot, pageIndex, videoId)
                .subscribe(data -> {
            if ("success".equals( data.getMsg())) b.onUserWorkListLoaded(data);
            else b.showUserWorkListError( data.getMsg());
        }, throwable -> b.showUserWorkListError(throwable.getMessage())));
    }

    @Override
    public void a(String... tags) {
        super.a(tags);
    }
}
