/*
 * Requests the live reservation, the course list and the online status through the API factory and
 * routes each reply to the bound view. Every call treats a reply whose message is exactly
 * "success" as data for the matching show method. Any other message, including null, goes to
 * showError, and a stream failure sends the throwable's message there too. Each subscription is
 * handed to addSubscribe from the base presenter.
 */
package com.client.ytkorean.module_experience.ui.experience;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.module_experience.api.ExpApiFactory;

public class ExperiencePresenter extends BasePresenter<ExperienceConstract.View> implements ExperienceConstract.Presenter {
    public ExperiencePresenter(ExperienceConstract.View view) {
        super(view);
    }

    public void reserveLive() {
        addSubscribe(ExpApiFactory.orderLive()
                .subscribe(orderBean -> {
                            // Comparing from the literal side means a null message lands in the
                            // error branch instead of throwing.
                            if ("success".equals(orderBean.getMsg())) {
                                mView.onReserveResult(orderBean);
                            } else {
                                mView.showError(orderBean.getMsg());
                            }
                        }, throwable -> mView.showError(throwable.getMessage())
                ));
    }

    public void loadClassInfo() {
        //课程数据
        addSubscribe(ExpApiFactory.getClassListInfo()
                .subscribe(classListInfoBean -> {
                            if ("success".equals(classListInfoBean.getMsg())) {
                                mView.showClassInfo(classListInfoBean);
                            } else {
                                mView.showError(classListInfoBean.getMsg());
                            }
                        }, throwable -> mView.showError(throwable.getMessage())
                ));
    }

    /**
     * Same success check as the other two loaders: the view gets the bean only when the message is
     * "success".
     */
    public void loadOnlineStatus() {
        addSubscribe(ExpApiFactory.getOnlineStatus()
                .subscribe(onlineStatusBean -> {
                            if ("success".equals(onlineStatusBean.getMsg())) {
                                mView.showOnlineStatus(onlineStatusBean);
                            } else {
                                mView.showError(onlineStatusBean.getMsg());
                            }
                        }, throwable -> mView.showError(throwable.getMessage())
                ));

    }

}
