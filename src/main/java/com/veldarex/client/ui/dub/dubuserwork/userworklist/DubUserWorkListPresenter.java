/*
 * Requests one page of user works from DubApiFactory and routes the outcome to the view. A
 * response whose msg is exactly "success" goes to showUserWorkList, while any other msg, or a
 * thrown error's message, goes to showError. The subscription is registered with addDisposable.
 */
package com.veldarex.client.ui.dub.dubuserwork.userworklist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubUserWorkListPresenter extends BasePresenter<DubUserWorkListConstract.View> implements DubUserWorkListConstract.Presenter {


    public DubUserWorkListPresenter(DubUserWorkListConstract.View view) {
        super(view);
    }

    public void requestUserWorks(int contentTypeId,int showContentType, int page, int pagesize) {
        addDisposable(DubApiFactory.getDubUserWorkList(contentTypeId,showContentType, page, pagesize)
                .subscribe(dubUserWorkListBean -> {
                    if ("success".equals(dubUserWorkListBean.getMsg())) {
                        mView.showUserWorkList(dubUserWorkListBean);
                    } else {
                        mView.showError(dubUserWorkListBean.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())));
    }

}
