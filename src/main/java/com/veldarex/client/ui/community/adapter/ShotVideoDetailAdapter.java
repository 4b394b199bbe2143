/*
 * Pages through short-video posts one full-screen view per post, reusing page views removed from
 * the pager. Creating a page queues a preload of its video URL together with its position, and
 * destroying a page cancels that preload. Each page's holder gets the post and its position and
 * passes user actions, including seek bar events, to one shared listener.
 */
package com.veldarex.client.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.utils.cache.PreloadManager;

import java.util.ArrayList;
import java.util.List;

public class ShotVideoDetailAdapter extends PagerAdapter {

    public static final String TAG = "ShotVideoDetailAdapter";
    public List<CommunityBean> beans;
    public OnShotVideoAdapterListener listener;
    /**
     * Pool of page views taken off the pager, reused first-in first-out by instantiateItem.
     */
    public List<View> recycledViews = new ArrayList<>();

    public ShotVideoDetailAdapter(List<CommunityBean> beans) {
        this.beans = beans;
    }

    public void setListener(OnShotVideoAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is detached before it joins the pool, so a reused view never has two parents.
        View view = (View) object;
        container.removeView(view);
        CommunityBean bean = beans.get(position);
        if (bean != null && bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getUrl())) {
            // Cancels the preload for a page leaving the pager, matching the task added when it
            // was created.
            PreloadManager.getInstance(container.getContext()).removePreloadTask(bean.getVideo().getUrl());
        }
        recycledViews.add(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // Takes the oldest pooled view if any; otherwise a new one is inflated below.
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        }
        CommunityBean bean = beans.get(position);
        ShotVideoDetailViewHolder holder = null;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.fragment_shot_video_detail, container, false);
            holder = new ShotVideoDetailViewHolder(itemView, listener);
        } else {
            // A reused view's holder is read back from its tag, so every pooled view must carry
            // its holder as its tag.
            holder = (ShotVideoDetailViewHolder) itemView.getTag();
        }
        if (bean != null && bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getUrl())) {
            //开始预加载即将播放的视频
            LogUtil.d(TAG, "开始预加载" + bean.getVideo().getUrl());
            // The position is passed with the URL so the preloader can tell this video from other
            // queued videos.
            PreloadManager.getInstance(context).addPreloadTask(bean.getVideo().getUrl(), position);
        }
        // Set before bind so the holder reports the page it now shows, not the one it showed
        // before reuse.
        holder.position = position;
        holder.bind(bean, context);
        container.addView(itemView);
        return itemView;
    }

    public interface OnShotVideoAdapterListener {
        void onLikeClick(CommunityBean bean);

        void onCommentClick(CommunityBean bean);

        void onShareClick(CommunityBean bean);

        void onAvatarClick(CommunityBean bean);

        void onTopicClick(CommunityBean bean);

        void onDescClick(CommunityBean bean);

        void onFollowClick(CommunityBean bean);

        //控制播放进度条
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
