/*
 * Gson model of a server reply that carries a status code, a message and a list of entries, where
 * each entry describes one commodity, holds its single order, and that order holds a list of
 * installments. Gson fills the annotated public fields by their JSON keys. Callers usually go
 * through the getters. getOrder and getPayInstallments replace a missing nested value with an
 * empty one, so a chain such as getData().get(0).getOrder().getPayInstallments() does not hit null
 * below the entry level. getPrice falls back to the money field when price is blank.
 */
package com.client.ytkorean.netschool.module.order;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply. Only its nested types add behaviour; the outer getters return the fields as
 * they are.
 */
public class OrderNormalBean
{
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * Unlike the nested order and installments, this list has no empty fallback. It is null when
     * the reply has no "data" key, so callers must check it before iterating.
     */
    @SerializedName("data")
    public List<DataBean> data;

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public List<DataBean> getData()
    {
        return data;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    /**
     * One list entry, pairing a commodity's display fields with its payment link and order.
     */
    public static class DataBean
    {
        @SerializedName("img")
        public String img;
        @SerializedName("commodityId")
        public int commodityId;
        @SerializedName("commodityName")
        public String commodityName;
        @SerializedName("commodityDesc")
        public String commodityDesc;
        @SerializedName("proName")
        public String proName;
        @SerializedName("payUrl")
        public String payUrl;
        /**
         * Read it through getOrder rather than directly, because the field itself may be null.
         */
        @SerializedName("order")
        public OrderBean order;

        public String getImg()
        {
            return img;
        }

        public void setImg(String img)
        {
            this.img = img;
        }

        public int getCommodityId()
        {
            return commodityId;
        }

        public String getCommodityName()
        {
            return commodityName;
        }

        public String getCommodityDesc()
        {
            return commodityDesc;
        }

        public String getProName()
        {
            return proName;
        }

        public String getPayUrl()
        {
            return payUrl;
        }

        /**
         * On the first call with no order, an empty OrderBean is created and stored, so later
         * calls return that same instance and changes made to it stay on this entry. Its strings
         * start as null and its numbers as 0.
         */
        public OrderBean getOrder()
        {
            if(order == null){
                order = new OrderBean();
            }
            return order;
        }

        public void setCommodityId(int commodityId)
        {
            this.commodityId = commodityId;
        }

        public void setCommodityName(String commodityName)
        {
            this.commodityName = commodityName;
        }

        public void setCommodityDesc(String commodityDesc)
        {
            this.commodityDesc = commodityDesc;
        }

        public void setProName(String proName)
        {
            this.proName = proName;
        }

        public void setPayUrl(String payUrl)
        {
            this.payUrl = payUrl;
        }

        public void setOrder(OrderBean order)
        {
            this.order = order;
        }

        /**
         * An order record holding both a price and a money amount, kept as strings, plus a status
         * code and three long time values.
         */
        public static class OrderBean
        {
            @SerializedName("orderNo")
            public String orderNo;
            /**
             * Reached through getPrice, which substitutes money when this is blank.
             */
            @SerializedName("price")
            public String price;
            @SerializedName("money")
            public String money;
            @SerializedName("status")
            public int status;
            @SerializedName("createTime")
            public long createTime;
            @SerializedName("updateTime")
            public long updateTime;
            @SerializedName("payTime")
            public long payTime;
            @SerializedName("payInstallments")
            public List<PayInstallmentsBean> payInstallments;

            public long getPayTime()
            {
                return payTime;
            }

            public void setPayTime(long payTime)
            {
                this.payTime = payTime;
            }

            public String getOrderNo()
            {
                return orderNo;
            }

            /**
             * TextUtils.isEmpty treats both null and "" as empty. For example, price "" with money
             * "99" gives "99", and price "120" with money "99" gives "120". When both are blank,
             * money is returned unchanged, which may be null.
             */
            public String getPrice()
            {
                if(TextUtils.isEmpty(price))
                    return money;
                else
                    return price;
            }

            public String getMoney()
            {
                return money;
            }

            public int getStatus()
            {
                return status;
            }

            public long getCreateTime()
            {
                return createTime;
            }

            public long getUpdateTime()
            {
                return updateTime;
            }

            /**
             * Like getOrder, a null list is replaced by a new ArrayList and stored, so items a
             * caller adds to the returned list remain on the order.
             */
            public List<PayInstallmentsBean> getPayInstallments()
            {
                if(payInstallments == null){
                    payInstallments = new ArrayList<>();
                }
                return payInstallments;
            }

            public void setOrderNo(String orderNo)
            {
                this.orderNo = orderNo;
            }

            public void setPrice(String price)
            {
                this.price = price;
            }

            public void setMoney(String money)
            {
                this.money = money;
            }

            public void setStatus(int status)
            {
                this.status = status;
            }

            public void setCreateTime(long createTime)
            {
                this.createTime = createTime;
            }

            public void setUpdateTime(long updateTime)
            {
                this.updateTime = updateTime;
            }

            /**
             * Setting null here is allowed; the next getPayInstallments call swaps it for an empty
             * list.
             */
            public void setPayInstallments(List<PayInstallmentsBean> payInstallments)
            {
                this.payInstallments = payInstallments;
            }

            /**
             * One installment of an order, with its own id, order number, due date, price and
             * status code.
             */
            public static class PayInstallmentsBean
            {
                @SerializedName("id")
                public int id;
                @SerializedName("orderNo")
                public String orderNo;
                /**
                 * Kept as the raw string from the reply; nothing in this class parses it.
                 */
                @SerializedName("dueDate")
                public String dueDate;
                @SerializedName("price")
                public String price;
                @SerializedName("status")
                public int status;

                public int getId()
                {
                    return id;
                }

                public String getOrderNo()
                {
                    return orderNo;
                }

                public String getDueDate()
                {
                    return dueDate;
                }

                /**
                 * Returns the raw field, with none of the money fallback that OrderBean.getPrice
                 * applies.
                 */
                public String getPrice()
                {
                    return price;
                }

                public int getStatus()
                {
                    return status;
                }

                public void setId(int id)
                {
                    this.id = id;
                }

                public void setOrderNo(String orderNo)
                {
                    this.orderNo = orderNo;
                }

                public void setDueDate(String dueDate)
                {
                    this.dueDate = dueDate;
                }

                public void setPrice(String price)
                {
                    this.price = price;
                }

                public void setStatus(int status)
                {
                    this.status = status;
                }
            }
        }
    }
}
