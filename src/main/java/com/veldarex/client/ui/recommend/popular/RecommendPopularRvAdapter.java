/*
 * Binds a mixed home list for a RecyclerView through BaseMultiItemQuickAdapter. Each item's
 * getItemType picks a layout registered in the constructor, and convert fills that layout from the
 * matching PopularVideoBean class: section titles, a refresh row, two styles of video card, and an
 * ad banner. The banner row drives an AutoViewPager with the nested ADBannerViewPagerAdapter,
 * which loops pages by taking the position modulo the item count and shows either a plain image or
 * a two-button poll. The first banner bind stores the pager and its adapter in public fields,
 * later binds reuse them, and isBannerPagerReady reads that shared state. Row clicks go to the
 * host through addOnClickListener, while banner taps open a web page or mini program themselves
 * and post EventBus events.
 */
package com.veldarex.client.ui.recommend.popular;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.event.ClickBannerEvent;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.widgets.AutoViewPager;
import com.veldarex.client.widgets.BannerBar;
import com.veldarex.client.widgets.HomeBannerIndicatorView;
import com.veldarex.client.widgets.ViewPagerScroller;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class RecommendPopularRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Set from the type 3 row each time it binds, so it always points at the most recently bound
     * banner pager; it stays null until a banner row has been bound.
     */
    public AutoViewPager bannerViewPager;//首页广告位的
    /**
     * Created once, on the first banner bind where the pager has no adapter; later binds keep this
     * instance and the list it was built with.
     */
    public ADBannerViewPagerAdapter bannerAdapter;//首页广告位的

    /**
     * Static accessor that reads the pager field of the given adapter; the page listener below
     * uses it so it reads the current field value at event time.
     */
    public static AutoViewPager getBannerViewPager(RecommendPopularRvAdapter context) {
        return context.bannerViewPager;
    }

    /**
     * Registers one layout per item type: 0 section title, 2 refresh row, 1 and 4 the two video
     * card styles, 3 the ad banner; convert casts each item to the bean class that matches its
     * type.
     */
    public RecommendPopularRvAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_recommend_popular_title);
        addItemType(2, R.layout.include_recommend_popular_refresh);
        addItemType(1, R.layout.item_recommed_video_detail);
        addItemType(4, R.layout.item_recommed_video_detail_2);
        addItemType(3, R.layout.item_recommed_small_ad);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity data) {
        // All dp-to-px conversions and image loads below use the row's own context.
        Context context = helper.itemView.getContext();
        //多种条目处理
        switch (data.getItemType()) {
            case 0:
                PopularVideoBean.TypeTitle bean = (PopularVideoBean.TypeTitle) data;
                helper.setText(R.id.tv_title, bean.getTitle());
                helper.addOnClickListener(R.id.ll_all_dub);
                // Only bgType 0 and 1 set background and padding; any other value leaves whatever
                // the recycled view already had.
                int bgType = bean.getBgType();
                boolean isFirst = bean.isFirst();
                View mLlAllDub = helper.getView(R.id.ll_all_dub);//显示更多配音
                switch (bgType) {
                    case 0:
                        helper.setBackgroundColor(R.id.ll_all_dub, Color.parseColor("#FFFFFF"));
                        helper.setBackgroundColor(R.id.fl_container, 0x00000000);
                        // Padding order is left, top, right, bottom, so type 0 uses an 18dp top
                        // inset and type 1 below uses 24dp.
                        mLlAllDub.setPadding(DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 10));
                        break;
                    case 1:
                        helper.setBackgroundRes(R.id.ll_all_dub, R.drawable.shape_home_corner_bg_top);
                        helper.setBackgroundColor(R.id.fl_container, isFirst ? Color.parseColor("#301925") : 0x00000000);//第一个item特殊处理下背景为深色
                        mLlAllDub.setPadding(DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 24), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 10));
                        break;
                }
                break;
            case 2:
                ImageView iv = helper.getView(R.id.iv_recommend_fifty_refresh);
                iv.setColorFilter(Color.parseColor("#5f80ff"));
                // The refresh icon is tinted in code, and only ll_refresh reports clicks to the
                // host.
                helper.addOnClickListener(R.id.ll_refresh);
                break;
            case 1: {
                PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean = (PopularVideoBean.DataBean.VideoUserWorksBean) data;
                String coverImageUrl = videoUserWorksBean.getVideoCoverImageUrl();
                // With no cover URL, the cover falls back to the video URL with a fixed query
                // suffix appended.
                if (TextUtils.isEmpty(coverImageUrl)) {
                    coverImageUrl = videoUserWorksBean.getUserVideoUrl() + "?vframe/jpg/offset/1";
                }
                // Cover corners are rounded by 9dp, and the same default drawable serves as
                // placeholder and error image.
                ImageLoader.getInstance().loadRounded((ImageView) helper.getView(R.id.iv_video_detail_cover), coverImageUrl, DensityUtil.dip2px(context, 9), R.drawable.default_hejinei, R.drawable.default_hejinei);

                helper.setText(R.id.tv_video_detail_play_num, FormatUtils.numFormatToWan(videoUserWorksBean.getPlayNum()));
                helper.setText(R.id.tv_video_detail_title, videoUserWorksBean.getTitle());

                // The description is built as "合辑 | ", then the content type name and " | " if
                // present, then the series title if non-empty; for example, type A with series B
                // gives "合辑 | A | B".
                String contentTypeName = "合辑 | ";
                if (videoUserWorksBean.getContentType() != null) {
                    contentTypeName = "合辑 | " + videoUserWorksBean.getContentType().getContentTypeName() + " | ";
                }
                if (videoUserWorksBean.getVideoFailarmy() != null) {
                    if (!TextUtils.isEmpty(videoUserWorksBean.getVideoFailarmy().getTitle())) {
                        contentTypeName += videoUserWorksBean.getVideoFailarmy().getTitle();
                    }
                }
                helper.setText(R.id.tv_video_detail_desc, contentTypeName);

                PopularVideoBean.DataBean.VideoUserWorksBean.UserBean user = videoUserWorksBean.getUser();
                String nickName = "";
                if (user != null) {
                    nickName = user.getNickName();
                }
                // A missing user leaves the author text empty rather than keeping a recycled name.
                helper.setText(R.id.iv_video_detail_author, nickName);
                helper.addOnClickListener(R.id.ll_content);
            }
            break;
            case 4: {
                PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean = (PopularVideoBean.DataBean.VideoUserWorksBean) data;
                String coverImageUrl = videoUserWorksBean.getVideoCoverImageUrl();
                if (TextUtils.isEmpty(coverImageUrl)) {
                    coverImageUrl = videoUserWorksBean.getUserVideoUrl() + "?vframe/jpg/offset/1";
                }
                ImageLoader.getInstance().loadRounded((ImageView) helper.getView(R.id.iv_video_detail_cover), coverImageUrl, DensityUtil.dip2px(context, 9), R.drawable.default_hejinei, R.drawable.default_hejinei);

                helper.setText(R.id.tv_video_detail_play_num, FormatUtils.numFormatToWan(videoUserWorksBean.getPlayNum()));
                helper.setText(R.id.tv_video_detail_title, videoUserWorksBean.getTitle());

                List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> videoRoles = videoUserWorksBean.getVideoRoles();
                // Only the first role counts: sex 1 appends "男声优" alone, while any other value
                // appends "女声优 | " plus that role's name; an empty or null list leaves just "合辑 |
                // ".
                String roleName = "合辑 | ";
                if (videoRoles != null && videoRoles.size() > 0) {
                    PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles videoRoles1 = videoRoles.get(0);
                    int sex = videoRoles1.getSex();
                    if (sex == 1) {
                        roleName += "男声优";
                    } else {
                        roleName += "女声优 | " + videoRoles1.getRoleName();
                    }
                }
                helper.setText(R.id.tv_video_detail_desc, roleName);

                PopularVideoBean.DataBean.VideoUserWorksBean.UserBean user = videoUserWorksBean.getUser();
                String nickName = "";
                if (user != null) {
                    nickName = user.getNickName();
                }
                helper.setText(R.id.iv_video_detail_author, nickName);
                helper.addOnClickListener(R.id.ll_content);
            }
            break;
            case 3: {
                // The banner row reads its page list from the ADBean item on every bind, but the
                // list only reaches the pager when a new adapter is created below.
                List<PopularVideoBean.DataBean.HomeSmallBean> homeSmall = ((PopularVideoBean.DataBean.ADBean) data).getHomeSmall();
                bannerViewPager = (AutoViewPager) helper.getView(R.id.mAutoViewPager);
                // A new scroller with a linear interpolator and a 500 ms duration is attached on
                // every bind, so the swipe timing is applied even when the adapter is reused.
                ViewPagerScroller scroller = new ViewPagerScroller(context, new LinearInterpolator());
                scroller.setScrollDuration(500);
                scroller.attachViewPager(bannerViewPager);
                if ((bannerViewPager.getAdapter() == null) || bannerAdapter == null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerViewPager.getLayoutParams();
                    // The height follows the screen width times a fixed factor; a 1080 px wide
                    // screen gives (int)(1080 * 0.28248587) = 305 px.
                    lp.height = (int) (DensityUtil.getScreenWidth(context) * 0.28248587f);//banner的宽高比
                    bannerViewPager.setLayoutParams(lp);
                    bannerAdapter = new ADBannerViewPagerAdapter(homeSmall, bannerViewPager);
                    bannerViewPager.setAdapter(bannerAdapter);
                    bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (getBannerViewPager(RecommendPopularRvAdapter.this).findViewWithTag(position) != null) {
                                AnimationUtil.getInstance().startScaleAnimation(getBannerViewPager(RecommendPopularRvAdapter.this).findViewWithTag(position).findViewById(R.id.btn_left), 1.0f, 1.10f, 1.0f, 700, null);
                                AnimationUtil.getInstance().startScaleAnimation(getBannerViewPager(RecommendPopularRvAdapter.this).findViewWithTag(position).findViewById(R.id.btn_right), 1.0f, 1.10f, 1.0f, 700, null);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                    //无限轮播时从中间位置开始
                    if (bannerAdapter.getCount() == Integer.MAX_VALUE) {
                        // Starting at ten full cycles makes the first shown page item 0 (for 3
                        // items, index 30 and 30 % 3 = 0) and leaves room to swipe backwards.
                        int index = (homeSmall.size()) * 10;
                        bannerViewPager.setCurrentItem(index, false);
                    }
                    HomeBannerIndicatorView mHomeBannerIndicatorView = (HomeBannerIndicatorView) helper.getView(R.id.mHomeBannerIndicatorView);
                    // The indicator is bound with the real item count, not the looping page count.
                    mHomeBannerIndicatorView.bindViewPager(bannerViewPager, homeSmall.size());
                }
            }
        }

    }

    /**
     * True only when a banner pager exists and is auto-playing, so it is false before the first
     * banner bind.
     */
    public boolean isBannerPagerReady() {
        return bannerViewPager != null && bannerViewPager.isAutoPlaying();
    }


    /**
     * Looping pager adapter for the banner; each page is an inflated view returned as the page
     * key, which is why isViewFromObject compares by identity and destroyItem removes that same
     * view.
     */
    public static class ADBannerViewPagerAdapter extends PagerAdapter {

        /**
         * Shared with the owning list item, so vote counts changed by the buttons below are
         * written back into these beans.
         */
        public List<PopularVideoBean.DataBean.HomeSmallBean> items;
        /**
         * Kept so a poll vote can stop auto-play on the pager that shows it.
         */
        public AutoViewPager viewPager;

        public ADBannerViewPagerAdapter(List<PopularVideoBean.DataBean.HomeSmallBean> items, AutoViewPager viewPager) {
            this.items = items;
            this.viewPager = viewPager;
        }

        @Override
        public int getCount() {
            // A single item gives one fixed page; any other count gives Integer.MAX_VALUE pages so
            // swiping seems endless, with instantiateItem wrapping positions back into the list.
            return items.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            // The modulo maps the huge page index back onto the list; with 4 items, page 41 shows
            // item 1.
            final PopularVideoBean.DataBean.HomeSmallBean bean = items.get(position % items.size());//数据
            final View itemView;
            // A bean with interaction data gets the poll layout with two vote buttons; any other
            // bean gets the plain image layout.
            if (bean != null && bean.getInteraction() != null) {//选择题的ITEM
                itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommed_small_ad_detail_choose, container, false);
                //处理选择事件
                String imageUrl = bean.getImageUrl();
                ImageLoader.getInstance().loadImage((ImageView) itemView.findViewById(R.id.iv_ad), imageUrl);

                ImageView mIvChooseDi = itemView.findViewById(R.id.iv_choose_di);
                RelativeLayout mRlBtn = itemView.findViewById(R.id.rl_btn);
                LinearLayout mRlResult = itemView.findViewById(R.id.rl_result);
                BannerBar mBannerBar = itemView.findViewById(R.id.banner_bar);
                TextView mTvBannerLeft = itemView.findViewById(R.id.tv_banner_left);
                TextView mTvBannerRight = itemView.findViewById(R.id.tv_banner_right);
                TextView mBtnLeft = itemView.findViewById(R.id.btn_left);
                TextView mBtnRight = itemView.findViewById(R.id.btn_right);
                TextView mTvPost = itemView.findViewById(R.id.tv_post);

                //进度条
                if ((bean.getInteraction().getLeftPer() + bean.getInteraction().getRightPer()) != 0) {
                    //大小计算
                    int mLeftPercent = (bean.getInteraction().getLeftPer() * 100) / (bean.getInteraction().getLeftPer() + bean.getInteraction().getRightPer());
                    // Integer division truncates, so the right share takes the remainder to keep
                    // the total at 100; votes of 3 and 5 give 300 / 8 = 37 and 63.
                    int mRightPercent = 100 - mLeftPercent;
                    // When both counts are zero this block is skipped and the bar and labels keep
                    // their layout defaults.
                    mBannerBar.setPercent(mLeftPercent, mRightPercent);
                    mTvBannerLeft.setText(mLeftPercent + "%");
                    mTvBannerRight.setText(mRightPercent + "%");
                }
                //进度条

                //文字按钮
                mBtnLeft.setText(bean.getInteraction().getButtonTextLeft() + "");
                mBtnRight.setText(bean.getInteraction().getButtonTextRight() + "");
                // Concatenating with "" turns a null value into the text "null" instead of failing
                // in setText.
                mTvPost.setText(bean.getInteraction().getDymamicText() + "");
                //按钮

                //处理点击事件
                if (bean.getInteraction().getClickNum() > 0) {//大于0表示已点击
                    mIvChooseDi.setVisibility(View.GONE);
                    mRlBtn.setVisibility(View.GONE);
                    mRlResult.setVisibility(View.VISIBLE);

                    mBannerBar.postInvalidate();
                }

                mBtnLeft.setOnClickListener(v -> {
                    mIvChooseDi.setVisibility(View.GONE);
                    mRlBtn.setVisibility(View.GONE);
                    mRlResult.setVisibility(View.VISIBLE);
                    // The post text starts fully transparent and the animation below brings it
                    // back in.
                    mTvPost.setAlpha(0);
                    //进度条处理--设置点击数 1
                    bean.getInteraction().setClickNum(1);
                    // The vote is counted locally before recomputing, so the bar shows the new
                    // share at once; for 3 and 5, a left vote gives 4 of 9, that is 44 and 56.
                    bean.getInteraction().setLeftPer(bean.getInteraction().getLeftPer() + 1);
                    int mLeftPercent = (bean.getInteraction().getLeftPer() * 100) / (bean.getInteraction().getLeftPer() + bean.getInteraction().getRightPer());
                    int mRightPercent = 100 - mLeftPercent;
                    mBannerBar.setPercent(mLeftPercent, mRightPercent);
                    mTvBannerLeft.setText(mLeftPercent + "%");
                    mTvBannerRight.setText(mRightPercent + "%");
                    //进度条处理
                    viewPager.stopAutoPlay();//停止自动播放
                    // Event code 1 marks a left vote; the right button posts 2 with the same bean
                    // id.
                    EventBus.getDefault().post(new ClickBannerEvent(bean.getId(), 1));
                    AnimationUtil.getInstance().startScaleAnimation(mTvPost, 0, 1.0f, 1.0f, 600, true, null);
                    mBannerBar.postInvalidate();
                });

                // Mirror of the left button, except the right count is incremented and event code
                // 2 is posted.
                mBtnRight.setOnClickListener(v -> {
                    mIvChooseDi.setVisibility(View.GONE);
                    mRlBtn.setVisibility(View.GONE);
                    mRlResult.setVisibility(View.VISIBLE);
                    mTvPost.setAlpha(0);
                    //进度条处理--设置点击数 1
                    bean.getInteraction().setClickNum(1);
                    // Same share formula as the left button; for 3 and 5, a right vote gives 300 /
                    // 9 = 33 and 67.
                    bean.getInteraction().setRightPer(bean.getInteraction().getRightPer() + 1);
                    int mLeftPercent = (bean.getInteraction().getLeftPer() * 100) / (bean.getInteraction().getLeftPer() + bean.getInteraction().getRightPer());
                    int mRightPercent = 100 - mLeftPercent;
                    mBannerBar.setPercent(mLeftPercent, mRightPercent);
                    mTvBannerLeft.setText(mLeftPercent + "%");
                    mTvBannerRight.setText(mRightPercent + "%");
                    //进度条处理
                    bean.getInteraction().setClickNum(1);
                    viewPager.stopAutoPlay();//停止自动播放
                    EventBus.getDefault().post(new ClickBannerEvent(bean.getId(), 2));
                    AnimationUtil.getInstance().startScaleAnimation(mTvPost, 0, 1.0f, 1.0f, 600, true, null);
                    mBannerBar.postInvalidate();
                });

                // Tapping the image logs an analytics event and posts a SaveUserOperationEvent
                // before any navigation, so both happen even when the login check below stops the
                // tap.
                itemView.findViewById(R.id.iv_ad).setOnClickListener(v -> {
                    String url = bean.getGotoUrl();
                    String bottomContent = bean.getBottomContent();
                    MobclickAgent.onEvent(context, "home_clockin", url);
                    // 保存用户操作
                    EventBus.getDefault().post(new SaveUserOperationEvent("banner", bean.getExtendString()));
                    if (!TextUtils.isEmpty(url)) {
                        // When prizeOpen is 1, a logged-out user gets no page at all, and a
                        // logged-in user gets the uid appended to the URL.
                        if (bean.getPrizeOpen() == 1) {
                            boolean isLogin = BaseApplication.checkLogin(container.getContext());
                            if (!isLogin) {
                                return;
                            }
                            if (!url.contains("type=")) {
                                // A URL without "type=" gets type and uid, joined with "&" if it
                                // already has a query and "?" otherwise; a URL that already has a
                                // type only gets "&uid=".
                                url += (url.contains("?") ? "&" : "?") + "type=alpacakorean&uid=" + Constants.User.uid;
                            } else {
                                url += "&uid=" + Constants.User.uid;
                            }
                        }
                        WebViewActivity.startWithExtend(context, url, context.getResources().getString(R.string.app_name), true, true, null, null, bottomContent, bean.getWinWeixin(), bean.getMiniprogramPath(), bean.getExtendString());
                    } else {
                        // An empty goto URL falls back to opening the bean's mini program path.
                        WxShareUtil.openMiniProgram(bean.getMiniprogramPath());
                    }
                });
                // The post text opens the same destination as the image, but without the prize
                // login check or the uid parameters.
                mTvPost.setOnClickListener(v -> {
                    String url = bean.getGotoUrl();
                    String bottomContent = bean.getBottomContent();
                    MobclickAgent.onEvent(context, "home_clockin", url);
                    // 保存用户操作
                    EventBus.getDefault().post(new SaveUserOperationEvent("banner", bean.getExtendString()));
                    if (!TextUtils.isEmpty(url)) {
                        WebViewActivity.startWithExtend(context, url, context.getResources().getString(R.string.app_name), true, true, null, null, bottomContent, bean.getWinWeixin(), bean.getMiniprogramPath(), bean.getExtendString());
                    } else {
                        WxShareUtil.openMiniProgram(bean.getMiniprogramPath());
                    }
                });

            } else {
                // Plain banner page: one image whose tap follows the same analytics, login and URL
                // rules as the poll image.
                itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommed_small_ad_detail, container, false);
                String url = bean.getImageUrl();
                ImageLoader.getInstance().loadImage((ImageView) itemView.findViewById(R.id.iv_ad), url);
                itemView.findViewById(R.id.iv_ad).setOnClickListener(v -> {//打开详情页
                    String url1 = bean.getGotoUrl();
                    String bottomContent = bean.getBottomContent();
                    MobclickAgent.onEvent(context, "home_clockin", url1);
                    // 保存用户操作
                    EventBus.getDefault().post(new SaveUserOperationEvent("banner", bean.getExtendString()));
                    if (!TextUtils.isEmpty(url1)) {
                        if (bean.getPrizeOpen() == 1) {
                            boolean isLogin = BaseApplication.checkLogin(container.getContext());
                            if (!isLogin) {
                                return;
                            }
                            if (!url1.contains("type=")) {
                                url1 += (url1.contains("?") ? "&" : "?") + "type=alpacakorean&uid=" + Constants.User.uid;
                            } else {
                                url1 += "&uid=" + Constants.User.uid;
                            }
                        }
                        WebViewActivity.startWithExtend(context, url1, context.getResources().getString(R.string.app_name), true, true, null, null, bottomContent, bean.getWinWeixin(), bean.getMiniprogramPath(), bean.getExtendString());
                    } else {
                        WxShareUtil.openMiniProgram(bean.getMiniprogramPath());
                    }
                });
            }
            // The tag lets the page listener in convert find this page by its position.
            itemView.setTag(position);
            // The page must be added to the container before it is returned, since the pager only
            // tracks the returned key and destroyItem removes that view later.
            container.addView(itemView);
            return itemView;
        }
    }

}
