/*
 * Shows a swipeable guide of four full-screen images with a page indicator, and has no presenter.
 * Only the last page shows the begin button. Tapping it stores SPLASH_VERSION = 1 in shared
 * preferences and then opens MainActivity. Pages are inflated on demand by the PagerAdapter and
 * removed when the pager discards them.
 */
package com.veldarex.client.ui.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.veldarex.client.R;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.widgets.SplashIndicatorView;

public class SplashActivity extends BaseActivity {

    public ViewPager mViewPager;
    public SplashIndicatorView mSplashIndicatorView;
    /**
     * One page per entry. The page count and the last-page test are both derived from this array's
     * length.
     */
    private int[] guideImages = new int[]{
            R.drawable.yindao1_0415,
            R.drawable.yindao2_0415,
            R.drawable.yindao3_0415,
            R.drawable.yindao4_0415,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void initListener() {

    }

    @Override
    public MvpPresenter createPresenter() {
        // null means no presenter backs this screen.
        return null;
    }

    @Override
    public void initData() {
        // instantiateItem returns the inflated view itself, which is why isViewFromObject can
        // compare by identity and destroyItem can cast the object back to a View.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.activity_spalsh_item, container,false);
                ImageView iv_bg= (ImageView) view.findViewById(R.id.iv_bg);
                iv_bg.setImageResource(guideImages[position]);
                View tv_begin = view.findViewById(R.id.tv_begin);
                // With four images, only position 3 shows the begin button.
                if(position == guideImages.length -1)
                    tv_begin.setVisibility(View.VISIBLE);
                else
                    tv_begin.setVisibility(View.GONE);
                // The listener is attached on every page, but the button can only be tapped where
                // it is visible.
                tv_begin.setOnClickListener(v -> {
                    SharedPreferenceUtil.put(SplashActivity.this,"SPLASH_VERSION",1);
                    gotoActivity(MainActivity.class);
                });

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Attached after setAdapter, so the pager already has its pages when the indicator is
        // bound.
        mSplashIndicatorView.setViewPager(mViewPager);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
