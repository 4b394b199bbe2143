/*
 * Static helpers that turn order operations into MyOrderService calls. Each one builds the service
 * from ApiClient's Retrofit at BaseHttpUrl.BaseURL.baseUrl, adds the course school token read from
 * DataPreferences, and composes the result with RxSchedulers.ioMain(). The token is read on every
 * call, so a token stored later is used by the next request without rebuilding anything. Two
 * methods join a list of integer ids into one comma-separated string for the server.
 */
package com.client.ytkorean.netschool.ui.order;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request helpers for the orders, sent with the stored school token.
 */
public class MyOrderApiFactory {

    /** One page of the orders; type -1 is all of them, else the orders in that state. */
    public static Observable<OrderNormalBean> getOrderList(int type, int page, int size) {
        return service().getOrderList(token(), type, page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<OrderInfoBean> getOrderList(String uid, int type, int status, List<Integer> num) {
        // num is joined with commas, so a list of 1, 2 and 3 goes out as "1,2,3", and an empty
        // list gives an empty string.
        return service().getOrderList(token(), uid, type, status, TextUtils.join(",", num)).compose(RxSchedulers.ioMain());
    }

    public static Observable<NotPayOrderCountBean> getNotPayOrderCount() {
        return service().getNotPayOrderCount(token()).compose(RxSchedulers.ioMain());
    }

    /** The product with this id. */
    public static Observable<ProductInfoBean> getOrderInfo(int id) {
        return service().getOrderInfo(token(), id).compose(RxSchedulers.ioMain());
    }

    public static Observable<OrderInfoBean> getOrderPage(int id, int position) {
        return service().getOrderPage(token(), id, position).compose(RxSchedulers.ioMain());
    }

    public static Observable<OrderInfoBean> getOrderByNo(String orderNo) {
        return service().getOrderByNo(token(), orderNo).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> updateOrderStatus(String uid, String orderNo) {
        return service().updateOrderStatus(token(), uid, orderNo).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> cancelOrder(String orderNo, String reason) {
        return service().cancelOrder(token(), orderNo, reason).compose(RxSchedulers.ioMain());
    }

    public static Observable<GenerateOrderBean> generateOrder(int productId, int projectType) {
        return service().generateOrder(token(), productId, projectType).compose(RxSchedulers.ioMain());
    }

    /** The pay link for these instalments (their ids) of the order. */
    public static Observable<GenerateOrderBean> payStaging(String orderNo, int projectType, int productId, List<Integer> stageIds) {
        // stageIds are joined the same way, so instalments 4 and 7 become "4,7".
        return service().payStaging(token(), orderNo, projectType, productId, TextUtils.join(",", stageIds)).compose(RxSchedulers.ioMain());
    }

    /**
     * It is package-private, so other classes in this package can reuse the same token lookup.
     */
    static String token() {
        return DataPreferences.getInstance().getCourseSchoolToken();
    }

    private static MyOrderService service() {
        // create is called once for each request.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(MyOrderService.class);
    }
}
