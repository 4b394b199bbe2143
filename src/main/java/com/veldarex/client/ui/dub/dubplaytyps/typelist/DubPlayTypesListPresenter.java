/*
 * Requests one page of a content type's items and passes the result to the view. A response whose
 * msg equals "success" goes to showData. Any other msg, or an error thrown by the request, goes to
 * showError with that message. The subscription is handed to addDisposable.
 */
package com.veldarex.client.ui.dub.dubplaytyps.typelist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubPlayTypesListPresenter extends BasePresenter<DubPlayTypesListConstract.View> implements DubPlayTypesListConstract.Presenter {
    public DubPlayTypesListPresenter(DubPlayTypesListConstract.View view) {
        super(view);
    }

    public void loadList(int contentTypeId, int page, int limit) {
        addDisposable(DubApiFactory.getDubPlayTypesList(contentTypeId, page, limit)
                .subscribe(failarmysBean -> {
                    if ("success".equals(failarmysBean.getMsg())) {
                        mView.showData(failarmysBean);
                    } else {
                        mView.showError(failarmysBean.getMsg());
                    }
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                }));

    }
}
