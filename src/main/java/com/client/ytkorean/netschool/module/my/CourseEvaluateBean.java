package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of a course's reviews, newest first: who wrote each, its grade (1 to 5) and text.
 */
public class CourseEvaluateBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            public String nickName;
            public String icon;
            public int grade;
            public String content;
            public long createTime;
        }
    }
}
