package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * A course's rating summary: its picture and subject, how many study it, and its two
 * percentages (good reviews, and the hot-sale figure), as text without the "%".
 */
public class CourseEvaluateInfoBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String icon;
        public String projectName;
        public long studyNum;
        public String goodReputatio;
        public String hotSale;

        public String getIcon() {
            return icon;
        }

        public String getProjectName() {
            return projectName;
        }

        public long getStudyNum() {
            return studyNum;
        }

        public String getGoodReputatio() {
            return goodReputatio;
        }

        public String getHotSale() {
            return hotSale;
        }
    }
}
