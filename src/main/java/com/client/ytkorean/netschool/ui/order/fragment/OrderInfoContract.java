package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

/**
 * Contract between one tab of the order list and its presenter.
 */
public class OrderInfoContract {
    public interface View extends IBaseView {
        void onError(String msg);

        void onOrdersLoaded(OrderNormalBean orderNormalBean);
    }
}
