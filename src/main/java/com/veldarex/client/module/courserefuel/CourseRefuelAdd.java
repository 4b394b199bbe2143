package com.veldarex.client.module.courserefuel;

import java.io.Serializable;

/**
 * A trial-course booking as sent (api/courseRefuel/add): type 1 books the chosen days (from
 * startTime to endTime), type 2 asks the advisor to arrange them (both times 0).
 */
public class CourseRefuelAdd implements Serializable {

    public long startTime;
    public long endTime;
    public int type;

    public CourseRefuelAdd(long startTime, long endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }
}
