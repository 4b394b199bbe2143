/*
 * Maps the stored exam plan answers and also serves as the request body for saving them. It
 * extends the BaseData from com.veldarex.client.module, not the library one that the sibling beans
 * use. Every answer is a String, including the yes or no style isJlpt.
 */
package com.veldarex.client.module.user;

import com.veldarex.client.module.BaseData;

/**
 * The user's exam plan: the six answers of the plan form. DataBean is also the body that saves it.
 */
public class TestPlanUserInfo extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String statusQuo;
        public String learningGoals;
        public String jpLevel;
        public String learningTime;
        public String isJlpt;
        public String training;

        /**
         * All six parameters are Strings. Passing them out of order still compiles but stores each
         * answer under the wrong field. The order must match the field order: status, goals,
         * level, time, JLPT, training. The class declares no no-argument constructor.
         */
        public DataBean(String statusQuo, String learningGoals, String jpLevel, String learningTime, String isJlpt, String training) {
            this.statusQuo = statusQuo;
            this.learningGoals = learningGoals;
            this.jpLevel = jpLevel;
            this.learningTime = learningTime;
            this.isJlpt = isJlpt;
            this.training = training;
        }

        public String getStatusQuo() {
            return statusQuo;
        }

        public String getLearningGoals() {
            return learningGoals;
        }

        public String getJpLevel() {
            return jpLevel;
        }

        public String getLearningTime() {
            return learningTime;
        }

        public String getIsJlpt() {
            return isJlpt;
        }

        public String getTraining() {
            return training;
        }
    }
}
