package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * How many of the user's orders wait for payment.
 */
public class NotPayOrderCountBean extends BaseDataT<Integer> {
}
