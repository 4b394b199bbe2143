/*
 * Holds the product an order buys, from a server response: its image, project name, price, name,
 * description and purchase notes. Each is a string with a getter, and none is checked or converted
 * here, so the price stays text.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The product (course) that an order buys.
 */
public class ProductInfoBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String img;
        public String proName;
        public String price;
        public String commodityName;
        public String commodityDesc;
        /**
         * The notes a buyer should read before purchase, kept as text.
         */
        public String mustKnow;

        public String getImg() {
            return img;
        }

        public String getProName() {
            return proName;
        }

        public String getPrice() {
            return price;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public String getMustKnow() {
            return mustKnow;
        }
    }
}
