package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * Today's clock-in record: whether it is done, the days clocked in so far and the card picture.
 */
public class ClockData extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public boolean clock;
        public int clockDayNum;
        public String img;

        public int getId() {
            return id;
        }

        public boolean isClock() {
            return clock;
        }

        public int getClockDayNum() {
            return clockDayNum;
        }

        public String getImg() {
            return img;
        }
    }
}
