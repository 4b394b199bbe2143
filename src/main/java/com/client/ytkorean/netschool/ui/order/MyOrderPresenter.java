package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> {
    public MyOrderPresenter(MyOrderContract.View view) {
        super(view);
    }

    /**
     * The unpaid count for the tab's badge; a failed request leaves the badge as it is.
     */
    public void getNotPayOrderCount() {
        addDisposable(MyOrderApiFactory.getNotPayOrderCount().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.onNotPayOrderCount(bean);
            }
        }, Throwable::printStackTrace));
    }
}
