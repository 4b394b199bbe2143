/*
 * Holds one dialogue's answer: DataBean carries its id, its title and the ordered boxes, and each
 * BoxsBean is a row that a multi-type list adapter places by item type. getItemType returns the
 * box's own type unchanged, so the row kinds map one to one onto the adapter's view types.
 * userAudio is the only field with a setter, which lets the screen attach the user's recording to
 * a box after loading.
 */
package com.veldarex.client.module.dialogue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One dialogue: its boxes in order. A box's type is its row kind (1 a line on the left, 2 a line
 * on the right, 4/5 pictures on the right/left); userAudio is the user's recording of the line.
 */
public class DialogueListBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String title;
        public List<BoxsBean> boxs;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<BoxsBean> getBoxs() {
            return boxs;
        }

        public static class BoxsBean implements MultiItemEntity {
            public int id;
            public int type;
            public String name;
            public String picture;
            public String korean;
            public String rome;
            public String chinese;
            public String audio;
            public String userAudio;
            public List<String> images;
            public int narratorType;

            public int getId() {
                return id;
            }

            /**
             * No mapping is done here. An unknown type value reaches the adapter as it is, so a
             * new box kind needs a view registered for that number.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public String getKorean() {
                return korean;
            }

            public String getRome() {
                return rome;
            }

            public String getChinese() {
                return chinese;
            }

            public String getAudio() {
                return audio;
            }

            public String getUserAudio() {
                return userAudio;
            }

            /**
             * Replaces any earlier recording path, and passing null sets it back to none.
             */
            public void setUserAudio(String userAudio) {
                this.userAudio = userAudio;
            }

            public List<String> getImages() {
                return images;
            }

            public int getNarratorType() {
                return narratorType;
            }
        }
    }
}
