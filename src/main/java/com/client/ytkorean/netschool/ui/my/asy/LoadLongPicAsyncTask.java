package com.client.ytkorean.netschool.ui.my.asy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.event.LoadLongPicEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a long picture and cuts it into pieces of equal height, none taller than a view can
 * draw at once, and posts them in a LoadLongPicEvent (an empty one when the download fails).
 */
public class LoadLongPicAsyncTask extends AsyncTask<String, Void, List<Bitmap>> {
    private static final int MAX_PIECE_HEIGHT = 2048;

    @Override
    protected List<Bitmap> doInBackground(String... urls) {
        List<Bitmap> pieces = new ArrayList<>();
        try (InputStream in = new URL(urls[0]).openStream()) {
            Bitmap whole = BitmapFactory.decodeStream(in);
            if (whole == null) {
                return pieces;
            }
            int count = (whole.getHeight() + MAX_PIECE_HEIGHT - 1) / MAX_PIECE_HEIGHT;
            int height = whole.getHeight() / count;
            for (int i = 0; i < count; i++) {
                int top = i * height;
                int pieceHeight = i == count - 1 ? whole.getHeight() - top : height;
                pieces.add(count == 1 ? whole : Bitmap.createBitmap(whole, 0, top, whole.getWidth(), pieceHeight));
            }
            if (count > 1) {
                whole.recycle();
            }
        } catch (Exception e) {
            LogUtil.d("LoadLongPic", String.valueOf(e.getMessage()));
        }
        return pieces;
    }

    @Override
    protected void onPostExecute(List<Bitmap> pieces) {
        EventBus.getDefault().post(new LoadLongPicEvent(pieces));
    }
}
