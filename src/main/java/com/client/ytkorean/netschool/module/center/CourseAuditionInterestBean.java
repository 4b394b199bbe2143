package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Trial interest lessons grouped by tab; no screen hosted now reads them.
 */
public class CourseAuditionInterestBean extends BaseData {
}
