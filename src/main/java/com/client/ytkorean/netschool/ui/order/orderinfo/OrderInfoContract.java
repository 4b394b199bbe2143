/*
 * Declares the callbacks OrderInfoPresenter makes on its screen: product, order, generated-order,
 * generic-result and back-flow data each have a show method, and request failures arrive at
 * onError as a message string.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

public class OrderInfoContract {
    public interface View extends IBaseView {
        void onError(String errorMsg);
        void showProductInfo(ProductInfoBean productInfoBean);
        void showOrderInfo(OrderInfoBean orderInfoBean);
        void showGenerateOrder(GenerateOrderBean generateOrderBean);
        void showResult(BaseData result);
        void showBackFlowInfo(BackFlowInfoBean backFlowInfoBean);
        void onLoadComplete();
    }

    /**
     * Empty; OrderInfoPresenter implements it but declares all its request methods itself.
     */
    public interface Presenter {

    }
}
