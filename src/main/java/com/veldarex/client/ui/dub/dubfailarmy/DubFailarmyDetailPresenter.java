/*
 * Fetches one item's detail through DubApiFactory and routes the result to the view. The
 * subscription is registered with addDisposable.
 */
package com.veldarex.client.ui.dub.dubfailarmy;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubFailarmyDetailPresenter extends BasePresenter<DubFailarmyDetailConstract.View> implements DubFailarmyDetailConstract.Presenter {
    public DubFailarmyDetailPresenter(DubFailarmyDetailConstract.View view) {
        super(view);
    }

    public void loadDetail(int faildId) {
        addDisposable(DubApiFactory.getFailarmyDetail(faildId).subscribe((BaseDataT<DubFailarmysBean.DataBean> res) -> {
            // A "success" message with null data triggers no view callback. Any other message is
            // shown as an error, and a stream error passes its message instead.
            if ("success".equals(res.getMsg())) {
                if (res.getData() != null) {
                    view.showDetail(res);
                }
            } else {
                view.showError(res.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }


}
