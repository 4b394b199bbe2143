package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veldarex.client.R;
import com.veldarex.client.module.fifty.NumShareData;

import java.util.Locale;

/**
 * The result card of a finished round: the test's name, right answers of all, the time taken and
 * the stars earned, with a share button that a screenshot leaves out.
 */
public class NumShareCardView extends LinearLayout {

    public interface onClickShareCallBack {
        void onShareClick();
    }

    public TextView tvTestName;
    public TextView tvRightNum;
    public TextView tvTestTime;
    public RatingBar rbStar;
    public TextView tvShare;
    public onClickShareCallBack callBack;

    public NumShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_num_share_card, this);
        tvTestName = findViewById(R.id.tv_test_name);
        tvRightNum = findViewById(R.id.tv_right_num);
        tvTestTime = findViewById(R.id.tv_test_time);
        rbStar = findViewById(R.id.rb_star);
        tvShare = findViewById(R.id.tv_share);
        tvShare.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onShareClick();
            }
        });
    }

    /**
     * 0 to 3 stars: three times the share of right answers, rounded down (all right: 3).
     */
    public static int stars(int rightNum, int allCount) {
        return allCount <= 0 ? 0 : 3 * Math.min(rightNum, allCount) / allCount;
    }

    /**
     * Shows the round; returns its stars.
     */
    public int bindData(NumShareData data) {
        NumShareData.DataBean round = data.getData();
        int star = stars(round.getRightNum(), round.getAllCount());
        tvTestName.setText(round.getTestName());
        tvRightNum.setText(round.getRightNum() + "/" + round.getAllCount());
        tvTestTime.setText(String.format(Locale.US, "用时 %02d:%02d", round.getTime() / 60, round.getTime() % 60));
        rbStar.setRating(star);
        return star;
    }

    public void setScreenshotMode(boolean screenshot) {
        tvShare.setVisibility(screenshot ? View.INVISIBLE : View.VISIBLE);
    }

    public void setCallBack(onClickShareCallBack callBack) {
        this.callBack = callBack;
    }

    public void release() {
        callBack = null;
    }
}
