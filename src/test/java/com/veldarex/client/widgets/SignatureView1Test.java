package com.veldarex.client.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import com.client.ytkorean.library_base.utils.GsonUtil;
import com.veldarex.client.ui.fiftytones.WordPathData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracing a letter on the pad: a stroke that follows the letter's next stroke is kept, one that
 * doesn't is dropped and told as wrong; in show mode the pad takes no strokes.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureView1Test {

    private final List<String> told = new ArrayList<>();

    private static boolean stroke(SignatureView1 pad, float x1, float y1, float x2, float y2) {
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        pad.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        return pad.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void tracedStrokesAreChecked() {
        SignatureView1 pad = new SignatureView1(RuntimeEnvironment.getApplication(), null);
        pad.layout(0, 0, 200, 200);
        // ㅏ: a long down stroke, then a short one to the right
        pad.setPathData(GsonUtil.fromJson("{\"data\":[[[40,10],[40,90]],[[40,50],[65,50]]]}", WordPathData.class));
        pad.setCallback(new SignatureView1.CommitCallback() {
            @Override
            public void doRight(int position) {
                told.add("right " + position);
            }

            @Override
            public void doEroor(int position) {
                told.add("wrong " + position);
            }
        });

        pad.setMode(SignatureView1.MODE_SHOW);
        assertFalse(stroke(pad, 80, 20, 80, 180));
        pad.setMode(SignatureView1.MODE_TRACE);
        stroke(pad, 82, 22, 78, 176);
        stroke(pad, 20, 20, 180, 180);
        stroke(pad, 80, 100, 130, 100);
        assertEquals("[right 0, wrong 1, right 1]", told.toString());
        assertEquals(2, pad.drawPaths.size());
    }
}
