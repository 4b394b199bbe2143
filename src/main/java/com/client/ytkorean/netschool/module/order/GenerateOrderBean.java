package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * A new order, or the instalments chosen for payment: the order and the link that pays it.
 */
public class GenerateOrderBean extends BaseDataT<OrderNormalBean.DataBean> {
}
