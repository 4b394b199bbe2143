/*
 * Holds a further page of dub works as a bare list, reusing PopularVideoBean's nested work entry
 * type instead of declaring its own.
 */
package com.veldarex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The next batch of popular dub works.
 */
public class PopularVideoNextBean extends BaseData {

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> data;

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> getData() {
        return data;
    }
}
