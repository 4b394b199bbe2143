/*
 * Runs the work-list screen's network requests through DubApiFactory and RecommendApiFactory,
 * subscribing each one through addDisposable under a string tag. A response whose msg equals
 * "success" goes to the matching data callback on the View. Any other msg, or a thrown error's
 * message, goes to that request's own failure callback. Tags of the cancellable requests are
 * gathered in requestTags so cancelAll can dispose them in one call. Like and comment submissions
 * dispose their previous request before starting a new one.
 */
package com.veldarex.client.ui.dub.dubfailarmywork;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;
import com.veldarex.client.ui.recommend.RecommendApiFactory;

import java.util.HashSet;
import java.util.Set;

public class DubFailarmyWorkListPresenter extends BasePresenter<DubFailarmyWorkListConstract.View> implements DubFailarmyWorkListConstract.Presenter {
    /**
     * Tags are only ever added, never removed, so cancelAll passes every tag used so far. Because
     * it is a set, repeated calls store each tag once.
     */
    public Set<String> requestTags = new HashSet<>();

    public DubFailarmyWorkListPresenter(DubFailarmyWorkListConstract.View baseView) {
        super(baseView);
    }


    /**
     * 加载评论数据
     */
    public void loadDubComments(int id, int page, int size) {
        requestTags.add("getDubComment");
        addDisposable("getDubComment",
                DubApiFactory.getWorkComments(id, page, size)
                        .subscribe(data -> {
                            // The msg is compared as "success".equals(...), so a null msg counts
                            // as a failure instead of throwing.
                            if ("success".equals( data.getMsg())) view.onCommentsLoaded(data);
                            else view.onCommentLoadFailed( data.getMsg());
                        }, throwable -> view.onCommentLoadFailed(throwable.getMessage())));
    }

    /**
     * 加载作品数据
     */
    public void loadUserWork(int userWorkId) {
        requestTags.add("getUserWorkById");
        addDisposable("getUserWorkById",
                DubApiFactory.getUserWorkById(userWorkId)
                        .subscribe(data -> {
            if ("success".equals( data.getMsg())) view.onWorkUpdated(data);
            else view.onError( data.getMsg());
        }, throwable -> view.onError(throwable.getMessage()))
        );
    }


    /**
     * 加载视频详情
     */
    public void loadVideoInfo(int dubVideoId) {
        requestTags.add("getVideoInfoDetail");
        addDisposable("getVideoInfoDetail",
                DubApiFactory.getVideoInfoDetail(dubVideoId)
                        .subscribe(data -> {
            if ("success".equals( data.getMsg())) view.playVideo(data.getData());
            else view.onNetworkError( data.getMsg());
        }, throwable -> view.onNetworkError(throwable.getMessage())));
    }

    /**
     * 发送请求，不处理返回结果
     */
    public void reportPlay(int userWorkId) {
        // Untagged and not in requestTags, so cancelAll leaves it running. Both the result and any
        // error are ignored.
        addDisposable(DubApiFactory.reportPlay(userWorkId)
                .subscribe(data -> {
        }, throwable -> {
        }));
    }

    public void cancelAll() {
        // Disposes the comment, work, video-info, comment-submit and like requests. The recommend
        // refresh and work-list loads are not included.
        dispose(requestTags.toArray(new String[0]));
    }

    /**
     * 评论指定作品
     */
    public void commitComment(int id, String content, String type) {
        // Disposing the in-flight submission first means only the latest comment reports back to
        // the View.
        dispose("commitComment");
        requestTags.add("commitComment");
        addDisposable("commitComment",
                DubApiFactory.addWorkComment(id, content, type)
                        .subscribe(data -> {
            if ("success".equals( data.getMsg())) view.onCommentPosted(data.getData());
            else view.onSubmitFailed(data.getMsg());
        }, throwable -> view.onSubmitFailed(throwable.getMessage())));
    }

    /**
     * 点赞指定作品
     */
    public void likeWork(int id, String type) {
        // As with comments, a repeated like disposes the earlier request, so only the latest
        // result arrives.
        dispose("likeWork");
        requestTags.add("likeWork");
        addDisposable("likeWork",
                DubApiFactory.like(id, type)
                .subscribe(data -> {
            if ("success".equals( data.getMsg())) view.onLikeResult(data);
            else view.onFailed(data.getMsg());
        }, throwable -> view.onFailed(throwable.getMessage())));
    }

    /**
     * This request's tag is not added to requestTags, so a scroll does not cancel the next works.
     */
    public void loadRecommendRefresh(int dubVideoId) {
        addDisposable("getRecommendRefreshData",
                RecommendApiFactory.getPopularVideoNext(dubVideoId)
                        .subscribe(data -> {
                            if ("success".equals( data.getMsg()))
                            view.onNextWorksLoaded(data);
                            else view.onRefreshFailed(data.getMsg());
                        }, throwable -> view.onRefreshFailed(throwable.getMessage())));

    }

    /**
     * This tag is not recorded in requestTags, so cancelAll does not stop the work-list load.
     */
    public void loadUserWorkList(int contentTypeId, int meaning, int page, int size) {
        addDisposable("getUserWorkList",
                DubApiFactory.getDubUserWorkList(contentTypeId, meaning, page, size)
                .subscribe(data -> {
            if ("success".equals( data.getMsg())) view.onWorksLoaded(data);
            else view.onWorkLoadFailed( data.getMsg());
        }, throwable -> view.onWorkLoadFailed(throwable.getMessage())));
    }

    @Override
    public void dispose(String... tags) {
        // Simply delegates to the base class, which disposes the subscriptions stored under the
        // given tags.
        super.dispose(tags);
    }
}
