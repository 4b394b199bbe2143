/*
 * Binds community feed posts into item_community rows and handles taps on them. convert first
 * resets a recycled row, then fills in the author, follow button, content, topic, media, latest
 * comment and like count. Media is either a video player or a picture grid, never both. convert
 * also stores the item as the tag on the avatar, share, share-count, topic and video views, and
 * onClick reads that tag back to open a profile, share sheet, topic or video screen. The keyword
 * highlights matches in the name, content and topic. A registered OnCommunityLikeListener hears
 * each like toggle before the item's counters change.
 */
package com.veldarex.client.ui.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.veldarex.client.ui.community.activity.ShotVideoDetailActivity;
import com.veldarex.client.ui.community.activity.TopicDetailActivity;
import com.veldarex.client.ui.community.presenter.CommunityListPresenter;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.expandtextview.SeeMoreTextView;
import com.veldarex.client.widgets.like.LikeButton;
import com.veldarex.client.widgets.like.OnLikeListener;

import java.util.List;

/**
 * One adapter instance is the click listener for the tagged views in every row, so it finds which
 * post was tapped from the view's tag rather than from a position.
 */
public class CommunityListAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Optional; when null, opening a picture is simply not reported.
     */
    public CommunityListPresenter presenter;
    /**
     * Null or empty turns highlighting off. setKeyword does not refresh existing rows, so a new
     * keyword only shows on rows bound after it is set.
     */
    public String keyword;
    public OnCommunityLikeListener likeListener;
    public CommunityListAdapter(List<CommunityBean> data, CommunityListPresenter presenter) {
        super(R.layout.item_community, data);
        this.presenter = presenter;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The tag is attached in convert; a view that was never bound has no tag and the click is
        // ignored.
        CommunityBean item = (CommunityBean) view.getTag();
        if (item == null) {
            return;
        }
        switch (viewId) {
            case R.id.iv_avatar:
                if(!TextUtils.isEmpty(item.getUid())){
                    PersonalHomepageActivity.launch(mContext, item.getUid());
                }
                break;
            case R.id.iv_share:
            case R.id.tv_share_count:
                // The share title falls back from nickname to uid, and uses an empty name when
                // both are empty.
                String userName = "";
                if (!TextUtils.isEmpty(item.getNikeName())) {
                    userName = item.getNikeName();
                } else if (!TextUtils.isEmpty(item.getUid())) {
                    userName = item.getUid();
                }
                String coverUrl;
                // Cover priority is the first picture, then the video URL with a fixed suffix
                // appended, then a fixed image.
                if (item.getListPic() != null && item.getListPic().size() > 0) {
                    coverUrl = item.getListPic().get(0).getImageUrl();
                } else if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getUrl())) {
                    coverUrl = item.getVideo().getUrl().concat("?vframe/jpg/offset/1");
                } else {
                    coverUrl = "http://res.cdn.example/jp/1572318478372/1572318478372.png";
                }
                // The cast requires the adapter's context to be an MvpBaseActivity; any other
                // context makes this line throw ClassCastException.
                ShowPopWinowUtil.showShareLink((MvpBaseActivity) mContext, Constants.SHARE_DYNAMIC_URL + item.getId(),
                        mContext.getString(R.string.community_topic_detail_share, userName),
                        !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "",
                        coverUrl);
                break;
            case R.id.tv_topic:
                TopicDetailActivity.start(mContext, item.getTid());
                break;
            case R.id.rl_video:
                ShotVideoDetailActivity.start(mContext, item);
                break;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityBean item) {
        RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView btFollow = holder.getView(R.id.bt_follow);
        SeeMoreTextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTopic = holder.getView(R.id.tv_topic);
        NestedRecyclerView rvPic = holder.getView(R.id.rv_pic);
        TextView tvComment = holder.getView(R.id.tv_comment);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);
        TextView tvZanCount = holder.getView(R.id.tv_zan_count);
        RelativeLayout rlMedia = holder.getView(R.id.rl_media);
        LinearLayout llQw = holder.getView(R.id.ll_qw);
        View rlVideo = holder.getView(R.id.rl_video);
        SoicalGSYVideoPlayer videoView = holder.getView(R.id.mVideoPlayer);
        TextView tvHot = holder.getView(R.id.tv_hot);
        ImageView ivHot = holder.getView(R.id.iv_hot);
        LikeButton ivZan = holder.getView(R.id.iv_zan);
        ImageView ivShare = holder.getView(R.id.iv_share);
        TextView tvShareCount = holder.getView(R.id.tv_share_count);
        holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);

        // The content width is computed from the screen width minus 32dp rather than measured,
        // together with a three-line limit for the collapsed text.
        tvContent.setLayoutWidth(DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 32f));
        tvContent.setMaxLines(3);
        // Rows are recycled, so all media containers are hidden first and only the branch matching
        // this item turns its views back on; otherwise a picture row could keep a previous video.
        rlMedia.setVisibility(View.GONE);
        rvPic.setVisibility(View.GONE);
        rlVideo.setVisibility(View.GONE);
        ImageLoader.getInstance().loadCircleWithPlaceholder(ivAvatar, item.getIcon(),
                R.mipmap.ic_launcher, R.mipmap.ic_launcher);

        if (TextUtils.isEmpty(item.getNikeName())) {
            tvName.setText("");
        } else {
            // Highlighting uses String.contains, so it is case-sensitive and only applies when the
            // whole keyword appears in the nickname.
            if (!TextUtils.isEmpty(keyword) && item.getNikeName().contains(keyword)) {
                tvName.setText(StringUtils.getColorStr(item.getNikeName(), keyword, Color.parseColor("#fc4e91")));
            } else {
                tvName.setText(item.getNikeName());
            }
        }
        // The follow button is hidden only on the signed-in user's own posts; when no user id is
        // stored, it is always shown.
        if(!TextUtils.isEmpty(Constants.User.userId)
                && Constants.User.userId.equals(item.getUid())){
            btFollow.setVisibility(View.GONE);
        }else{
            btFollow.setVisibility(View.VISIBLE);
            if (item.isFollow()) {
                btFollow.setBackgroundResource(R.drawable.bg_community_10);
                btFollow.setText(R.string.follow_ing);
                btFollow.setTextColor(Color.parseColor("#909092"));
            } else {
                btFollow.setBackgroundResource(R.drawable.bg_community_2);
                btFollow.setTextColor(Color.parseColor("#fc458e"));
                btFollow.setText(R.string.follow_bt);
            }
        }
        if (item.isQW()) {
            llQw.setVisibility(View.VISIBLE);
        } else {
            llQw.setVisibility(View.GONE);
        }
        tvTime.setText(TimeUtil.friendlyTime(item.getTime()));
        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setHighlightedText(item.getContent(), keyword);
            // Tapping the expand control opens the post detail by id; the url argument is not
            // used.
            tvContent.setOnExpandTextViewClick(new SeeMoreTextView.onExpandTextViewClick() {
                @Override
                public void onExpandClick(View v, String url) {
                    CommunityDynamicDetailActivity.launch(mContext, item.getId());
                }
            });
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.gettTitle())) {
            tvTopic.setVisibility(View.VISIBLE);
            // For a topic titled "Travel" this builds "#Travel#". The keyword check runs on the
            // wrapped string, so a keyword of "#" also matches.
            String topicTitle = new StringBuffer().append("#").append(item.gettTitle().concat("#")).toString();
            if (!TextUtils.isEmpty(keyword) && topicTitle.contains(keyword)) {
                tvTopic.setText(StringUtils.getColorStr(topicTitle, keyword, Color.parseColor("#fc4e91")));
            } else {
                tvTopic.setText(topicTitle);
            }
        } else {
            tvTopic.setText("");
            tvTopic.setVisibility(View.GONE);
        }
        // A count of zero or less shows a label string instead of the number "0".
        if (item.getCommentCount() <= 0) {
            tvCommentCount.setText(R.string.community_comment_details_title);
        } else {
            tvCommentCount.setText(StringUtils.getSimpleCount(item.getCommentCount()));
        }
        // A video with a non-empty URL takes precedence, so a post carrying both a video and
        // pictures shows only the video.
        if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getUrl())) {
            rlMedia.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.VISIBLE);
            if (item.getVideo().getPlayNum() > 0) {
                tvHot.setVisibility(View.VISIBLE);
                ivHot.setVisibility(View.VISIBLE);
                tvHot.setText(StringUtils.getSimpleCount(item.getVideo().getPlayNum()));
            } else {
                tvHot.setVisibility(View.GONE);
                ivHot.setVisibility(View.GONE);
            }
            NormalVideoInitHelper videoInitHelper = new NormalVideoInitHelper();
            videoInitHelper.configureStandardPlayer(videoView, mContext, true, 4);
            // Height at least equal to width picks the vertical layout. A 720x720 video is
            // vertical, and a 1280x720 video is horizontal.
            if (item.getVideo().getHeight() >= item.getVideo().getWith()) {
                videoView.initVericalLayout(mContext);
            } else {
                videoView.initHorizontalLayout(mContext);
            }
            videoView.setUp(item.getVideo().getUrl(), true, "");
            // A new thumbnail ImageView is built on every bind and handed to the player, loaded
            // from the video URL plus the same suffix used for the share cover.
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setAdjustViewBounds(true);
            ImageLoader.getInstance().loadWithPlaceholder(cover,
                    item.getVideo().getUrl().concat("?vframe/jpg/offset/1"),
                    R.drawable.transparant_0402, R.drawable.transparant_0402);
            videoView.setThumbImageView(cover);
        } else if (item.getListPic() != null && item.getListPic().size() > 0) {
            // pad four pictures with an empty cell so they show two per row on the three-column grid
            if(item.getListPic().size() == 4){
                CommunityBean.PicBean emptyPicBean = new CommunityBean.PicBean();
                // This changes the item's own list. After the first bind the size is 5, so later
                // rebinds skip the insert and do not pad twice. For example, pictures A,B,C,D
                // become A,B,empty,C,D, which lays out as A B empty then C D.
                item.getListPic().add(2, emptyPicBean);
            }
            // A fresh picture adapter is created on every bind, so no picture state carries over
            // between recycled rows.
            DynamicPicAdapter picAdapter = new DynamicPicAdapter(item.getListPic());
            picAdapter.setGoDetailListener(new DynamicPicAdapter.OnGoDetailListener() {
                @Override
                public void onGoDetail(CommunityBean.PicBean picBean) {
                    if(presenter != null){
                        // Opening a picture reports a view for the dynamic id held on that
                        // picture.
                        presenter.reportView(picBean.getDynamicId());
                    }
                }
            });
            rvPic.setAdapter(picAdapter);
            rvPic.setLayoutManager(new GridLayoutManager(mContext,
                    item.getListPic().size() > 1 ? 3 : 1));
            rlMedia.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.VISIBLE);
        }
        // The latest comment only shows when its content is non-empty. The commenter name comes
        // from the user name or else the user id, and that "name:" prefix is made clickable to
        // open the commenter's profile.
        if (item.getCommentLast() != null && !TextUtils.isEmpty(item.getCommentLast().getContent())) {
            String userName = "";
            if (!TextUtils.isEmpty(item.getCommentLast().getUserName())) {
                userName = item.getCommentLast().getUserName();
            } else if (!TextUtils.isEmpty(item.getCommentLast().getUserId())) {
                userName = item.getCommentLast().getUserId();
            }
            if (!TextUtils.isEmpty(userName)) {
                String nameFlag = userName.concat(":");
                CharSequence clickStr = StringUtils.getClickStr(nameFlag.concat(item.getCommentLast().getContent()),
                                                                nameFlag, Color.parseColor("#000000"),
                                                                new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                         if(!TextUtils.isEmpty(item.getCommentLast().getUserId())){
                                                                             PersonalHomepageActivity.launch(mContext,
                                                                                     item.getCommentLast().getUserId());
                                                                         }
                                                                    }
                                                                });
                tvComment.setText(clickStr);
            } else {
                // With neither a name nor an id, the row shows the post's own content here instead
                // of the comment.
                tvComment.setText(item.getContent());
            }
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        if (item.getZanCount() <= 0) {
            tvZanCount.setText(R.string.community_comment_details_zan);
        } else {
            tvZanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
        }
        ivZan.setLiked(item.isZan());
        // This is the count view captured by the like callbacks, which run later when the button
        // is toggled.
        TextView finalTvZanCount = tvZanCount;
        ivZan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                if(likeListener != null){
                    // getAdapterPosition is read at click time, so it reflects moves since binding
                    // and can be RecyclerView.NO_POSITION if the row is gone. The listener runs
                    // before isZan and zanCount change, so it sees the old values.
                    likeListener.onLikeChanged(item, holder.getAdapterPosition());
                }
                item.setIsZan(0);
                item.setZanCount(item.getZanCount() - 1);
                // Going from 1 like to 0 switches the text back to the zero-state label instead of
                // showing 0.
                if (item.getZanCount() <= 0) {
                    finalTvZanCount.setText(R.string.community_comment_details_zan);
                } else {
                    finalTvZanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
                }
            }

            @Override
            public void liked(LikeButton likeButton) {
                if(likeListener != null){
                    likeListener.onLikeChanged(item, holder.getAdapterPosition());
                }
                item.setIsZan(1);
                item.setZanCount(item.getZanCount() + 1);
                // After a like the count is at least 1 when it started at 0 or more, so the number
                // is always shown.
                finalTvZanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
            }
        });

        // These taps go to BaseQuickAdapter's item-child click listener that the owning screen
        // registers, not to onClick in this class.
        holder.addOnClickListener(new int[]{R.id.bt_follow});
        holder.addOnClickListener(new int[]{R.id.tv_zan_count});
        holder.addOnClickListener(new int[]{R.id.bt_more});
        holder.addOnClickListener(new int[]{R.id.tv_topic});

        // The tags let onClick recover this row's item; they are refreshed on each bind so
        // recycled views point at the current post.
        ivAvatar.setTag(item);
        ivShare.setTag(item);
        tvShareCount.setTag(item);
        tvTopic.setTag(item);
        rlVideo.setTag(item);

        ivAvatar.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvShareCount.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
    }

    public void setLikeListener(OnCommunityLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface OnCommunityLikeListener{
        void onLikeChanged(CommunityBean item, int position);
    }

}
