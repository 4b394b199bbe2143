package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One order paid by instalments, a row of the order list.
 */
public class OrderStagingListBean implements MultiItemEntity {

    public OrderNormalBean.DataBean data;

    public OrderStagingListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
