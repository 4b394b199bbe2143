package com.veldarex.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.community.ClockData;

/**
 * The clock-in card that is shared: the day count and the day's card picture. Once it has its
 * info it asks its screen (message 1451) to have it drawn; createBitmap draws it at the screen's
 * width and hands the picture to its listener.
 */
public class CutWordShareCardView extends FrameLayout {

    public interface BitmapDoneListener {
        void onBitmapDone(Bitmap bitmap);
    }

    public Activity mActivity;
    public BitmapDoneListener mBitmapDoneListener;
    public final TextView tvDay;
    public final ImageView ivCard;

    public CutWordShareCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_cut_word_share_card, this, true);
        tvDay = findViewById(R.id.tv_day);
        ivCard = findViewById(R.id.iv_card);
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public void setmBitmapDoneListener(BitmapDoneListener listener) {
        mBitmapDoneListener = listener;
    }

    public void setStudyDay(int days) {
        tvDay.setText(getContext().getString(R.string.clock_tip_1, days));
    }

    public void setInfo(ClockData.DataBean info) {
        if (info != null && !TextUtils.isEmpty(info.getImg())) {
            ImageLoader.getInstance().loadImage(ivCard, info.getImg());
        }
        if (mActivity instanceof MvpBaseActivity && ((MvpBaseActivity) mActivity).mHandler != null) {
            ((MvpBaseActivity) mActivity).mHandler.sendEmptyMessage(1451);
        }
    }

    /**
     * Lays the card out at the screen's width (its own height) and draws it; transparent keeps the
     * background clear, else it is white.
     */
    public void createBitmap(boolean transparent) {
        int width = DensityUtil.getScreenWidth(getContext());
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getMeasuredWidth()), Math.max(1, getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!transparent) {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        if (mBitmapDoneListener != null) {
            mBitmapDoneListener.onBitmapDone(bitmap);
        }
    }
}
