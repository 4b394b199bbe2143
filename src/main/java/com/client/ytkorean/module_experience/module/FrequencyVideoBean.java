package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * A self-study class's own video and the course it advertises (api/experience/selfClassVideo):
 * the banner image, the player's ad and the link both open.
 */
public class FrequencyVideoBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String linkUrl;
        public String adImage;
        /** Where the player's ad pops in (the seek bar's progress; 0: no ad), its image is playerAdTitle. */
        public int playerAdImage;
        public String playerAdTitle;
        public VideoBean video;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getAdImage() {
            return adImage;
        }

        public int getPlayerAdImage() {
            return playerAdImage;
        }

        public String getPlayerAdTitle() {
            return playerAdTitle;
        }

        public VideoBean getVideo() {
            return video;
        }

        public static class VideoBean implements Serializable {
            public String title;
            public String videoUrl;

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
