package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * A course contract to sign: the image of its terms.
 */
public class ContractsBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String contractImg;

        public String getContractImg() {
            return contractImg;
        }
    }
}
