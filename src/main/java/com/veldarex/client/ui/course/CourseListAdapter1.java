/*
 * Adapts course beans into a mixed list: position 0 is a banner header holding two ViewPagers,
 * then come course rows, and when g() holds more than eight entries its last position becomes a
 * bottom row with a more button. c(int) picks the view type, c(ViewGroup, int) inflates the
 * matching holder and a(holder, position) binds it. Banner pages are fragments built from
 * liveVideoData and midBannerData under the parent fragment's child FragmentManager, rebuilt on a
 * banner bind only when a pager has no adapter yet or needReload is set.
 */
package com.veldarex.client.ui.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dreamliner.rvhelper.adapter.BaseMixtureAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.base.fragment.MvpBaseFragment;
import com.veldarex.client.module.course.CourseListData;
import com.veldarex.client.module.course.LiveVideoData;
import com.veldarex.client.module.course.MidBannerData;
import com.veldarex.client.ui.course.midbanner.MidBannerFragment;
import com.veldarex.client.ui.course.topbanner.TopBannerFragment;
import com.veldarex.client.utils.DensityUtils;
import com.veldarex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter1 extends BaseMixtureAdapter<CourseListData.DataBean.ListBean> {
    public LiveVideoData liveVideoData;
    public MvpBaseFragment parentFragment;
    public ZoomOutPageTransformer pageTransformer;
    /**
     * Each list is passed to MyPagerAdapter by reference, so clearing it also empties the pages of
     * the adapter built from it.
     */
    public List<MvpBaseFragment> topBannerFragments = new ArrayList<>();
    public List<MvpBaseFragment> midBannerFragments = new ArrayList<>();
    public MidBannerData midBannerData;
    /**
     * Set through setNeedReload; a() clears it after any banner bind, so one request causes at
     * most one rebuild.
     */
    public boolean needReload = false;

    public CourseListAdapter1(MvpBaseFragment parentFragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.parentFragment = parentFragment;
        pageTransformer = new ZoomOutPageTransformer();
    }

    public static class ItemViewHolder extends BaseViewHolder {
        public RoundedImageView ivVideoPic;
        public TextView tvVideoTitle;
        public TextView tvPlayerCount;
        public TextView tvVideoTeacher;
        public ImageView ivClPlay;

        public ItemViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class BottomViewHolder extends BaseViewHolder {
        public ImageView ivLoadMore;
        public TextView tvMore;

        public BottomViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // bind must run first, since tvMore stays null until ButterKnife fills it and this
            // call would throw NullPointerException.
            tvMore.setOnClickListener(this);
        }
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public List<MvpBaseFragment> fragments = new ArrayList<>();
        public float pageWidth = 1.0f;

        public MyPagerAdapter(FragmentManager fm, List<MvpBaseFragment> fragments) {
            super(fm);
            // The list is kept, not copied, so later changes to it change getCount.
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes this fraction of the pager width; the mid banner sets 0.70 so part
            // of the next page stays visible.
            return pageWidth;
        }

        public void setPageWidth(float pageWidth) {
            this.pageWidth = pageWidth;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which the mid banner reload in a() depends on.
            return POSITION_NONE;
        }
    }

    public static class BannerViewHolder extends BaseViewHolder {
        public TextView liveSign;
        public CustomViewPager vpTopbannner;
        public TextView courseSign;
        public CustomViewPager vpMidbannner;
        public TextView publicSign;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void a(final BaseViewHolder holder, final int position) {
        if (holder instanceof BannerViewHolder) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // A recycled banner holder keeps its pages; the pager is only built the first time or
            // when needReload is set.
            if (bannerViewHolder.vpTopbannner.getAdapter() == null || needReload) {
                // setupTopBanner appends, so the list is emptied first to keep the previous pages
                // from being added again.
                topBannerFragments.clear();
                setupTopBanner(bannerViewHolder.vpTopbannner,topBannerFragments);
            }
            if (bannerViewHolder.vpMidbannner.getAdapter() == null || needReload) {
                midBannerFragments.clear();
                // The old adapter shares midBannerFragments, so notifying it now makes it drop its
                // pages before setupMidBanner swaps in a new adapter; with no mid data the old
                // adapter stays, showing zero pages.
                if (bannerViewHolder.vpMidbannner.getAdapter() != null) {
                    bannerViewHolder.vpMidbannner.getAdapter().notifyDataSetChanged();
                }
                setupMidBanner(bannerViewHolder.vpMidbannner,midBannerFragments);
            }

            needReload = false;
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            CourseListData.DataBean.ListBean listBean = g(position);
            Glide.with(f()).load(listBean.getCoverUrl()).into(itemViewHolder.ivVideoPic);
            itemViewHolder.tvVideoTitle.setText(listBean.getCoverTitle());
            // The concatenation passes text to setText, which would read a bare int as a string
            // resource id.
            itemViewHolder.tvPlayerCount.setText(listBean.getPeopleCount() + "");
            itemViewHolder.tvVideoTeacher.setText(listBean.getAuthor());
        } else {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
        }
    }

    @Override
    public BaseViewHolder c(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Any other view type leaves holder null and returns it.
        switch (viewType) {
            case 0:
                View view0 = this.a(R.layout.item_classes_banner, parent);
                holder = new BannerViewHolder(view0);
                break;
            case 1:
                View view1 = this.a(R.layout.item_course_list, parent);
                holder = new ItemViewHolder(view1, i());
                break;
            case 2:
                View view2 = this.a(R.layout.item_course_list_bottom, parent);
                holder = new BottomViewHolder(view2, i());
                break;
        }
        return holder;
    }

    // 0: banner header, 2: bottom item once the list holds more than 8 entries, 1: course item
    @Override
    public int c(int position) {
        if (position == 0) {
            return 0;
        } else if (g().size() > 8 && position == g().size() - 1) {
            return 2;
        } else if (super.c(position) != Integer.MAX_VALUE) {
            return 1;
        } else {
            return super.c(position);
        }
    }

    public final void setupTopBanner(CustomViewPager viewPager,List<MvpBaseFragment> topBannerFragments) {
        // Each live item becomes one TopBannerFragment in list order; with none the pager is
        // hidden.
        if (liveVideoData != null && liveVideoData.getData() != null && liveVideoData.getData().size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < liveVideoData.getData().size(); i++) {
                topBannerFragments.add(TopBannerFragment.newInstance(liveVideoData.getData().get(i)));
            }
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(parentFragment.getChildFragmentManager(), topBannerFragments);
            viewPager.setAdapter(myPagerAdapter);
            // true reverses the drawing order of pages for the shared transformer, which both
            // banners use.
            viewPager.setPageTransformer(true, pageTransformer);
            // 缓存页数
            viewPager.setOffscreenPageLimit(3);
            //设置小边界
            viewPager.setPageMargin(-DensityUtils.dip2px(f(), 12.0F));
            viewPager.setPagingEnabled(true);
            // The cast needs the pager's parent to be a LinearLayout, or it throws
            // ClassCastException; the 13 and 15 dp side margins inset the pager while the negative
            // 12 dp page margin above lets neighbouring pages overlap.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dip2px(f(), 13.0F);
            layoutParams.rightMargin = DensityUtils.dip2px(f(), 15.0F);
            viewPager.setLayoutParams(layoutParams);
        } else {
            // Only visibility changes here; an adapter set on an earlier bind stays attached.
            viewPager.setVisibility(View.GONE);
        }
    }

    public final void setupMidBanner(CustomViewPager viewPager,List<MvpBaseFragment> midBannerFragments) {
        // Unlike the top banner, missing or empty data leaves the pager's visibility and adapter
        // as they were.
        if (midBannerData != null && midBannerData.getData() != null && midBannerData.getData().size() > 0) {
            for (int i = 0; i < midBannerData.getData().size(); i++) {
                midBannerFragments.add(MidBannerFragment.newInstance(midBannerData.getData().get(i)));
            }
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(parentFragment.getChildFragmentManager(), midBannerFragments);
            myPagerAdapter.setPageWidth(0.70f);
            viewPager.setAdapter(myPagerAdapter);
            viewPager.setPageTransformer(true, pageTransformer);
            // 缓存页数
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPagingEnabled(true);
        }
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /**
     * Stored only; read when a banner pager is next rebuilt.
     */
    public void setLiveVideoData(LiveVideoData liveVideoData) {
        this.liveVideoData = liveVideoData;
    }


    public void setMidBannerData(MidBannerData midBannerData) {
        this.midBannerData = midBannerData;
    }
}
