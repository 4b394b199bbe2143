package com.veldarex.client.module.song;

import java.util.List;

/**
 * A song with its sections (each a dialogue to learn). spread is 1 for the song the user is
 * playing; newest is 1 while the song is new to the user.
 */
public class SongDetailDataBean {

    public int id;
    public String name;
    public String title;
    public String img;
    public String exerciseNum;
    public String[] userIcons;
    public int spread;
    public int newest;
    public List<KorSongSection> korSongSections;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public String[] getUserIcons() {
        return userIcons;
    }

    public int getSpread() {
        return spread;
    }

    public boolean isNewest() {
        return newest == 1;
    }

    public void setNewest(int newest) {
        this.newest = newest;
    }

    public List<KorSongSection> getKorSongSections() {
        return korSongSections;
    }

    public static class KorSongSection {
        public int id;
        public String name;
        public boolean complete;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
