/*
 * Carries the live class response; the DataBean holds the class and has setters only for
 * isAppointment and onlineStatus, the two values that can change after it arrives.
 */
package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * The live class: its times, title and link; onlineStatus is 0 before, 1 during, 2 after it (the
 * screens set it from the times).
 */
public class OnlineStatusBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public long startTime;
        public long endTime;
        public boolean isAppointment;
        public int appointment;
        public String title;
        public String jumpLink;
        public int onlineStatus;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * The doubled prefix follows the bean getter pattern for a boolean field named
         * isAppointment.
         */
        public boolean isIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(boolean isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getAppointment() {
            return appointment;
        }

        public String getTitle() {
            return title;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        /**
         * Expects 0, 1 or 2 as in the class comment; nothing here checks the range, so other
         * values pass through.
         */
        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }
    }
}
