/*
 * Holds the numbers of one finished round for a share card. Unlike the other response beans here,
 * data starts as an empty DataBean, so a caller can fill it through the setters. None of the
 * values are checked, so a rightNum above allCount or a negative time passes through unchanged.
 */
package com.veldarex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * A finished round as the share card shows it: right answers of all, the test's name and time.
 */
public class NumShareData extends BaseData {

    /**
     * Created with the object, so getData() returns non-null unless something assigns null to this
     * public field.
     */
    public DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int allCount;
        public int rightNum;
        public String testName;
        /**
         * Seconds.
         */
        public int time;

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getRightNum() {
            return rightNum;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
