/*
 * Wraps one page of system notices as a list of DataBean; the list is null until a response fills
 * it. Each notice's id has no getter and is read through the public field, unlike title, content
 * and the long createTime.
 */
package com.veldarex.client.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of the system notices.
 */
public class SysNotifyBean extends BaseData {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String title;
        public String content;
        public long createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
