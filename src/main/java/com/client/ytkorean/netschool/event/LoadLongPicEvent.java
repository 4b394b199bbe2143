package com.client.ytkorean.netschool.event;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Posted when a long picture has been loaded: its pieces, top to bottom (none when it failed).
 */
public class LoadLongPicEvent {
    public List<Bitmap> bitmaps;

    public LoadLongPicEvent(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }
}
