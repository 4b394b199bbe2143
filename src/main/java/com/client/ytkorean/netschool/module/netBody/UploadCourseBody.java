package com.client.ytkorean.netschool.module.netBody;

import java.util.List;

/**
 * A 1-on-1 booking: the chosen slot ids, a remark, and whether it repeats every week (1) or not (0).
 */
public class UploadCourseBody {
    public int even;
    public String remark;
    public List<Integer> timeIds;

    public UploadCourseBody(int even, String remark, List<Integer> timeIds) {
        this.even = even;
        this.remark = remark;
        this.timeIds = timeIds;
    }
}
