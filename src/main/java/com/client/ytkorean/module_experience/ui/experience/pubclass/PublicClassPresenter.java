/*
 * Wraps three API calls (video detail, video list and live reservation) and sends each result to
 * the view. A response counts as successful only when its message equals "success"; any other
 * message, and any thrown error, is passed to showError. Each subscription is handed to
 * addSubscribe.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.module_experience.api.ExpApiFactory;

public class PublicClassPresenter extends BasePresenter<PublicClassConstract.View> implements PublicClassConstract.Presenter {

    public PublicClassPresenter(PublicClassConstract.View baseView) {
        super(baseView);
    }

    public void loadVideoDetail(int videoId) {
        addSubscribe(ExpApiFactory.getPublicVideoDetail(videoId).subscribe(videoDetailBean -> {
                    // The constant comes first in the equals call, so a null message falls through
                    // to showError instead of throwing.
                    if ("success".equals(videoDetailBean.getMsg())) {
                        mView.showVideoDetail(videoDetailBean);
                    } else {
                        mView.showError(videoDetailBean.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())
        ));
    }

    public void loadVideoList() {
        addSubscribe(ExpApiFactory.getPublicVideoList().subscribe(videoListInfoBean -> {
                    if ("success".equals(videoListInfoBean.getMsg())) {
                        mView.showVideoList(videoListInfoBean);
                    } else {
                        mView.showError(videoListInfoBean.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())
        ));
    }

    public void reserveLive() {
        // The whole response is passed on when successful; the view uses it to mark the live
        // session as reserved.
        addSubscribe(ExpApiFactory.orderLive().subscribe(orderMsg -> {
            if ("success".equals(orderMsg.getMsg())) {
                mView.onReserveSuccess(orderMsg);
            } else {
                mView.showError(orderMsg.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

}
