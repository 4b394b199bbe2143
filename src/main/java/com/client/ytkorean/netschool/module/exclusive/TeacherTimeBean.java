/*
 * Holds one teacher's time slots from a server response, each with an id, start and end times as
 * long values, and a status where 1 means free and anything else taken.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One teacher's half-hour slots in a time range; status 1 is free, any other value taken.
 */
public class TeacherTimeBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The slot id, the value a booking carries in UploadCourseBody.timeIds.
         */
        public int id;
        public long startTime;
        public long endTime;
        public int status;

        public int getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter, so a caller can change a slot's status on the client without another
         * request.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
