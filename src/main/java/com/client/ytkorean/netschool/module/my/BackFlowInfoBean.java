package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The course adviser's contact for a bought product: the QR code to add them.
 */
public class BackFlowInfoBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}
