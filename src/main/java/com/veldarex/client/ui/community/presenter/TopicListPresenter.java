/*
 * Presenter that loads one page of topics for a given type and hands the result to the view. type
 * and page go to fetchTopicList unchanged. A msg of exactly "success" sends the inner data to
 * showTopics, and any other msg or a thrown error goes to onLoadTopicsError with that msg or the
 * throwable's message.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.community.CommunityTopicListBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.TopicListContract;

import io.reactivex.functions.Consumer;

public class TopicListPresenter extends BasePresenter<TopicListContract.View> implements
        TopicListContract.Presenter {

    public TopicListPresenter(TopicListContract.View view) {
        super(view);
    }

    @Override
    public void loadTopicList(int type, int page) {
        addRxSubscribe(CommunityApiFactory.fetchTopicList(type, page)
                .subscribe(new Consumer<CommunityTopicListBean>() {
                    @Override
                    public void accept(CommunityTopicListBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            // There is no size check, so a null or empty topic list still goes to
                            // showTopics.
                            mView.showTopics(data.getData());
                        } else {
                            mView.onLoadTopicsError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLoadTopicsError(throwable.getMessage());
                    }
                }));
    }
}
