/*
 * Shows a swipeable, full-screen pager of photos passed in through an Intent, starting at a chosen
 * index, and opens it only after a login check. start packs the list and index into extras, and
 * readIntentExtras reads them back. setupView then wires the views and gives the list to
 * SocialPicDetailAdapter. As pages scroll, the indicator text shows the one-based page number over
 * the list size, and back or finish closes the screen with no transition animation.
 */
package com.veldarex.client.ui.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.StatusBarUtil;
import cn.finalteam.galleryfinal.widget.GFViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class SocialPicDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public RelativeLayout titleBar;
    public ImageView backButton;
    public TextView titleText;
    public TextView indicatorText;
    public GFViewPager viewPager;
    public SocialPicDetailAdapter adapter;

    public List<PhotoInfo> photoList;
    public int index;

    @Override
    public int getLayoutId() {
        return R.layout.gf_activity_photo_preview;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Returns without opening anything when checkLoginOrRedirect returns false. The list goes in
     * as a Serializable extra, which matches the getSerializableExtra read in readIntentExtras.
     */
    public static void start(Context context, ArrayList<PhotoInfo> photoList, int index) {
        if (!MyApplication.checkLoginOrRedirect(context)) {
            return;
        }
        Intent intent = new Intent(context, SocialPicDetailActivity.class);

        intent.putExtra("index", index);
        intent.putExtra("photo_list", photoList);

        context.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // When the extra is absent, photoList stays null and that null is what the adapter
        // receives.
        if (getIntent().hasExtra("photo_list")) {
            photoList = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("photo_list");
        }

        // A missing index falls back to 0, the first photo.
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void setupView() {

        StatusBarUtil.setMode(this, false, Color.parseColor("#ff6699"));

        // bindViews must run first, because bindListeners and applyTitleStyle use the fields it
        // fills.
        bindViews();
        bindListeners();
        applyTitleStyle();

        adapter = new SocialPicDetailAdapter(photoList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // The start page is set after setAdapter so that the pager has pages to move to.
        viewPager.setCurrentItem(index);
    }

    public final void bindViews() {
        titleBar = findViewById(R.id.titlebar);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        indicatorText = findViewById(R.id.tv_indicator);
        viewPager = findViewById(R.id.vp_pager);
    }

    public final void bindListeners() {
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(backClickListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, including when the back
        // button calls finish.
        overridePendingTransition(0, 0);
    }

    public final void applyTitleStyle() {
        backButton.setImageResource(R.drawable.ic_out_0515);
        titleBar.setBackgroundColor(Color.parseColor("#ff6699"));
        titleText.setTextColor(Color.parseColor("#ffffff"));
    }

    public View.OnClickListener backClickListener = v -> finish();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Turns the zero-based pager position into a one-based label, so position 0 of 5 photos
        // reads "1/5". This local shadows the index field without changing it.
        int index = position + 1;
        indicatorText.setText(index + "/" + photoList.size());
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
