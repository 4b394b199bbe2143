/*
 * Keeps a wave line as a list of LineBean levels plus the highest and lowest average, each with a
 * getter and setter. The two bounds are stored apart from the list, so setLineList leaves them as
 * they were last set.
 */
package com.veldarex.client.module;

import java.io.Serializable;
import java.util.List;

/**
 * A recording's wave line: the average level of each stretch, with the lowest and highest.
 */
public class LineListData implements Serializable {

    public List<LineBean> lineList;
    public float lineAvgMax;
    public float lineAvgMin;

    public List<LineBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineBean> lineList) {
        this.lineList = lineList;
    }

    public float getLineAvgMax() {
        return lineAvgMax;
    }

    public void setLineAvgMax(float lineAvgMax) {
        this.lineAvgMax = lineAvgMax;
    }

    public float getLineAvgMin() {
        return lineAvgMin;
    }

    public void setLineAvgMin(float lineAvgMin) {
        this.lineAvgMin = lineAvgMin;
    }

    public static class LineBean implements Serializable {
        /**
         * The average level of one stretch. It is a float, so a fresh LineBean reads 0.0 until
         * setAvg is called.
         */
        public float avg;

        public float getAvg() {
            return avg;
        }

        public void setAvg(float avg) {
            this.avg = avg;
        }
    }
}
