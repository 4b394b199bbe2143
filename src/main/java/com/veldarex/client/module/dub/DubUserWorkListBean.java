/*
 * Holds a page of works as a list of PopularVideoBean's work type, so works from this list and
 * from the recommend feed share one type.
 */
package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * One page of users' dub works.
 */
public class DubUserWorkListBean extends BaseData {

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> data;

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> getData() {
        return data;
    }
}
