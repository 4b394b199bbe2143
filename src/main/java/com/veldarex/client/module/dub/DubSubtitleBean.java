/*
 * Holds a material's subtitle lines as a list of DataBean. The first fields are as sent: the times
 * as doubles, the sentence in three forms, and the speaking role as both videoRoleId and a
 * VideoRoles object borrowed from PopularVideoBean. The last three fields have setters and hold
 * the user's take while dubbing: recordStatus while the line is being recorded, and recordFinish
 * and recordFilePath once a take exists.
 */
package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A material's subtitle lines (times in seconds), each spoken by one role; the record fields hold
 * the user's take for the line while dubbing.
 */
public class DubSubtitleBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        /**
         * The times are seconds as doubles. For example, startTime 1.5 and endTime 4.25 give a
         * 2.75 second line, which is 2750 ms for a player that counts milliseconds.
         */
        public double startTime;
        public double endTime;
        public String jpSentence;
        public String romeSentence;
        public String chSentence;
        public int videoRoleId;
        public PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles videoRole;
        /** 0 not recording, 1 recording. */
        public int recordStatus;
        /**
         * Nothing here ties recordFinish to recordFilePath, so a caller that sets one sets the
         * other too.
         */
        public boolean recordFinish;
        public String recordFilePath;

        public int getId() {
            return id;
        }

        public double getStartTime() {
            return startTime;
        }

        public double getEndTime() {
            return endTime;
        }

        public String getJpSentence() {
            return jpSentence;
        }

        public String getRomeSentence() {
            return romeSentence;
        }

        public String getChSentence() {
            return chSentence;
        }

        public int getVideoRoleId() {
            return videoRoleId;
        }

        public PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles getVideoRole() {
            return videoRole;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public boolean isRecordFinish() {
            return recordFinish;
        }

        public void setRecordFinish(boolean recordFinish) {
            this.recordFinish = recordFinish;
        }

        public String getRecordFilePath() {
            return recordFilePath;
        }

        public void setRecordFilePath(String recordFilePath) {
            this.recordFilePath = recordFilePath;
        }
    }
}
