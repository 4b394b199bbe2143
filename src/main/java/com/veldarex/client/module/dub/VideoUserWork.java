package com.veldarex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * One page of the works made on a video, most played first, and how many there are in all.
 */
public class VideoUserWork extends BaseData {

    public DataBean data;

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> getData() {
        return data == null ? null : data.list;
    }

    public int getTotal() {
        return data == null ? 0 : data.total;
    }

    public static class DataBean {
        public List<PopularVideoBean.DataBean.VideoUserWorksBean> list;
        public int total;
    }
}
