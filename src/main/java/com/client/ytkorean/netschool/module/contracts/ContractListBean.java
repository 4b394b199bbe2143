package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The student's contracts: a signed one has its image's address; an unsigned one the step its
 * signing resumes at (domain).
 */
public class ContractListBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public int domain;
        public String photoAdress;

        public int getDomain() {
            return domain;
        }

        public String getPhotoAdress() {
            return photoAdress;
        }
    }
}
