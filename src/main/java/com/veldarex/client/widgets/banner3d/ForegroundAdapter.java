/*
 * Feeds a ViewPager with banner pages built from a list of HomeSmallBean items. getCount reports
 * Integer.MAX_VALUE unless the list holds exactly one item, and instantiateItem maps each position
 * back into the list with a modulo, so the pager can keep scrolling while reusing the same items.
 * Each page is inflated from item_3d_foreground, gets a foreground and a middle image through
 * Glide, and is added to the container; destroyItem later removes that same view. Taps on the page
 * go to handleBannerClick, which logs the tap, posts an event, then opens a web page or a mini
 * program.
 */
package com.veldarex.client.widgets.banner3d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.ui.web.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ForegroundAdapter extends PagerAdapter {

    public List<PopularVideoBean.DataBean.HomeSmallBean> banners;

    public ForegroundAdapter(List<PopularVideoBean.DataBean.HomeSmallBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // With one banner the count is 1, so a single page cannot be swiped; any other size, such
        // as 3, gives Integer.MAX_VALUE pages that the modulo in instantiateItem folds back onto
        // the list.
        return banners.size() != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object returned by instantiateItem is the inflated view itself, so identity is
        // enough here.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        // The pager position can be huge, so it is folded into the list: with 3 banners, position
        // 7 gives 7 % 3 = 1, the second banner.
        final PopularVideoBean.DataBean.HomeSmallBean banner = banners.get(position % banners.size());
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_3d_foreground, container, false);
        SensorLayout sensor_layout = inflate.findViewById(R.id.sensor_layout);
        final ImageView iv_mid = inflate.findViewById(R.id.iv_mid);
        ImageView iv_foreground = inflate.findViewById(R.id.iv_foreground);
        //陀螺仪方向
        sensor_layout.setDirection(-1);
        //x轴最大倾斜角度
        sensor_layout.setDegreeXMax(60);
        //x轴最小倾斜角度
        sensor_layout.setDegreeXMin(-60);
        //y轴最大倾斜角度
        sensor_layout.setDegreeYMax(60);
        //y轴最小倾斜角度
        sensor_layout.setDegreeYMin(-60);

        // Without a foreground URL the view is made INVISIBLE rather than GONE, so it still keeps
        // its space in the layout.
        if (!TextUtils.isEmpty(banner.getForegroundUrl())) {
            // Loading with the application context ties the request to the app's lifetime rather
            // than to the page's host screen.
            Glide.with(BaseApplication.getAppContext()).load(banner.getForegroundUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Animated images are set to loop without end instead of stopping
                            // after their own loop count.
                            if (drawable instanceof GifDrawable) {
                                ((GifDrawable) drawable).setLoopCount(GifDrawable.LOOP_FOREVER);
                            }
                            return false;
                        }
                    }).into(iv_foreground);
            iv_foreground.setVisibility(View.VISIBLE);
        } else {
            iv_foreground.setVisibility(View.INVISIBLE);
        }
        // The middle image falls back to the plain image URL when no middle URL is set; if both
        // are empty the view is hidden.
        String imageUrl = banner.getMiddleImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = banner.getImageUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(BaseApplication.getAppContext()).load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (drawable instanceof GifDrawable) {
                                ((GifDrawable) drawable).setLoopCount(GifDrawable.LOOP_FOREVER);
                            }
                            return false;
                        }
                    })
                    .into(iv_mid);
            iv_mid.setVisibility(View.VISIBLE);
        } else {
            iv_mid.setVisibility(View.INVISIBLE);
        }
        // The tag holds the raw pager position, not the folded list index.
        inflate.setTag(position);
        // Both the middle image and the sensor layout open the same banner, using the container's
        // context captured above.
        iv_mid.setOnClickListener(v -> {
            handleBannerClick(banner, context);
        });
        sensor_layout.setOnClickListener(v -> {
            handleBannerClick(banner, context);
        });
        // The view must be added before it is returned, because destroyItem casts the returned
        // object back to a View and removes it.
        container.addView(inflate);
        return inflate;
    }

    public void handleBannerClick(PopularVideoBean.DataBean.HomeSmallBean data, Context context) {
        String gotoUrl = data.getGotoUrl();
        String bottom_content = data.getBottomContent();
        // The analytics event and the posted SaveUserOperationEvent are sent on every tap, even
        // when the login check below stops navigation.
        MobclickAgent.onEvent(context, "home_clockin", gotoUrl);
        //发送通知保存用户操作事件
        EventBus.getDefault().post(new SaveUserOperationEvent("banner", data.getExtendString()));
        // When prizeOpen is 1 the target opens only if checkLogin returns true; otherwise nothing
        // is opened.
        if (data.getPrizeOpen() == 1) {
            //检查登录后再跳转
            if (BaseApplication.checkLogin(context)) {
                if (!TextUtils.isEmpty(gotoUrl)) {
                    WebViewActivity.start(context, gotoUrl, context.getResources().getString(R.string.app_name), true, true, null, null, bottom_content, data.getWinWeixin(), data.getMiniprogramPath(), data.getExtendString());
                } else {
                    //如果跳转网址为空，就打开微信小程序
                    WxShareUtil.openMiniProgram(data.getMiniprogramPath());
                }
            }
        } else {
            // Without the prize flag the same choice is made with no login check: a non-empty
            // gotoUrl opens the web page, else the mini program path is used.
            if (!TextUtils.isEmpty(gotoUrl)) {
                WebViewActivity.start(context, gotoUrl, context.getResources().getString(R.string.app_name), true, true, null, null, bottom_content, data.getWinWeixin(), data.getMiniprogramPath(), data.getExtendString());
            } else {
                //如果跳转网址为空，就打开微信小程序
                WxShareUtil.openMiniProgram(data.getMiniprogramPath());
            }
        }
    }
}
