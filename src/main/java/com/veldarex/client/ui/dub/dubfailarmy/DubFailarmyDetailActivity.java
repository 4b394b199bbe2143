/*
 * Shows a detail page for one item: a cover header, a title and description, and a pager of part
 * lists. The item id comes from the launching intent. initView also wires the close button, the
 * sticky-header styling and the header sizing. loadData asks the presenter for the detail, and the
 * presenter calls back into showDetail or showError. showDetail fills the header and builds one
 * DubFailarmyDetailListFragment per part, and those fragments query getStickyLayout to decide when
 * pull-to-refresh may start.
 */
package com.veldarex.client.ui.dub.dubfailarmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListFragment;

import java.util.ArrayList;
import java.util.List;

public class DubFailarmyDetailActivity extends BaseActivity<DubFailarmyDetailPresenter> implements DubFailarmyDetailConstract.View {

    public ImageView ivCover;
    public TextView tvTitle;
    public TextView tvDesc;
    public TextView tvPlayCount;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public ViewPager mViewPager;
    public CustomSlidingTabLayout mCustomSlidingTabLayout;
    public LoadingDialog loadingDialog;
    /**
     * Read from the intent in readIntentExtras; it stays 0 when the intent carries no extras.
     */
    public int failId;
    /**
     * Last sticky state applied, so the listener restyles only on a change.
     */
    public boolean sticky = false;

    /**
     * The extra key here must match the one readIntentExtras reads back.
     */
    public static void start(Context context, int failId) {
        Intent intent = new Intent(context, DubFailarmyDetailActivity.class);
        intent.putExtra("faildId", failId);
        context.startActivity(intent);
    }

    public LinearLayout llTitle;
    public ImageView ivCancel;
    public RelativeLayout rlTitle;
    public View mTopView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_failarmy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * Relies on failId having been read from the intent before this call.
     */
    @Override
    public void loadData() {
        presenter.loadDetail(failId);
    }

    /**
     * readIntentExtras runs early so failId is set before any load, and the loading dialog is
     * created here so showDetail can dismiss it.
     */
    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(this);
        readIntentExtras();
        loadingDialog = createLoadingDialog();
        ivCancel.setOnClickListener((View v) -> finish());
        mStickyNestedScrollLayout.setOnStickyChangeListener(stickyTop -> {
            // Skips repeat callbacks with the same state, so the title bar is not restyled on
            // every scroll step.
            if (sticky == stickyTop) {
                return null;
            }
            sticky = stickyTop;
            // The bar goes fully opaque white when stuck and fully transparent otherwise, and the
            // text and close icon switch to dark or light to stay readable on it.
            llTitle.setBackgroundColor(Color.argb(stickyTop ? 255 : 0, 255, 255, 255));
            if (stickyTop) {
                setStatusBarMode(true);
                tvTitle.setTextColor(Color.parseColor("#0e0e0e"));//0e0e0e
                ivCancel.setImageResource(R.drawable.close_b191013);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
                ivCancel.setImageResource(R.drawable.tanchuangclose_190809);
            }

            return null;
        });
        // Posted so llTitle has been measured before its height is subtracted; the guard stops
        // work after the activity is finishing or the views are gone.
        llTitle.post(() -> {
            if (isFinishing() || rlTitle == null || mTopView == null) {
                return;
            }
            int width = DensityUtil.getScreenWidth(DubFailarmyDetailActivity.this);
            // cover height is 620/1500 of the screen width
            float coverHeight = width * 0.41333333F;
            ViewGroup.LayoutParams params = rlTitle.getLayoutParams();
            params.height = (int) coverHeight;
            rlTitle.setLayoutParams(params);

            // The top spacer fills the cover area below the title bar. For example, a 1080px-wide
            // screen gives a cover of about 446.4, cast to 446, and a 150px bar leaves a 296px
            // spacer.
            int topHeight = (int) (coverHeight - llTitle.getMeasuredHeight());
            params = mTopView.getLayoutParams();
            params.height = topHeight;
            mTopView.setLayoutParams(params);

        });


    }

    /**
     * Called by the presenter only after a "success" response with non-null data.
     */
    @Override
    public void showDetail(BaseDataT<DubFailarmysBean.DataBean> bean) {
        loadingDialog.dismiss();
        DubFailarmysBean.DataBean dataBean = bean.getData();
        initViewPager(dataBean);

        tvTitle.setText(dataBean.getTitle());
        tvDesc.setText(dataBean.getDesc());
        tvPlayCount.setText(0 + "次配音");
        ImageLoader.getInstance().loadImage(ivCover, dataBean.getBackImg());
    }

    /**
     * Without extras, failId keeps its previous value.
     */
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            failId = bundle.getInt("faildId");
        }
    }

    public StickyNestedScrollLayout getStickyLayout() {
        return mStickyNestedScrollLayout;
    }

    @Override
    public DubFailarmyDetailPresenter createPresenter() {
        return new DubFailarmyDetailPresenter(this);
    }

    /**
     * Empty or null parts leave the pager without an adapter. A single part still gets a page, but
     * its tab strip is hidden.
     */
    public final void initViewPager(DubFailarmysBean.DataBean dataBean) {
        List<DubFailarmysBean.DataBean.VideoPartsBean> partsList = dataBean.getVideoParts();
        if (partsList == null || partsList.isEmpty()) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // With exactly one part, only that part is added and the tabs are hidden; with two or
        // more, every part gets a page and a tab title in list order.
        if (partsList.size() < 2) {
            DubFailarmysBean.DataBean.VideoPartsBean bean = partsList.get(0);
            fragments.add(DubFailarmyDetailListFragment.newInstance(bean.getId(), bean.getMeaning()));
            titles.add(bean.getPart());
            mCustomSlidingTabLayout.setVisibility(View.GONE);
        } else {
            for (DubFailarmysBean.DataBean.VideoPartsBean bean : partsList) {
                fragments.add(DubFailarmyDetailListFragment.newInstance(bean.getId(), bean.getMeaning()));
                titles.add(bean.getPart());
            }
            mCustomSlidingTabLayout.setVisibility(View.VISIBLE);
        }


        // Pages come from the prebuilt fragments list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        // only the visible page is resumed.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side alive, so switching tabs does not recreate their
        // lists.
        mViewPager.setOffscreenPageLimit(3);

        // The titles array is in the same order as the fragments, so tab i selects page i.
        mCustomSlidingTabLayout.setViewPager(mViewPager, titles.toArray(new String[]{}));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
