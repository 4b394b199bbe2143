package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

/**
 * Contract between the orders screen and its presenter.
 */
public class MyOrderContract {
    public interface View extends IBaseView {
        void onNotPayOrderCount(NotPayOrderCountBean notPayOrderCountBean);
    }
}
