/*
 * Describes the knowledge circle response: one DataBean with a use count, intro text, a WeChat id
 * and the list of data groups. Each DataGroupsBean and its images are Serializable, so one group
 * can go into a Bundle whole. The outer DataBean is not Serializable, so only a single group can
 * travel that way, not the whole circle.
 */
package com.veldarex.client.module.knowledgecircle;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The knowledge circle: its data groups, how many have used it, its intro and the WeChat id to ask.
 */
public class KnowledgeCircleData extends BaseData {

    /**
     * Null until a response fills it, so check it before chaining into getData().getDataGroups().
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int useCount;
        public String describe;
        public String wx;
        public List<DataGroupsBean> dataGroups;

        public int getUseCount() {
            return useCount;
        }

        public String getDescribe() {
            return describe;
        }

        public String getWx() {
            return wx;
        }

        public List<DataGroupsBean> getDataGroups() {
            return dataGroups;
        }

        /** One data group; it travels to the detail screen in a Bundle. */
        public static class DataGroupsBean implements Serializable {
            public int id;
            public String title;
            public String subhead;
            public String introduce;
            /**
             * btnType is a bare int. Nothing here ties its values to btnText, fileUrl,
             * androidWxCode or miniprogramPath, so the code that reads it decides which of those
             * fields apply.
             */
            public int btnType;
            public String btnText;
            public String fileUrl;
            public String androidWxCode;
            public String miniprogramPath;
            /**
             * The image class must stay Serializable along with this one. Java serialization
             * throws NotSerializableException on any non-serializable object it reaches, so
             * putting the group in a Bundle would fail.
             */
            public List<DataGroupImagesBean> dataGroupImages;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubhead() {
                return subhead;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getBtnType() {
                return btnType;
            }

            public String getBtnText() {
                return btnText;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getAndroidWxCode() {
                return androidWxCode;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }

            public List<DataGroupImagesBean> getDataGroupImages() {
                return dataGroupImages;
            }

            public static class DataGroupImagesBean implements Serializable {
                public String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
