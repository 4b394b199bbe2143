package com.client.ytkorean.library_base.module;

import java.io.Serializable;
import java.util.Map;

/**
 * The app config (api/appConfig): the download promotion, the WeChat switch, the new-user gift
 * flag, the contact windows ("winType4", "winType5", ...) keyed by type and the trial-course
 * booking's settings.
 */
public class AppConfig extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public Download download;
        public WxSwitch wxSwitch;
        public UserExtend userExtend;
        public Map<String, AllWindowData> allWindow;
        public String fiftySound;
        public CourseRefuel courseRefuel;
        /** 1: the login screen offers WeChat login. */
        public int wechatLoginOpen;

        public Download getDownload() {
            return download;
        }

        public WxSwitch getWxSwitch() {
            return wxSwitch;
        }

        public UserExtend getUserExtend() {
            return userExtend;
        }

        public Map<String, AllWindowData> getAllWindow() {
            return allWindow;
        }

        public String getFiftySound() {
            return fiftySound;
        }

        public CourseRefuel getCourseRefuel() {
            return courseRefuel;
        }

        public int getWechatLoginOpen() {
            return wechatLoginOpen;
        }

        public static class Download implements Serializable {
            public String testOverIconUrl;
            public String url;

            public String getTestOverIconUrl() {
                return testOverIconUrl;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class WxSwitch implements Serializable {
            public int wx;

            public int getWx() {
                return wx;
            }
        }

        public static class UserExtend implements Serializable {
            public String isGet;

            public String getIsGet() {
                return isGet;
            }
        }

        /**
         * The trial-course booking: the advanced course's page, and how a booking is made
         * (appointmentSwitch 0: the user chooses the days, 1: the advisor arranges them).
         */
        public static class CourseRefuel implements Serializable {
            public String advancedCourse;
            public int appointmentSwitch;

            public String getAdvancedCourse() {
                return advancedCourse;
            }

            public int getAppointmentSwitch() {
                return appointmentSwitch;
            }
        }

        /**
         * A contact window: the WeChat account to add, its message and a mini program path.
         */
        public static class AllWindowData implements Serializable {
            public String winWeixin;
            public String winMsg;
            public String miniprogramPath;

            public String getWinWeixin() {
                return winWeixin;
            }

            public String getWinMsg() {
                return winMsg;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }
        }
    }
}
