/*
 * Binds each reply row in a comment detail list: avatar, name, relative time, like count, like
 * state and reply text. When the like button is toggled, the optional OnCommunityLikeListener
 * hears first, with the item and its adapter position. The adapter then changes the bean's like
 * flag and count itself and redraws the count label, so the row updates without reloading the
 * data. Taps on the avatar and the more button are registered as child clicks, and the base
 * adapter passes them to whatever item child click listener the host sets.
 */
package com.veldarex.client.ui.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.widgets.like.LikeButton;
import com.veldarex.client.widgets.like.OnLikeListener;

import java.util.List;

/**
 * @Description 社区评论详情适配器
 */
public class CommunityCommentDetailAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {

    /**
     * Optional. While it is null, like taps only change the bean and the count text locally.
     */
    public OnCommunityLikeListener likeListener;

    public CommunityCommentDetailAdapter(List<CommentReplyBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, including binds of recycled views. Each text field is therefore set on
     * every branch, with an empty string instead of skipping, so a previous row's values never
     * show through.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentReplyBean item) {
        RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        LikeButton btZan = holder.getView(R.id.bt_zan);
        TextView zanCount = holder.getView(R.id.tv_zan_count);

        // The launcher icon is passed as both drawable arguments of the circular avatar load.
        ImageLoader.getInstance().loadCircleWithPlaceholder(ivAvatar, item.getUserIcon(),
                R.mipmap.ic_launcher, R.mipmap.ic_launcher);

        //名字
        if (!TextUtils.isEmpty(item.getUserName())) {
            tvName.setText(item.getUserName());
        } else {
            tvName.setText("");
        }

        //时间
        tvTime.setText(TimeUtil.friendlyTime(item.getTime()));

        //点赞数量
        if (item.getZanCount() <= 0) {
            // A count of zero or below shows the fixed string resource instead of a number.
            zanCount.setText(R.string.community_comment_details_zan);
        } else {
            zanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
        }
        //点赞
        btZan.setLiked(item.isZan());
        // A new listener replaces the old one on each bind, so a recycled button acts on the
        // current item. The position is read when the tap happens, not when the row is bound.
        btZan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                if (likeListener != null) {
                    // The listener is called before the bean changes, so it sees the like flag and
                    // count from before this tap.
                    likeListener.onLike(item,holder.getAdapterPosition());
                }
                item.setIsZan(0);
                // Example: a count of 1 drops to 0 here, and the label falls back to the string
                // resource.
                item.setZanCount(item.getZanCount() - 1);
                if (item.getZanCount() <= 0) {
                    zanCount.setText(R.string.community_comment_details_zan);
                } else {
                    zanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
                }
            }
            @Override
            public void liked(LikeButton likeButton) {
                if (likeListener != null) {
                    likeListener.onLike(item,holder.getAdapterPosition());
                }
                item.setIsZan(1);
                item.setZanCount(item.getZanCount() + 1);
                // After an increment the count is always written as a number, without the zero
                // check used on unlike.
                zanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
            }
        });
        //内容
        if (!TextUtils.isEmpty(item.getContent())) {
            //判断如果是 回复
            String responTarget = "";//回复人
            // The nickname is used over the uid. If both are empty, the row is shown as a plain
            // comment with no reply prefix.
            if (!TextUtils.isEmpty(item.getReplyNickName())) {
                responTarget = item.getReplyNickName();
            } else if (!TextUtils.isEmpty(item.getReplyUid())) {
                //nickname为空时使用uid
                responTarget = item.getReplyUid();
            }
            //如果是回复评论
            if (!TextUtils.isEmpty(responTarget)) {
                //加上 冒号
                responTarget = responTarget.concat(":");
                //1.回复:的内容
                String replayContent = "";
                if (!TextUtils.isEmpty(item.getReplyContent())) {
                    replayContent = item.getReplyContent();
                }
                //2.改变回复人颜色 @name的名字
                replayContent = replayContent.concat("//").concat(responTarget).concat(item.getContent());
                // Example: reply content "hi", nickname "Ann" and content "ok" give "hi//Ann:ok".
                // That text and "Ann:" are passed to getColorStr with the color. An empty reply
                // content leaves the text starting with "//".
                tvContent.setText(StringUtils.getColorStr(replayContent, responTarget, Color.parseColor("#ff4c91")));
            } else {
                tvContent.setText(item.getContent());
            }
        } else {
            tvContent.setText("");
        }

        //点击头像 or 更多
        holder.addOnClickListener(R.id.iv_avatar);
        holder.addOnClickListener(R.id.bt_more);
    }


    //自定义接口 监听评论 点赞
    public void setLikeListener(OnCommunityLikeListener likeLintener) {
        this.likeListener = likeLintener;
    }

    public interface OnCommunityLikeListener {
        void onLike(CommentReplyBean item, int position);
    }


}
