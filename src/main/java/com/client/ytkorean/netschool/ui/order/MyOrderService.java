/*
 * Retrofit declarations of the order endpoints, whose relative paths resolve against the base URL
 * that the factory hands to ApiClient. The school token always travels as the schoolToken query
 * parameter, even on POSTs. POST bodies are form-encoded from the @Field parameters, and GETs put
 * everything in the query string. The two getOrderList overloads share a name but reach different
 * paths, orders and orderList. Each method returns an RxJava Observable that emits the parsed
 * reply bean.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The net school's order requests; each carries the school token.
 */
public interface MyOrderService {
    @GET("api/school/orders")
    Observable<OrderNormalBean> getOrderList(@Query("schoolToken") String schoolToken, @Query("type") int type,
                                             @Query("page") int page, @Query("size") int size);

    /**
     * num is already a comma-joined string at this point, because the factory does the joining.
     */
    @GET("api/school/orderList")
    Observable<OrderInfoBean> getOrderList(@Query("schoolToken") String schoolToken, @Query("uid") String uid,
                                           @Query("type") int type, @Query("status") int status, @Query("num") String num);

    @GET("api/school/notPayOrderCount")
    Observable<NotPayOrderCountBean> getNotPayOrderCount(@Query("schoolToken") String schoolToken);

    /**
     * This reads the productInfo path with the given id and returns a ProductInfoBean.
     */
    @GET("api/school/productInfo")
    Observable<ProductInfoBean> getOrderInfo(@Query("schoolToken") String schoolToken, @Query("id") int id);

    @GET("api/school/orderPage")
    Observable<OrderInfoBean> getOrderPage(@Query("schoolToken") String schoolToken, @Query("id") int id,
                                           @Query("position") int position);

    @GET("api/school/orderByNo")
    Observable<OrderInfoBean> getOrderByNo(@Query("schoolToken") String schoolToken, @Query("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("api/school/updateOrderStatus")
    Observable<BaseData> updateOrderStatus(@Query("schoolToken") String schoolToken, @Field("uid") String uid,
                                           @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("api/school/cancelOrder")
    Observable<BaseData> cancelOrder(@Query("schoolToken") String schoolToken, @Field("orderNo") String orderNo,
                                     @Field("reason") String reason);

    @FormUrlEncoded
    @POST("api/school/generateOrder")
    Observable<GenerateOrderBean> generateOrder(@Query("schoolToken") String schoolToken, @Field("productId") int productId,
                                                @Field("projectType") int projectType);

    /**
     * stageIds arrives as one comma-joined field, not as repeated fields.
     */
    @FormUrlEncoded
    @POST("api/school/payStaging")
    Observable<GenerateOrderBean> payStaging(@Query("schoolToken") String schoolToken, @Field("orderNo") String orderNo,
                                             @Field("projectType") int projectType, @Field("productId") int productId,
                                             @Field("stageIds") String stageIds);
}
