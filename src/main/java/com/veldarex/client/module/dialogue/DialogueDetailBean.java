/*
 * Holds the dialogue hub's detail answer as three card objects nested in one DataBean. The outer
 * getters reach straight through data to each card, so callers never handle DataBean themselves.
 * All fields are public, and the nested types only return them. The song card reuses HomeSongBean
 * from the recommend module, and the book card keeps its user icons in an array rather than a
 * list.
 */
package com.veldarex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.recommend.HomeSongBean;

import java.util.List;

/**
 * The hub's cards: the map place reached (dialogueData), the songs (songData) and the book being
 * learnt (bookData).
 */
public class DialogueDetailBean extends BaseData {

    public DataBean data;

    /**
     * Reads through data without a null check. Calling this, getSongData or getBookData on an
     * answer whose data is null throws NullPointerException instead of returning null, so check
     * data first when the answer may be empty.
     */
    public DialogueData getDialogueData() {
        return data.dialogueData;
    }

    public DialogueSong getSongData() {
        return data.songData;
    }

    public DialogueBook getBookData() {
        return data.bookData;
    }

    public static class DataBean {
        public DialogueData dialogueData;
        public DialogueSong songData;
        public DialogueBook bookData;
    }

    public static class DialogueData {
        public String site;
        /**
         * progress is kept as text, exactly as sent, and nothing here computes or checks it.
         */
        public String progress;
        public String title;
        public String desc;
        public String siteImg;
        public String idolIcon;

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

        public String getIdolIcon() {
            return idolIcon;
        }
    }

    public static class DialogueSong {
        public String title;
        public String subTitle;
        public List<HomeSongBean> songPath;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<HomeSongBean> getSongPath() {
            return songPath;
        }
    }

    public static class DialogueBook {
        public String bookName;
        public String bookNum;
        public String bookImg;
        public String pathTitle;
        public String pathName;
        /**
         * exerciseNum is a long while bookNum is text, so only exerciseNum can be used as a number
         * without parsing.
         */
        public long exerciseNum;
        /**
         * When userIcons is not set it stays null rather than an empty array.
         */
        public String[] userIcons;

        public String getBookName() {
            return bookName;
        }

        public String getBookNum() {
            return bookNum;
        }

        public String getBookImg() {
            return bookImg;
        }

        public String getPathTitle() {
            return pathTitle;
        }

        public String getPathName() {
            return pathName;
        }

        public long getExerciseNum() {
            return exerciseNum;
        }

        public String[] getUserIcons() {
            return userIcons;
        }
    }
}
