/*
 * Binds one short-video CommunityBean to a full-screen row. bind stores the bean, wires the click,
 * like and seek-bar listeners, then fills the texts, counts, follow icon and the player's
 * thumbnail. No action is handled here: each click, like toggle and seek-bar event goes to the
 * OnShotVideoAdapterListener given at construction, with the current bean or the seek bar. The
 * like handlers also change the bean's like flag and count, so the count text updates at once. The
 * public getters let the owning adapter reach the player, seek bar and overlay layouts to drive
 * playback and show progress.
 */
package com.veldarex.client.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.rv.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.widgets.like.LikeButton;
import com.veldarex.client.widgets.like.OnLikeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements the click and seek-bar listener interfaces itself, so one instance serves all its
 * buttons and its seek bar; onClick tells the sources apart by view id.
 */
public class ShotVideoDetailViewHolder extends BaseViewHolder<CommunityBean> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Log tag used by bindData when it records which scale type it picked for the thumbnail.
     */
    public static final String TAG = ShotVideoDetailViewHolder.class.getSimpleName();

    /**
     * The item currently bound, set by bind and read by every click and like handler, which return
     * early while it is null. The like handlers change this object directly.
     */
    public CommunityBean bean;
    /**
     * Receiver of every forwarded event; it may be null, and each call site checks for that before
     * calling it.
     */
    public ShotVideoDetailAdapter.OnShotVideoAdapterListener listener;
    public int position;

    public LinearLayout bottomLayout;
    public RoundedImageView portraitView;
    public SoicalGSYVideoPlayer videoPlayer;
    public LikeButton likeButton;
    public ImageView shareButton;
    public TextView nameView;
    public TextView descView;
    public SeekBar progressSeekBar;
    public LinearLayout progressTxLayout;
    public RelativeLayout rightLayout;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public ImageView followButton;
    public TextView playNumView;
    public TextView topicView;
    public TextView zanCountView;
    public TextView commentCountView;
    public ImageView commentButton;

    /**
     * Looks up every view once from itemView. No listener is attached here; that waits for
     * bindListeners, which bind calls.
     */
    public ShotVideoDetailViewHolder(@NotNull View itemView, ShotVideoDetailAdapter.OnShotVideoAdapterListener listener) {
        super(itemView);

        videoPlayer = itemView.findViewById(R.id.video_player);
        ImageView ivCover = itemView.findViewById(R.id.iv_cover);
        portraitView = itemView.findViewById(R.id.iv_portrait);
        likeButton = itemView.findViewById(R.id.iv_zan);
        zanCountView = itemView.findViewById(R.id.tv_zan);
        shareButton = itemView.findViewById(R.id.bt_share);
        nameView = itemView.findViewById(R.id.tv_name);      // 用户昵称的文字
        descView = itemView.findViewById(R.id.tv_desc);
        // The seek bar whose events this holder relays; its change listener is set in bindData
        // rather than in bindListeners.
        progressSeekBar = itemView.findViewById(R.id.bottom_seek_progress_2);
        bottomLayout = itemView.findViewById(R.id.ll_bottom);
        rightLayout = itemView.findViewById(R.id.ll_right);

        progressTxLayout = itemView.findViewById(R.id.ll_progress_tx);
        currentTimeView = itemView.findViewById(R.id.current_2);
        totalTimeView = itemView.findViewById(R.id.total_2);

        followButton = itemView.findViewById(R.id.bt_follow);       //  关注按钮
        playNumView = itemView.findViewById(R.id.tv_play_num);
        topicView = itemView.findViewById(R.id.v_bottom);                //  底部的话题
        commentCountView = itemView.findViewById(R.id.tv_comment);
        commentButton = itemView.findViewById(R.id.iv_comment);

        this.listener = listener;
    }

    @Nullable
    public SeekBar getSeekBar() {
        return progressSeekBar;
    }

    public LikeButton getLikeButton() {
        return likeButton;
    }

    @Nullable
    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    @Nullable
    public LinearLayout getProgressTxLayout() {
        return progressTxLayout;
    }

    @Nullable
    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    @Nullable
    public TextView getCurrentTimeView() {
        return currentTimeView;
    }

    @Nullable
    public TextView getTotalTimeView() {
        return totalTimeView;
    }


    public TextView getZanCountView() {
        return zanCountView;
    }


    /**
     * Lets callers control playback of this row's player; bindData only gives it a thumbnail.
     */
    @NotNull
    public SoicalGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Runs on every bind. setOnClickListener keeps a single listener per view, so rebinding
     * replaces the click handlers instead of stacking them. The share, comment, follow, avatar,
     * name, description and topic views all route to onClick.
     */
    public final void bindListeners() {
        shareButton.setOnClickListener(this);

        // Both branches notify the listener first and then update the bean's flag and count, so
        // the shown count changes without waiting for any response.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                if (bean == null) return;
                if (listener != null) listener.onLikeClick(bean);
                // Example: a count of 1 drops to 0, which the check below shows as the label
                // string instead of a number.
                bean.setIsZan(0);
                bean.setZanCount(bean.getZanCount() - 1);
                // Zero or negative counts fall back to the label string, the same rule bindData
                // uses.
                if (bean.getZanCount() <= 0) {
                    zanCountView.setText(R.string.community_comment_details_zan);
                } else {
                    zanCountView.setText(StringUtils.getSimpleCount(bean.getZanCount()));
                }
            }

            @Override
            public void liked(LikeButton likeButton) {
                if (bean == null) return;
                if (listener != null) listener.onLikeClick(bean);
                // Marks the bean as liked with 1, the opposite of the 0 set in unLiked, and raises
                // the count by one.
                bean.setIsZan(1);
                bean.setZanCount(bean.getZanCount() + 1);
                zanCountView.setText(StringUtils.getSimpleCount(bean.getZanCount()));
            }
        });

        commentButton.setOnClickListener(this);

        followButton.setOnClickListener(this);
        portraitView.setOnClickListener(this);
        topicView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        descView.setOnClickListener(this);
    }

    /**
     * Does nothing while no bean is bound. The avatar and the name both lead to onAvatarClick, and
     * any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (bean == null) return;
        switch (v.getId()) {
            case R.id.bt_follow:
                if (listener != null) {
                    listener.onFollowClick(bean);
                }
                break;
            case R.id.iv_comment:
                if (listener != null) {
                    listener.onCommentClick(bean);
                }
                break;
            case R.id.bt_share:
                if (listener != null) {
                    listener.onShareClick(bean);
                }
                break;
            case R.id.iv_portrait:
            case R.id.tv_name:
                if (listener != null) {
                    listener.onAvatarClick(bean);
                }
                break;
            case R.id.tv_desc:
                if (listener != null) {
                    listener.onDescClick(bean);
                }
                break;
            case R.id.v_bottom:
                if (listener != null) {
                    listener.onTopicClick(bean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The three seek-bar callbacks pass every event straight through; fromUser tells a user's drag
     * apart from a progress update made in code.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Order matters: the bean must be stored before bindListeners and bindData, which read it. The
     * tag lets code that holds only itemView get back to this holder.
     */
    @Override
    public void bind(CommunityBean communityBean, Context context) {
        super.bind(communityBean, context);
        itemView.setTag(this);
        bean = communityBean;
        bindListeners();
        bindData(context);
    }

    /**
     * Returns at once when there is no bean or the bean has no video, so every view keeps whatever
     * it last showed.
     */
    public final void bindData(Context context) {
        if (bean == null || bean.getVideo() == null) {
            return;
        }

        // Empty content is written as an empty string rather than skipped, so a recycled row never
        // keeps the text of the item it showed before.
        if (!TextUtils.isEmpty(bean.getContent())) {
            descView.setText(bean.getContent());
        } else {
            descView.setText("");
        }
        if (!TextUtils.isEmpty(bean.getNikeName())) {
            nameView.setText("@" + bean.getNikeName());
        } else {
            nameView.setText("");
        }
        // The like state and count are read again from the bean, which the like handlers keep
        // current.
        likeButton.setLiked(bean.isZan());
        if (bean.getZanCount() <= 0) {
            zanCountView.setText(R.string.community_comment_details_zan);
        } else {
            zanCountView.setText(StringUtils.getSimpleCount(bean.getZanCount()));
        }
        // Set on every bind, so the seek bar always reports to this holder.
        progressSeekBar.setOnSeekBarChangeListener(this);
        ImageLoader.getInstance().loadCircleImage(portraitView, bean.getIcon());  //  加载用户图像
        // The follow button is hidden only when a logged-in uid exists and equals the author's
        // uid. With no uid the button shows.
        if (!TextUtils.isEmpty(Constants.User.uid) && Constants.User.uid.equals(bean.getUid())) {
            followButton.setVisibility(View.GONE);
        } else {                                                                  // 如果这个shot vedio 作者的uid  是自己的uid  就不显示 加关注
            followButton.setVisibility(View.VISIBLE);
            // icon1 is shown for a followed author, icon2 otherwise.
            if (bean.isFollow()) {
                followButton.setImageResource(R.drawable.icon1);
            } else {
                followButton.setImageResource(R.drawable.icon2);
            }
        }
        // The play count is shortened by getSimpleCount and put into a string resource, which is
        // read through the application instance.
        playNumView.setText(BaseApplication.getInstance().getString(R.string.community_dynamic_video_tip,
                StringUtils.getSimpleCount(bean.getVideo().getPlayNum())));

        // The topic title gets a leading '#', as the nickname gets '@'; both are cleared to empty
        // when absent.
        if (!TextUtils.isEmpty(bean.gettTitle())) {
            topicView.setText("#" + bean.gettTitle());
        } else {
            topicView.setText("");
        }
        // With no comments the label string is shown instead of 0.
        if (bean.getCommentCount() <= 0) {
            commentCountView.setText(R.string.community_comment_details_title);
        } else {
            commentCountView.setText(StringUtils.getSimpleCount(bean.getCommentCount()));
        }

        // A thumbnail is built only when the video has a URL.
        if (bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getUrl())) {

            // A new ImageView is made on each bind and handed to the player as its thumbnail view.
            ImageView imageView = new ImageView(context);
            // Videos with height at least the width, such as 720 wide by 1280 high, fill the view
            // with CENTER_CROP. Wider ones, such as 1280 by 720, use FIT_CENTER with adjusted
            // bounds, so the whole frame shows.
            if (bean.getVideo().getHeight() >= bean.getVideo().getWith()) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LogUtil.d(TAG, bean.getNikeName() + "CENTER_CROP");
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setAdjustViewBounds(true);
                LogUtil.d(TAG, bean.getNikeName() + "FIT_CENTER");
            }

            // The thumbnail is loaded from the video URL with a fixed frame query appended; the
            // same transparent drawable is passed for both drawable arguments.
            ImageLoader.getInstance().loadWithPlaceholder(imageView, bean.getVideo().getUrl() + "?vframe/jpg/offset/1", R.drawable.transparant_0402, R.drawable.transparant_0402);
            videoPlayer.setThumbImageView(imageView);
        }
    }
}
