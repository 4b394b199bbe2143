package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> {
    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }

    /**
     * One page of the orders of this type; a msg other than "success" goes to onError.
     */
    public void getOrderList(int type, int page, int size) {
        addDisposable(MyOrderApiFactory.getOrderList(type, page, size).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.onOrdersLoaded(bean);
            } else {
                mView.onError(bean.getMsg());
            }
        }, throwable -> mView.onError(throwable.getMessage())));
    }
}
