package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * One order with its instalments, as the order detail screen shows it.
 */
public class OrderInfoBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The order's own fields, plus its product, pay link and the time it must be paid by.
     */
    public static class DataBean extends OrderNormalBean.DataBean.OrderBean {
        public int commodityId;
        public String payUrl;
        public long endTime;

        public int getCommodityId() {
            return commodityId;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
