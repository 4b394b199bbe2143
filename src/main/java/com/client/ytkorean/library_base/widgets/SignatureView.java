/*
 * Records a handwritten signature and composes it into a contract image. Each touch stroke builds
 * a smoothed Path. On finger-up the stroke is painted into an offscreen bitmap and added to
 * drawPaths, and onDraw shows that bitmap plus any stroke still in progress. onSizeChanged creates
 * the paint, bitmap and lists, so drawing and clear depend on the view having been sized. The
 * contract methods inflate a bottom layout, fill in the signature bitmap and the date, save the
 * result as BottomSign.png and post a ContractsPicturesEvent carrying the image paths.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsPicturesEvent;
import com.client.ytkorean.library_base.utils.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:手写签名
 */
public class SignatureView extends View {
    /**
     * Stroke width read by initPaint; setPaintWidth turns values of 0 or below into 10.
     */
    public int paintWidth = 10;
    public int paintColor = Color.BLACK;
    public int bgColor = Color.TRANSPARENT;

    public Paint paint;
    public Bitmap bitmap;
    public Canvas canvas;
    public Path path;
    /**
     * Last point added to the path; movePath curves through it toward the midpoint of the next
     * point.
     */
    public float lastX, lastY;
    /**
     * Finished strokes in drawing order, which redrawAll replays; in the code shown, undoPaths is
     * only ever cleared.
     */
    public List<DrawPath> drawPaths;

    public List<DrawPath> undoPaths;

    public DrawPath currentDrawPath;

    public CommitCallback callback;

    /**
     * Holds the Paint by reference, and initPaint creates a new Paint each time, so strokes drawn
     * before a colour or width change keep their old style.
     */
    public class DrawPath {
        public Paint paint;
        public Path path;
    }

    public interface CommitCallback {
        /**
         * Receives the index of the stroke just committed, e.g. 2 for the third stroke.
         */
        void doRight(int position);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void startPath(MotionEvent event) {
        path = new Path();
        float x = event.getX(), y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(x, y);
        currentDrawPath = new DrawPath();
        currentDrawPath.path = path;
        currentDrawPath.paint = paint;
    }

    public final void movePath(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 3 px on both axes are skipped. E.g. from (10,10), a move to (12,11) is
        // ignored, while (16,10) adds a curve with control (10,10) ending at (13,10).
        if (dx >= 3 || dy >= 3) {
            float cx = (x + lastX) / 2;
            float cy = (y + lastY) / 2;

            path.quadTo(lastX, lastY, cx, cy);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Starts from a blank bitmap and replays every stored stroke, so removed strokes disappear.
     */
    public final void redrawAll() {
        resetCanvas();

        for (DrawPath bufPath : this.drawPaths) {
            canvas.drawPath(bufPath.path, bufPath.paint);
        }

        invalidate();
    }

    public final void resetCanvas() {
        // A new bitmap is made on every call; Bitmap.createBitmap throws when the width or height
        // is 0, so the view must already have a size.
        this.bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        this.canvas.drawColor(this.bgColor);
    }

    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.paintWidth);
        this.paint.setColor(this.paintColor);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth <= 0 ? 10 : paintWidth;
        this.initPaint();
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        this.initPaint();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops scrolling parents from taking over the gesture partway through a stroke.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    public Bitmap getBitMap() {
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap cache = this.getDrawingCache();
        // The copy stays valid after the drawing cache is disabled; the result is null when no
        // cache could be built.
        Bitmap bm = cache == null ? null : cache.copy(cache.getConfig(), false);
        this.setDrawingCacheEnabled(false);
        return bm;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap holds committed strokes, and path is the stroke still being drawn, if any.
        canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.paint);
        if (this.path != null) {
            canvas.drawPath(this.path, this.paint);
        }

    }

    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.initPaint();
        this.resetCanvas();
        // A resize discards all strokes: the lists are replaced and the bitmap starts blank.
        drawPaths = new ArrayList<>();
        undoPaths = new ArrayList<>();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Actions 0, 1 and 2 are MotionEvent down, up and move; other actions only trigger a
        // redraw.
        switch (event.getAction()) {
            case 0:
                this.startPath(event);
                break;
            case 1:
                // Commits the stroke into the bitmap so it survives after path is cleared.
                this.canvas.drawPath(this.path, this.paint);
                drawPaths.add(currentDrawPath);
                if (this.callback != null) {
                    callback.doRight(drawPaths.size() - 1);
                }
                // Cleared so onDraw stops drawing this stroke separately on top of the bitmap.
                this.path = null;
                break;
            case 2:
                this.movePath(event);
        }

        this.invalidate();
        return true;

    }

    public void setCallback(CommitCallback callback) {
        this.callback = callback;
    }

    public void setBgColor(@ColorInt int color) {
        // Takes effect only at the next resetCanvas, e.g. after a resize or clear.
        bgColor = color;
    }

    public void clear() {
        // Does nothing when no stroke has been committed.
        if (this.drawPaths != null && this.drawPaths.size() > 0) {
            this.drawPaths.clear();
            this.undoPaths.clear();
            this.redrawAll();
        }
    }

    /*********************************合同相关**************************************/

    public void exportContract(Activity activity, SignatureView signatureView) {
        // Export adds a capture of a second signature view into mAudioSignImage; saveContract
        // passes null and leaves that image unset.
        composeContract(activity, signatureView);
    }

    public void saveContract(Activity activity) {
        composeContract(activity, null);
    }

    public void composeContract(Activity activity, SignatureView signatureView) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_contracts_bottom, null);
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // Width comes from Constants.screenWidth and height from the display metrics.
        layoutContract(view, Constants.screenWidth, height, signatureView);
    }

    public void layoutContract(View view, int width, int height, SignatureView signatureView) {
        view.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // The exact width with an AT_MOST height lets the layout end up shorter than the screen.
        // The view is laid out again at its measured size before it is captured.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        ImageView mSignImage = (ImageView) view.findViewById(R.id.mSignImage);
        ImageView mAudioSignImage = (ImageView) view.findViewById(R.id.mAudioSignImage);
        TextView mTime1 = (TextView) view.findViewById(R.id.mTime1);
        TextView mTime2 = (TextView) view.findViewById(R.id.mTime2);
        mTime1.setText(TimeUtil.longToString(System.currentTimeMillis(), "yyyy\u5e74MM\u6708dd\u65e5"));
        // Both date fields show the current time formatted with the same pattern.
        mTime2.setText(TimeUtil.longToString(System.currentTimeMillis(), "yyyy\u5e74MM\u6708dd\u65e5"));

        // Only committed strokes are in this bitmap; a stroke still being drawn is not included.
        mSignImage.setImageBitmap(this.bitmap);
        if (signatureView != null) {
            Bitmap bitmap = captureView(signatureView);
            mAudioSignImage.setImageBitmap(bitmap);
        }
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        saveViewAsPng(view, Constants.getSavePath() + "BottomSign.png");
    }

    public final void saveViewAsPng(View v, String pngPath) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(1048576);
        v.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap b = this.captureView(v);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] buf = out.toByteArray();
        if (buf != null) {
            File imgFile = new File(pngPath);
            // The old file is deleted first so the write replaces it. Write errors are only
            // printed, and the event is still posted afterwards.
            if (imgFile.exists()) {
                imgFile.delete();
            }

            try {
                FileOutputStream os = new FileOutputStream(imgFile);
                os.write(buf);
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //发送图片路径
        EventBus.getDefault().post(new ContractsPicturesEvent(Constants.getSavePath() + "TopInfo.png", pngPath));

        // Detaching the images keeps the inflated layout from holding on to the signature bitmaps.
        if (v.findViewById(R.id.mAudioSignImage) != null) {
            ((ImageView) v.findViewById(R.id.mAudioSignImage)).setImageDrawable(null);
        }
        if (v.findViewById(R.id.mSignImage) != null) {
            ((ImageView) v.findViewById(R.id.mSignImage)).setImageDrawable(null);
        }
        v.destroyDrawingCache();
    }

    public Bitmap captureView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // The bitmap matches the view's current size, e.g. 1080×600 for a 1080×600 view, so the
        // view must already be laid out with a nonzero size. White is filled first because the
        // bitmap starts transparent.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }
}
