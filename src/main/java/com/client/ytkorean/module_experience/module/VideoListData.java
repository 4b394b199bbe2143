package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * One page of self-study videos (api/experience/selfVideoList) and the skills they are filtered
 * by (口语, 听力, 阅读, 写作), each with its question types.
 */
public class VideoListData extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<TypesBean> types;
        public List<VideosBean> videos;

        public List<TypesBean> getTypes() {
            return types;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public static class TypesBean implements Serializable {
            public String name;
            public List<String> subTypes;

            public String getName() {
                return name;
            }

            public List<String> getSubTypes() {
                return subTypes;
            }
        }

        /**
         * A video and the practice it leads to (questionsTypeCode); a locked one (lockState not
         * 0) is for course members.
         */
        public static class VideosBean implements Serializable {
            public int id;
            public String title;
            public String videoUrl;
            public String coverUrl;
            public String subType;
            public String questionsTypeCode;
            public int lockState;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getSubType() {
                return subType;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public int getLockState() {
                return lockState;
            }
        }
    }
}
