/*
 * Requests one page of user works for the given type id and content type and routes the outcome to
 * the view. Only a msg equal to "success" reaches showUserWorkList; any other msg, or a thrown
 * error's message, goes to showError. The subscription is kept through addDisposable.
 */
package com.veldarex.client.ui.dub.dubuserwork.userworklist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubUserWorkSubPresenter extends BasePresenter<DubUserWorkSubConstract.View> implements DubUserWorkSubConstract.Presenter {


    public DubUserWorkSubPresenter(DubUserWorkSubConstract.View view) {
        super(view);
    }

    public void requestUserWorks(int contentTypeId,int contentType, int page, int pagesize) {
        addDisposable(DubApiFactory.getDubUserWorkList(contentTypeId,contentType, page, pagesize)
                .subscribe(dubUserWorkListBean -> {
                    if ("success".equals(dubUserWorkListBean.getMsg())) {
                        mView.showUserWorkList(dubUserWorkListBean);
                    } else {
                        mView.showError(dubUserWorkListBean.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())));
    }

}
