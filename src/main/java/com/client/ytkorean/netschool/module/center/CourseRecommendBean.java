package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Recommended courses (the course centre's recommend list); no screen hosted now reads them.
 */
public class CourseRecommendBean extends BaseData {
}
