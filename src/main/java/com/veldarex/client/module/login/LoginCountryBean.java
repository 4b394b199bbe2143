package com.veldarex.client.module.login;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The countries and regions a phone number can be from, with their calling codes.
 */
public class LoginCountryBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int phonecode;
        public String nameZh;

        public int getPhonecode() {
            return phonecode;
        }

        public String getNameZh() {
            return nameZh;
        }
    }
}
