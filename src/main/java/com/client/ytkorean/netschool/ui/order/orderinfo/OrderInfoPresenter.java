/*
 * Drives the order-info screen. Each public method starts one request from MyOrderApiFactory or
 * MyCourseApiFactory, hands the subscription to addDisposable, and reports back through the
 * OrderInfoContract.View it was built with. A reply counts as a success only when its msg equals
 * "success"; the matching show method then runs, otherwise onError gets the msg, and a failed
 * stream gives onError the throwable's message. Most loaders wrap the request in showLoading and
 * hideLoading; loadBackFlowInfo, payStaging and generateOrder leave the indicator alone, and
 * cancelOrder only hides it.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

import java.util.List;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> implements OrderInfoContract.Presenter {
    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }

    /**
     * Fetches by id through getOrderInfo, but the reply goes to showProductInfo, not
     * showOrderInfo.
     */
    public void loadOrderInfo(int id) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getOrderInfo(id).subscribe(productInfoBean -> {
            // hideLoading runs before the msg check in both callbacks, so the indicator clears
            // whatever the outcome.
            mView.hideLoading();
            // Comparing from the literal means a null msg falls through to onError(null) instead
            // of throwing.
            if ("success".equals(productInfoBean.getMsg())) {
                mView.showProductInfo(productInfoBean);
            } else {
                mView.onError(productInfoBean.getMsg());
            }
        }, throwable -> {
            mView.hideLoading();
            // getMessage() can be null for exceptions built without a message, so onError must
            // accept null.
            mView.onError(throwable.getMessage());
        }));
    }

    public void loadOrderPage(int id, int position) {
        mView.showLoading();
        // This and the other order loaders all report through showOrderInfo, so the view cannot
        // tell which request answered (the product goes to showProductInfo).
        addDisposable(MyOrderApiFactory.getOrderPage(id,position).subscribe(orderInfoBean -> {
            mView.hideLoading();
            if ("success".equals(orderInfoBean.getMsg())) {
                mView.showOrderInfo(orderInfoBean);
            } else {
                mView.onError(orderInfoBean.getMsg());
            }
        }, throwable -> {
            mView.hideLoading();
            mView.onError(throwable.getMessage());
        }));
    }


    /**
     * Runs without the loading indicator; its errors share onError with the order loaders.
     */
    public void loadBackFlowInfo(int id) {
        addDisposable(MyCourseApiFactory.getBackFlowInfo(id).subscribe(backFlowInfoBean -> {
            if ("success".equals(backFlowInfoBean.getMsg())) {
                mView.showBackFlowInfo(backFlowInfoBean);
            } else {
                mView.onError(backFlowInfoBean.getMsg());
            }
        }, throwable -> {
            mView.onError(throwable.getMessage());
        }));
    }


    /**
     * Same flow as loadOrderPage, keyed by order number instead of id and position.
     */
    public void loadOrderByNo(String orderNo) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getOrderByNo(orderNo).subscribe(orderInfoBean -> {
            mView.hideLoading();
            if ("success".equals(orderInfoBean.getMsg())) {
                mView.showOrderInfo(orderInfoBean);
            } else {
                mView.onError(orderInfoBean.getMsg());
            }
        }, throwable -> {
            mView.hideLoading();
            mView.onError(throwable.getMessage());
        }));
    }

    public void updateOrderStatus(String uid,String orderNum){
        mView.showLoading();
        // A successful status update reaches showResult with the raw BaseData, the same callback
        // cancelOrder uses.
        addDisposable(MyOrderApiFactory.updateOrderStatus(uid,orderNum).subscribe(data -> {
            mView.hideLoading();
            if ("success".equals(data.getMsg())) {
                mView.showResult(data);
            } else {
                mView.onError(data.getMsg());
            }
        }, throwable -> {
            mView.hideLoading();
            mView.onError(throwable.getMessage());
        }));

    }

    /**
     * uid, type, status and num go to getOrderList exactly as given.
     */
    public void loadOrderList(String uid,int type,int status,List<Integer> num){
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getOrderList(uid,type, status,num).subscribe(orderInfoBean -> {
            mView.hideLoading();
            if ("success".equals(orderInfoBean.getMsg())) {
                mView.showOrderInfo(orderInfoBean);
            } else {
                mView.onError(orderInfoBean.getMsg());
            }
        }, throwable -> {
            mView.hideLoading();
            mView.onError(throwable.getMessage());
        }));
    }


    /**
     * Cancels the order for this reason; the result reloads the order.
     */
    public void cancelOrder(String orderNo, String reason) {
        addDisposable(MyOrderApiFactory.cancelOrder(orderNo, reason).subscribe(data -> {
            // Only hides the indicator; nothing in this method shows it before the request.
            mView.hideLoading();
            if ("success".equals(data.getMsg())) {
                mView.showResult(data);
            } else {
                mView.onError(data.getMsg());
            }
        }, throwable -> {
            mView.hideLoading();
            mView.onError(throwable.getMessage());
        }));
    }

    /**
     * Asks for the pay link of these instalments (their ids).
     */
    public void payStaging(String orderNo, int projectType, int productId, List<Integer> stageIds) {
        // Both success and msg failure go through onGenerateOrder, so the reply reaches
        // showGenerateOrder exactly as a new order's does.
        addDisposable(MyOrderApiFactory.payStaging(orderNo, projectType, productId, stageIds).subscribe(this::onGenerateOrder,
                throwable -> mView.onError(throwable.getMessage())));
    }

    /**
     * Creates an order for the product.
     */
    public void generateOrder(int productId, int projectType) {
        addDisposable(MyOrderApiFactory.generateOrder(productId, projectType).subscribe(this::onGenerateOrder,
                throwable -> mView.onError(throwable.getMessage())));
    }

    /**
     * Shared by payStaging and generateOrder; neither path touches the loading indicator.
     */
    private void onGenerateOrder(GenerateOrderBean bean) {
        if ("success".equals(bean.getMsg())) {
            mView.showGenerateOrder(bean);
        } else {
            mView.onError(bean.getMsg());
        }
    }
}
