/*
 * Binds each row of an order list. Each item is either an ordinary order (type 0,
 * item_order_normal, OrderListBean) or an instalment order (type 1, item_order_staging,
 * OrderStagingListBean). convert first sets the status label and buttons from the order status,
 * then fills the cover, names, price, times and order number. Instalment rows also get a nested
 * list driven by OrderStagingAdapter, a header from buildStagingHeader that totals what has been
 * paid, and pay buttons that pass the chosen instalment positions to
 * OrderInfoActivity.startWithStaging. Row clicks and copy-button clicks are left to the adapter's
 * item child click listener.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderStagingAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public OrderTypeListAdapter(List<MultiItemEntity> data) {
        super(data);
        // The numbers must match each bean's getItemType(), because convert casts on that number
        // alone: a type-0 item that is not an OrderListBean throws ClassCastException at the cast.
        addItemType(0, R.layout.item_order_normal);
        addItemType(1, R.layout.item_order_staging);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                OrderListBean orderListBean = (OrderListBean) item;
                // Status 0 is unpaid (green label, pay button shown, sign hidden), 1 is paid (grey
                // label, sign shown), and 2 and 3 share the red closed label with both hidden.
                switch (orderListBean.getData().getOrder().getStatus()) {
                    case 0:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        break;
                }
                // The corner radius is 5dp, converted to pixels for the current screen density.
                ImageLoader.getInstance().loadRoundedDefault((ImageView) helper.getView(R.id.mCover), orderListBean.getData().getImg(), DensityUtil.dip2px(mContext, 5.0F));
                helper.setText(R.id.mOrderType, orderListBean.getData().getProName());
                helper.setText(R.id.mOrderTitle, orderListBean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag, orderListBean.getData().getCommodityDesc());
                helper.setText(R.id.mOrderPrice, String.format("￥%s", orderListBean.getData().getOrder().getPrice()));
                // Timestamps go through TimeUtil.longToString with a second-precision pattern; the
                // labels read creation time, order number and, below, pay time.
                helper.setText(R.id.mOrderCreateTime, String.format("创建时间：%s", TimeUtil.longToString(orderListBean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum, String.format("订单编号：%s", orderListBean.getData().getOrder().getOrderNo()));
                // A payTime of 0 is taken as never paid. Both branches set the visibility because
                // recycled holders keep the previous row's state.
                if (orderListBean.getData().getOrder().getPayTime()!=0){
                    helper.setText(R.id.mOrderPayTime, String.format("支付时间：%s",
                            TimeUtil.longToString(orderListBean.getData().getOrder().getPayTime(), "yyyy-MM-dd HH:mm:ss")));
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }

                // No listener for these clicks is set in this class; the code that uses the
                // adapter supplies it to act on them.
                helper.addOnClickListener(R.id.item_all,R.id.mOrderNumCopy);
                break;
            case 1:
                OrderStagingListBean orderStagingBean = (OrderStagingListBean) item;
                switch (orderStagingBean.getData().getOrder().getStatus()) {
                    case 0:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mStagPay).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                        break;
                }
                ImageLoader.getInstance().loadRoundedDefault((ImageView) helper.getView(R.id.mCover), orderStagingBean.getData().getImg(), DensityUtil.dip2px(mContext, 5.0F));
                helper.setText(R.id.mOrderType, orderStagingBean.getData().getProName());
                helper.setText(R.id.mOrderTitle, orderStagingBean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag, orderStagingBean.getData().getCommodityDesc());
                helper.setText(R.id.mOrderPrice, String.format("￥%s", orderStagingBean.getData().getOrder().getPrice()));
                helper.setText(R.id.mOrderCreateTime, String.format("创建时间：%s", TimeUtil.longToString(orderStagingBean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum, String.format("订单编号：%s", orderStagingBean.getData().getOrder().getOrderNo()));
                if (orderStagingBean.getData().getOrder().getPayTime()!=0){
                    helper.setText(R.id.mOrderPayTime, String.format("支付时间：%s", TimeUtil.longToString(orderStagingBean.getData().getOrder().getPayTime(), "yyyy-MM-dd HH:mm:ss")));
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }
                // Without instalments, both the nested list and mStagPay are hidden, overriding
                // the mStagPay shown for status 0 above, so this check must stay after the status
                // switch.
                if (orderStagingBean.getData().getOrder().getPayInstallments() != null && orderStagingBean.getData().getOrder().getPayInstallments().size() > 0) {
                    helper.getView(R.id.mStagingInfo).setVisibility(View.VISIBLE);
                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).setLayoutManager(new LinearLayoutManager(mContext));
                    OrderStagingAdapter adapter = new OrderStagingAdapter(orderStagingBean.getData().getOrder().getPayInstallments());
                    // Passing the status lets OrderStagingAdapter hide the checkboxes of closed
                    // orders (status 2 or 3).
                    adapter.setOrderStatus(orderStagingBean.getData().getOrder().getStatus());
                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).setAdapter(adapter);
                    // The header takes adapter position 0, so instalments start at 1: the first
                    // prints as stage 1, and toggleSelection(0) stores position 1.
                    adapter.setHeaderView(buildStagingHeader(orderStagingBean.getData().getOrder()));
                    // Selection is allowed only while the order is unpaid. toggleSelection uses
                    // this position as a raw data index and ignores instalments that are already
                    // paid.
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                        if (orderStagingBean.getData().getOrder().getStatus() == 0) {
                            adapter.toggleSelection(position);
                        }
                    });
                    helper.getView(R.id.mGoPay).setOnClickListener(v -> {
                        // Nothing opens until at least one instalment is selected. The positions
                        // passed on include the header offset, and the cast holds because the
                        // adapter's selection list is an ArrayList.
                        if (ArrayListUtil.isNotEmpty(adapter.getSelectedPositions()))
                            OrderInfoActivity.startWithStaging(mContext, orderStagingBean.getData().getOrder().getOrderNo(), (ArrayList<Integer>) adapter.getSelectedPositions());
                    });
                    helper.getView(R.id.mPayAll).setOnClickListener(v -> {
                        // selectAll replaces the selection with every instalment's position,
                        // header offset included, whether or not that instalment is already paid,
                        // and the returned list is passed on directly.
                        OrderInfoActivity.startWithStaging(mContext, orderStagingBean.getData().getOrder().getOrderNo(), (ArrayList<Integer>) adapter.selectAll());

                    });

                } else {
                    helper.getView(R.id.mStagingInfo).setVisibility(View.GONE);
                    helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.item_all,R.id.mOrderNumCopy);
                break;
        }
    }


    /**
     * Sums the prices of instalments whose status is 1, parsing each price string; a price that
     * fails to parse is logged and skipped. convert calls this only when the instalment list is
     * non-null and non-empty. Example: an order price of 1000 with paid instalments 300 and 200.5
     * and one unpaid 500 gives 完整版需￥1000 (已付款￥500.50).
     */
    public final View buildStagingHeader(OrderNormalBean.DataBean.OrderBean orderBean) {
        View head = View.inflate(mContext, R.layout.head_staging_list, null);
        TextView headText = (TextView) head.findViewById(R.id.mHeadTitle);
        double sumPaid = 0;
        for (int i = 0; i < orderBean.getPayInstallments().size(); i++) {
            if (orderBean.getPayInstallments().get(i).getStatus() == 1) {
                try {
                    sumPaid += Double.parseDouble(orderBean.getPayInstallments().get(i).getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String text = String.format("完整版需￥%s (已付款￥%.2f)",
                orderBean.getPrice(), sumPaid);
        // Both the full price and the paid total, each with its ￥ prefix, are recoloured red
        // inside the header text.
        headText.setText(SpannableUtil.changeTextColor(Color.parseColor("#dd2925"),
                new CustomSpannableString(text),
                String.format("￥%s", orderBean.getPrice()), String.format("￥%.2f", sumPaid)));

        return head;
    }
}
