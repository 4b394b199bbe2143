/*
 * Drives the community home screen: publishing a video post, today's clock data, the topic list
 * and the message count. Each is one request whose outcome is routed to the view. For the first
 * three, a message equal to "success" calls the success callback, while any other message (null
 * included) or a thrown error's message calls the failure callback. The message count instead
 * reports only a success with non-null data and drops every other outcome. The class keeps no
 * fields of its own, so the methods can be called in any order.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityContract;
import com.veldarex.client.ui.my.MeApiFactory;

public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {
    public CommunityPresenter(CommunityContract.View view) {
        super(view);
    }

    /**
     * 发布视频动态: the post whose video was uploaded (content, topic, question flag, video url,
     * width, height and length).
     */
    @Override
    public void publishVideoPost(String content, int topicId, int questionFlag, String videoUrl, int width, int height, long duration) {
        // The arguments are passed through as given. Here the video height is an int and its
        // length a long.
        addDisposable(CommunityApiFactory.publishCommunityPost(content, topicId, questionFlag, videoUrl, width, height, duration).subscribe(
                result -> {
                    // The view gets getData() here, while loadClockData passes the whole response
                    // object.
                    if ("success".equals(result.getMsg())){
                        mView.onVideoPostPublished(result.getData());
                    }else {
                        mView.onPublishFailed(result.getMsg());
                    }
                },throwable -> {
                    mView.onPublishFailed(throwable.getMessage());
                }
        ));
    }
    /**
     * 加载打卡数据
     */
    @Override
    public void loadClockData() {
        addDisposable(CommunityApiFactory.fetchTodayClock().subscribe(
                clockData -> {
                    if ("success".equals(clockData.getMsg())){
                        // The full response is passed, not its data, so the view receives the
                        // message along with the payload.
                        mView.onClockData(clockData);
                    }else {
                        mView.onClockDataFailed(clockData.getMsg());
                    }
                },throwable -> {
                    mView.onClockDataFailed(throwable.getMessage());
                }
        ));
    }

    /**
     * 加载话题列表
     */
    @Override
    public void loadTopicList() {
        // The arguments 1 and 6 are fixed, so every call sends the same request and the method
        // takes no paging input.
        addDisposable(CommunityApiFactory.fetchTopicList(1,6).subscribe(
                topicList -> {
                    if ("success".equals(topicList.getMsg())){
                        mView.onTopicList(topicList.getData());
                    }else {
                        mView.onRequestFailed(topicList.getMsg());
                    }
                },throwable -> {
                    mView.onRequestFailed(throwable.getMessage());
                }
        ));
    }

    @Override
    public void loadMessageCount(int type) {
        // type is passed unchanged to MeApiFactory.getPushCount. A non-success message, null data
        // or a thrown error all end without any view callback.
        addDisposable(MeApiFactory.getPushCount(type).subscribe(
                userMessageCountBean -> {
                    if ("success".equals(userMessageCountBean.getMsg())){
                        if (userMessageCountBean.getData() != null) {
                            mView.onMessageCount(userMessageCountBean);
                        }
                    }
                },throwable -> {
                }
        ));
    }

}
