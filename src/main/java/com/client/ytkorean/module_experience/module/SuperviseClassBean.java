package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * One supervised class (api/experience/superviseClass): the same record as the course tab's
 * supervise card holds.
 */
public class SuperviseClassBean extends BaseData {

    public ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean data;

    public ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean getData() {
        return data;
    }
}
