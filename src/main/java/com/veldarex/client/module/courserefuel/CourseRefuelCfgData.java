package com.veldarex.client.module.courserefuel;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * The booking page's settings (api/courseRefuel/cfg): the server's time (the first day that can
 * be chosen), the page's picture and the advisor's WeChat id.
 */
public class CourseRefuelCfgData extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public long currentTime;
        public String img;
        public String wx;

        public long getCurrentTime() {
            return currentTime;
        }

        public String getImg() {
            return img;
        }

        public String getWx() {
            return wx;
        }
    }
}
