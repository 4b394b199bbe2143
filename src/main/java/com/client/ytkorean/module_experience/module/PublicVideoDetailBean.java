package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * One public-class video (api/experience/publicVideoDetail): its video, comma-separated tags,
 * share link and the course it advertises (title, buy link, and the player's ad: its image and
 * where it pops in).
 */
public class PublicVideoDetailBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String title;
        public String tags;
        public String videoUrl;
        public String coverUrl;
        public String shareUrl;
        public String buyUrl;
        public String adTitle;
        /** Where the player's ad pops in (the seek bar's progress; 0: no ad), its image is adContent. */
        public int adImage;
        public String adContent;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTags() {
            return tags;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public int getAdImage() {
            return adImage;
        }

        public String getAdContent() {
            return adContent;
        }
    }
}
