/*
 * Holds a map's places as a flat list of PathsBean; the outer DataBean has no fields and only
 * groups PathsBean. Every type here is Serializable, so the whole answer can go into an Intent
 * extra and be read back on the station screen. done and total are the only fields with setters,
 * so one place's progress can be updated in place after a dialogue is finished without reloading
 * the map.
 */
package com.veldarex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The places of a map (type 1 the speaking checkpoints, type 2 the classroom), each with the
 * user's finished dialogues of its total; ratioX/ratioY place it on the screen. Travels to the
 * station screen as an extra.
 */
public class PointMapBean extends BaseData implements Serializable {

    /**
     * data is the list itself, typed as the nested PathsBean, so no object sits between the answer
     * and its places.
     */
    public List<DataBean.PathsBean> data;

    public List<DataBean.PathsBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class PathsBean implements Serializable {
            public int id;
            public int number;
            public String name;
            public String title;
            public String desc;
            public String img;
            public int total;
            public int done;
            /**
             * ratioX and ratioY are floats that give the place's position on the screen, and
             * nothing here bounds them.
             */
            public float ratioX;
            public float ratioY;

            public int getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public int getTotal() {
                return total;
            }

            /**
             * Nothing here checks that done stays at or below total.
             */
            public void setTotal(int total) {
                this.total = total;
            }

            public int getDone() {
                return done;
            }

            public void setDone(int done) {
                this.done = done;
            }

            public float getRatioX() {
                return ratioX;
            }

            public float getRatioY() {
                return ratioY;
            }
        }
    }
}
