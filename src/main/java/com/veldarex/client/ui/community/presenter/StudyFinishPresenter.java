/*
 * Presenter for a study-finish screen that either clocks in for a given clockId or loads today's
 * clock record. Both requests go through CommunityApiFactory and both return a ClockData. Each
 * method calls showLoading before it subscribes. A msg of exactly "success" sends the whole
 * ClockData, not an inner field, to its success callback, and any other msg or any error goes to
 * onFailure.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.community.ClockData;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.StudyFinishConstract;

import io.reactivex.functions.Consumer;

public class StudyFinishPresenter extends BasePresenter<StudyFinishConstract.View> implements
        StudyFinishConstract.Presenter {

    public StudyFinishPresenter(StudyFinishConstract.View view) {
        super(view);
    }

    @Override
    public void clockIn(int clockId) {
        // showLoading runs synchronously, before the request is even subscribed.
        mView.showLoading();
        addRxSubscribe(CommunityApiFactory.clockIn(clockId)
                .subscribe(new Consumer<ClockData>() {
                    @Override
                    public void accept(ClockData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            // The whole ClockData wrapper, msg included, is handed to the view.
                            mView.onClockSuccess(data);
                        } else {
                            mView.onFailure(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the loading indicator is hidden first and onFailure follows,
                        // and the reason passed may be null because getMessage() can return null.
                        mView.hideLoading();
                        mView.onFailure(throwable.getMessage());
                    }
                }));
    }
    /**
     * Same loading pattern as clockIn, but the request takes no argument.
     */
    @Override
    public void loadClockToday() {
        mView.showLoading();
        addRxSubscribe(CommunityApiFactory.fetchTodayClock()
                .subscribe(new Consumer<ClockData>() {
                    @Override
                    public void accept(ClockData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.onClockDataLoaded(data);
                        } else {
                            mView.onFailure(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onFailure(throwable.getMessage());
                    }
                }));
    }
}
