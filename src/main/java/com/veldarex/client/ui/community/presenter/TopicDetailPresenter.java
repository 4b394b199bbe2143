/*
 * Presenter for a topic detail screen with two separate requests: loading a topic's detail and
 * subscribing to the topic. Each request subscribes to a CommunityApiFactory call, checks msg
 * against "success" exactly and reports through its own pair of view callbacks. The detail request
 * uses bindTopic and onLoadError, and the follow request uses toggleSubscribe and onRequestError.
 * Nothing is stored between calls, so the two can run in any order or at once.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.CommunityTopicDetailBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.TopicDetailContract;

import io.reactivex.functions.Consumer;

public class TopicDetailPresenter extends BasePresenter<TopicDetailContract.View> implements
        TopicDetailContract.Presenter {

    public TopicDetailPresenter(TopicDetailContract.View view) {
        super(view);
    }

    /**
     * topicId is forwarded unchanged. Only the data field of the response reaches the view on
     * success.
     */
    @Override
    public void loadTopicDetail(int topicId) {
        addRxSubscribe(CommunityApiFactory.fetchTopicDetail(topicId)
                .subscribe(new Consumer<CommunityTopicDetailBean>() {
                    @Override
                    public void accept(CommunityTopicDetailBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.bindTopic(data.getData());
                        } else {
                            mView.onLoadError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors share onLoadError with non-success msgs, and the reason
                        // may be null.
                        mView.onLoadError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Only topicId goes to the request. Success carries no payload back to the view.
     */
    @Override
    public void followTopic(int topicId) {
        // followTopic calls subscribeTopic. On success toggleSubscribe runs with no argument, so
        // the new state is not taken from the response.
        addRxSubscribe(CommunityApiFactory.subscribeTopic(topicId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.toggleSubscribe();
                        } else {
                            mView.onRequestError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As with the detail load, errors and non-success msgs reach the same
                        // callback, and getMessage() may return null.
                        mView.onRequestError(throwable.getMessage());
                    }
                }));
    }
}
