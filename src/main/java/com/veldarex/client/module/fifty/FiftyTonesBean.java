package com.veldarex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The study list of the 40 letters: its lines, each with its letters, type and best test stars.
 * A line is also what the home card keeps as the last line learned ("lastLearnLine").
 */
public class FiftyTonesBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public List<DoubleBean> lines;

        public List<DoubleBean> getLines() {
            return lines;
        }

        public static class DoubleBean implements Serializable {
            public int lineNum;
            public List<String> items;
            /**
             * The best test result of the line, in stars.
             */
            public int star;
            /**
             * 1 单元音, 2 双元音, 3 拼读学习, 4 辅音-松音, 5 辅音-紧音, 6 辅音-送气音, 7 辅音-鼻音.
             */
            public int type;

            public int getLineNum() {
                return lineNum;
            }

            public List<String> getItems() {
                return items;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getType() {
                return type;
            }
        }
    }
}
