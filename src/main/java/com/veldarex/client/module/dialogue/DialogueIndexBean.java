package com.veldarex.client.module.dialogue;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The dialogue hub's list: one row per learning way, type 1 the speaking-checkpoint map
 * (typeData1), type 2 the classroom (typeData2), each with the user's idol.
 */
public class DialogueIndexBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        public int type;
        public String idolIcon;
        public TypeData1 typeData1;
        public TypeData2 typeData2;

        public int getType() {
            return type;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public String getIdolIcon() {
            return idolIcon;
        }

        public TypeData1 getTypeData1() {
            return typeData1;
        }

        public TypeData2 getTypeData2() {
            return typeData2;
        }
    }

    /**
     * The place on the map that the user has reached.
     */
    public static class TypeData1 {
        public String site;
        public String progress;
        public String title;
        public String desc;
        public String siteImg;

        public String getSite() {
            return site;
        }

        public String getProgress() {
            return progress;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getSiteImg() {
            return siteImg;
        }
    }

    /**
     * The classroom path the user is in: done of total dialogues, in its section-th unit.
     */
    public static class TypeData2 {
        public String title;
        public String desc;
        public int total;
        public int progress;
        public int section;
        public String img;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getTotal() {
            return total;
        }

        public int getProgress() {
            return progress;
        }

        public int getSection() {
            return section;
        }

        public String getImg() {
            return img;
        }
    }
}
