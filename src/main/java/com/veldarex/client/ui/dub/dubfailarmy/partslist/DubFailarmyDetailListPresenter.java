/*
 * Requests one page of a part's items through DubApiFactory and reports it to the fragment. The
 * subscription is registered with addDisposable.
 */
package com.veldarex.client.ui.dub.dubfailarmy.partslist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubFailarmyDetailListPresenter extends BasePresenter<DubFailarmyDetailListConstract.View> implements DubFailarmyDetailListConstract.Presenter {
    public DubFailarmyDetailListPresenter(DubFailarmyDetailListConstract.View view) {
        super(view);
    }

    public void loadParts(int failId, int meaning, int page, int pageSize) {
        addDisposable(DubApiFactory.getFailarmyDetailList(failId, meaning, page, pageSize).subscribe(res -> {
            // Any "success" response is passed on without a null check. Other messages, and stream
            // errors, go to showError.
            if ("success".equals(res.getMsg())) {
                view.showList(res);
            } else {
                view.showError(res.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }

}
