/*
 * Binds each dub work into a list row with a video player, author details, a top-three ranking
 * strip and a strip of newer contributors' heads. Only the row whose adapter position equals
 * selectedPosition is active: it becomes currentHolder, its play label is hidden, its dark overlay
 * is cleared and its player start is posted through schedulePlay. Every other row gets a
 * translucent black foreground and a visible play label. The comment and like labels come from
 * bindActions, which refreshCurrentItem reuses to update the active row without a full rebind.
 * setSelectedPosition only stores the value, so the active row moves only when rows are bound
 * again by convert.
 */
package com.veldarex.client.ui.dub.dubfailarmywork;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.ui.dub.DubWorkVideoInitHelper;
import com.veldarex.client.widgets.CustomDubWorkListGSYVideoPlayer;

import java.util.List;

public class DubFailarmyWorkListAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoUserWorksBean, BaseViewHolder> {
    /**
     * The pending start task. It is kept so schedulePlay can cancel a queued start before posting
     * another, which means only the most recently scheduled player starts.
     */
    public PlayRunnable playRunnable;
    /**
     * Adapter position of the active row. convert compares it with holder.getAdapterPosition(),
     * and refreshCurrentItem uses it to look up the item.
     */
    public int selectedPosition;
    /**
     * Gets taps on the head views in both strips, with the tapped work's id and the row's bound
     * position. While it is null, those taps do nothing.
     */
    public OnUserHeadClikListener headClickListener;
    public DubWorkVideoInitHelper videoInitHelper = new DubWorkVideoInitHelper();
    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter, so the
     * delayed player starts run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Holder of the most recently bound active row. refreshCurrentItem rebinds its labels.
     */
    public BaseViewHolder currentHolder;
    public interface OnUserHeadClikListener {
        void onUserHeadClick(int userId,int position);
    }

    /**
     * selectposition is the row that starts as active and begins playing when it is first bound.
     */
    public DubFailarmyWorkListAdapter(List<PopularVideoBean.DataBean.VideoUserWorksBean> data, int selectposition) {
        super(R.layout.item_dub_failarmy_work_list, data);
        this.selectedPosition = selectposition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Copies the current like and comment state of the item at selectedPosition onto
     * currentHolder. It does nothing when no active row has been bound yet or when getItem finds
     * no item at that position.
     */
    public void refreshCurrentItem() {
        PopularVideoBean.DataBean.VideoUserWorksBean currentItem = getItem(selectedPosition);
        if (currentHolder != null && currentItem != null) {
            bindActions(currentHolder, currentItem);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PopularVideoBean.DataBean.VideoUserWorksBean item) {
        // Read once at bind time. The click lambdas below capture this value, so they report the
        // position the row had when it was bound.
        final int position = holder.getAdapterPosition();
        Context mContext = holder.itemView.getContext();
        CustomDubWorkListGSYVideoPlayer mGSYVideoPlayer = ((CustomDubWorkListGSYVideoPlayer) holder.getView(R.id.mGSYVideoPlayer));
        String cover = item.getVideoCoverImageUrl();
        // When there is no cover URL, the video URL with a fixed query suffix appended is used as
        // the cover.
        if (TextUtils.isEmpty(cover)) {
            cover = item.getUserVideoUrl() + "?vframe/jpg/offset/1";
        }
        // The row's context is cast to Activity, so the list must be hosted by an Activity for
        // this cast to succeed.
        videoInitHelper.setupPlayer(mGSYVideoPlayer, ((Activity) mContext), item.getUserVideoUrl(), cover);

        mGSYVideoPlayer.setLooping(true);

        if (position == selectedPosition) {
            currentHolder = holder;
            //未播放的时候的封面
            holder.getView(R.id.tv_player).setVisibility(View.GONE);
            // Any start queued for an earlier row is cancelled first, so the player of the last
            // active row bound within 200 ms is the one that starts.
            schedulePlay(mGSYVideoPlayer);

            // View.setForeground exists only from API 23, so on older devices the overlay keeps
            // whatever foreground the layout gives it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((View) holder.getView(R.id.view_black_layer)).setForeground(new ColorDrawable(Color.parseColor("#00000000")));
            }
        } else {
            holder.getView(R.id.tv_player).setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                ((View) holder.getView(R.id.view_black_layer)).setForeground(new ColorDrawable(Color.parseColor("#99000000")));
            }
        }

        holder.getView(R.id.view_black_layer).setClickable(!(position == selectedPosition));

        holder.setVisible(R.id.iv_back,position==selectedPosition);

        // The role label shows the first role's name, or stays empty when the role list is null or
        // empty.
        String roleName = ((item.getVideoRoles() != null) && (item.getVideoRoles().size() > 0)) ? item.getVideoRoles().get(0).getRoleName() : "";
        String failarmyTitle = item.getVideoFailarmy() != null ? item.getVideoFailarmy().getTitle() : "";
        PopularVideoBean.DataBean.VideoUserWorksBean.UserBean user = item.getUser();
        // A missing user is replaced with an empty bean, so the avatar and nickname calls below
        // still have an object to read from.
        if (user == null) user = new PopularVideoBean.DataBean.VideoUserWorksBean.UserBean();

        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.getView(R.id.iv_headimg), user.getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        holder.setText(R.id.tv_user_name, user.getNickName())
                .setText(R.id.tv_role_name, roleName)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_play_count, FormatUtils.numFormatToWan(item.getPlayNum()))
                .setText(R.id.tv_creat_time, TimeUtil.friendlyTime(item.getCreateTime()))
                .setText(R.id.tv_failarmy_name, failarmyTitle);

        List<PopularVideoBean.DataBean.VideoUserWorksBean.HotUserWorks> hotUserWorks = item.getHotUserWorks();
        LinearLayout ll_top_container = holder.getView(R.id.ll_top_container);
        // The ranking strip appears only with at least three hot works, and only the first three
        // are shown. With fewer than three, the strip and its divider are hidden and the empty
        // placeholder views are shown instead.
        if (hotUserWorks != null && hotUserWorks.size() >= 3) {
            holder.setGone(R.id.ll_top, true);
            holder.setGone(R.id.ll_top_container, true);
            holder.setGone(R.id.view_line, true);
            holder.setGone(R.id.iv_top_empty, false);
            holder.setGone(R.id.view_empty_space, false);

            for (int i = 0; i < 3; i++) {
                View inflate;
                // Head views are reused between binds. A new one is inflated only when slot i has
                // no child yet, so this container never grows past three children.
                if (ll_top_container.getChildAt(i) != null) {
                    inflate = ll_top_container.getChildAt(i);
                } else {
                    inflate = View.inflate(mContext, R.layout.item_dub_failarmy_work_list_head, null);
                    ll_top_container.addView(inflate);
                    // The cast holds because addView gave the parentless inflated view the
                    // container's default LinearLayout params. Each head is fixed at 42 dp wide,
                    // with an 8 dp gap before every head except the first.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(mContext, 42);
                    if (i != 0)
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 8);
                    else
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                    inflate.setLayoutParams(layoutParams);
                }

                ImageView iv_bg = ((ImageView) inflate.findViewById(R.id.iv_head_bg));
                TextView tv_name = ((TextView) inflate.findViewById(R.id.tv_user_name));
                // Slots 0, 1 and 2 get the gold, silver and bronze backgrounds in rank order.
                if (i==0){
                    iv_bg.setImageResource(R.drawable.gold2_191013);
                }
                if (i==1){
                    iv_bg.setImageResource(R.drawable.silver2_191013);
                }
                if (i==2){
                    iv_bg.setImageResource(R.drawable.bronze2_191013);
                }
                tv_name.setText(hotUserWorks.get(i).getNickName());
                ImageLoader.getInstance().loadCircleWithPlaceholder(((ImageView) inflate.findViewById(R.id.iv_headimg)), hotUserWorks.get(i).getUserIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                // The copy of i lets the lambda capture the loop index, so each head reports its
                // own work's id.
                int finalI = i;
                inflate.setOnClickListener(v -> {
                    if (headClickListener != null)
                        headClickListener.onUserHeadClick(hotUserWorks.get(finalI).getId(),position);
                });
            }
        } else {
            holder.setGone(R.id.ll_top_container, false);
            holder.setGone(R.id.view_line, false);
            holder.setGone(R.id.ll_top, false);
            holder.setGone(R.id.iv_top_empty, true);
            holder.setGone(R.id.view_empty_space, true);
        }

        List<PopularVideoBean.DataBean.VideoUserWorksBean.NewUserWorks> newUserWorks = item.getNewUserWorks();
        LinearLayout ll_new_container = holder.getView(R.id.ll_new_container);
        if (newUserWorks != null) {
            // Extra children left from an earlier bind are removed. For example, 5 children and 3
            // new works call removeViews(3, 2), which drops the heads at indices 3 and 4.
            if (ll_new_container.getChildCount() > newUserWorks.size()) {
                ll_new_container.removeViews(newUserWorks.size(), ll_new_container.getChildCount() - newUserWorks.size());
            }
            for (int i = 0; i < newUserWorks.size(); i++) {
                View inflate;
                if (ll_new_container.getChildAt(i) != null) {
                    inflate = ll_new_container.getChildAt(i);
                } else {
                    inflate = View.inflate(mContext, R.layout.item_dub_failarmy_work_list_head, null);
                    ll_new_container.addView(inflate);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(mContext, 42);
                    if (i != 0)
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 8);
                    else
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0);
                    inflate.setLayoutParams(layoutParams);
                }

                ImageView iv_bg = ((ImageView) inflate.findViewById(R.id.iv_head_bg));
                TextView tv_name = ((TextView) inflate.findViewById(R.id.tv_user_name));
                // Every new-work head uses the same plain background, unlike the ranked medals
                // above.
                iv_bg.setImageResource(R.drawable.pure_bg_191013);
                tv_name.setText(newUserWorks.get(i).getNickName());
                ImageLoader.getInstance().loadCircleWithPlaceholder(((ImageView) inflate.findViewById(R.id.iv_headimg)), newUserWorks.get(i).getUserIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                int finalI = i;
                inflate.setOnClickListener(v -> {
                    if (headClickListener != null)
                        headClickListener.onUserHeadClick(newUserWorks.get(finalI).getId(),position);
                });
            }
        } else {
            // A null list clears the strip entirely. An empty list also ends with no children,
            // through the trim above.
            ll_new_container.removeAllViews();
        }
        bindActions(holder,item);
        // These views are registered as item-child clicks, so taps on them reach the adapter's
        // child-click listener along with the row position.
        holder.addOnClickListener(R.id.iv_back,R.id.iv_more,R.id.tv_failarmy_name,R.id.view_black_layer, R.id.tv_player);
        holder.addOnClickListener(R.id.ll_comment,R.id.ll_like,R.id.ll_share,R.id.ll_dub);
    }

    /**
     * The comment label shows the bare text when the count is 0, otherwise the count in brackets,
     * e.g. 12 gives "花式点评(12)". The like label shows its placeholder text only when the item is
     * not liked and the count is 0 or less, so a liked item with a count of 0 shows "0".
     */
    public final void bindActions(@NonNull BaseViewHolder holder, PopularVideoBean.DataBean.VideoUserWorksBean item) {
        if (holder != null) {
            holder.setText(R.id.tv_comment_num, item.getCommentCount() == 0 ? "花式点评" : "花式点评(" + item.getCommentCount() + ")");
            holder.setImageResource(R.id.iv_like, item.isLike()?R.drawable.big_like_red191013:R.drawable.big_like_white191013);
            holder.setText(R.id.tv_like_num, !item.isLike() && item.getLikeNum() <= 0 ? "点赞" : String.valueOf(item.getLikeNum()));
        }
    }
    /**
     * Any queued start is cancelled first, then a start is posted 200 ms later on the adapter's
     * handler.
     */
    public final void schedulePlay(CustomDubWorkListGSYVideoPlayer videoPlayer) {
        if (playRunnable != null) {
            handler.removeCallbacks(playRunnable);
        }
        playRunnable = new PlayRunnable(videoPlayer);
        // The delay is 200 ms, counted from the latest call.
        handler.postDelayed(playRunnable, 200L);
    }
    /**
     * Holds one player and calls its startPlayLogic when run. A null player is skipped.
     */
    public class PlayRunnable implements Runnable {
        public GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        public GSYBaseVideoPlayer getPlayer() {
            return player;
        }

        @Override
        public void run() {
            if (player != null) {
                player.startPlayLogic();
            }
        }
    }

    public void setOnUserHeadClickListener(OnUserHeadClikListener listener) {
        headClickListener = listener;
    }
}
