/*
 * Holds the student's next unpaid instalment from a server response: its id, order number, price
 * and due date, each read through a getter.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The student's next unpaid instalment, if any.
 */
public class HomeStagSignBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String orderNo;
        public String price;
        /**
         * Unlike the long time values in other responses, the due date is text, so any date
         * arithmetic must parse it first.
         */
        public String dueDate;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }

        public String getDueDate() {
            return dueDate;
        }
    }
}
