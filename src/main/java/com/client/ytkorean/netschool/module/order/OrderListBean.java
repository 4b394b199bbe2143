package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One order paid in one go, a row of the order list.
 */
public class OrderListBean implements MultiItemEntity {

    public OrderNormalBean.DataBean data;

    public OrderListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
