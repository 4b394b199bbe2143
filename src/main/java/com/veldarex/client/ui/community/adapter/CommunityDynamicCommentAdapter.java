/*
 * Binds each top-level comment of a post: avatar, name, text, relative time, like state and count,
 * plus an embedded list of its sub-replies. Likes work as in the comment detail adapter: the
 * optional OnCommunityLikeListener is told first, then the bean's flag and count change and the
 * count label is redrawn. When the comment has sub-replies, a new
 * CommunityDynamicCommentSubAdapter is built for them on every bind. Its row layout is chosen from
 * this adapter's own layout, and its item taps are forwarded to this adapter's item child click
 * listener. Taps on the avatar, the more button and bt_up are also child clicks.
 */
package com.veldarex.client.ui.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityCommentBean;
import com.veldarex.client.widgets.like.LikeButton;
import com.veldarex.client.widgets.like.OnLikeListener;

import java.util.List;

/**
 * @Description 动态 -> 评论列表 基类适配器
 */
public class CommunityDynamicCommentAdapter extends BaseQuickAdapter<CommunityCommentBean, BaseViewHolder> {

    /**
     * Optional. While it is null, like taps only change the bean and the count label.
     */
    public OnCommunityLikeListener likeListener;

    public CommunityDynamicCommentAdapter(List<CommunityCommentBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
    }

    /**
     * The text fields are set on every path because rows are recycled and would otherwise keep an
     * earlier comment's values.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityCommentBean item) {
        RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView btUp = holder.getView(R.id.bt_up);
        LikeButton btZan = holder.getView(R.id.bt_zan);
        TextView zanCount = holder.getView(R.id.tv_zan_count);
        //子集评论列表
        NestedRecyclerView rvComment = holder.getView(R.id.rv_comment);
        LinearLayout llComment_sub = holder.getView(R.id.ll_comment_sub);

        // The launcher icon is passed as both drawable arguments of the circular avatar load.
        ImageLoader.getInstance().loadCircleWithPlaceholder(ivAvatar, item.getUserIcon(),
                R.mipmap.ic_launcher, R.mipmap.ic_launcher);

        //名字
        if (!TextUtils.isEmpty(item.getUserName())) {
            tvName.setText(item.getUserName());
        } else {
            tvName.setText("");
        }

        //内容
        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(item.getContent());
        } else {
            tvContent.setText("");
        }

        //时间
        tvTime.setText(TimeUtil.friendlyTime(item.getTime()));

        //点赞数量
        if (item.getZanCount() <= 0) {
            zanCount.setText(R.string.community_comment_details_zan);
        } else {
            zanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
        }
        //点赞
        btZan.setLiked(item.isZan());
        // Replaced on each bind so a recycled button acts on the current item. The position is
        // read when the tap happens.
        btZan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                if (likeListener != null) {
                    // Called before the bean changes, so the listener sees the like state and
                    // count from before the tap.
                    likeListener.onLike(item, holder.getAdapterPosition());
                }
                item.setIsZan(0);
                // Dropping to 0 or below switches the label back to the string resource instead of
                // a number.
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
                    likeListener.onLike(item, holder.getAdapterPosition());
                }
                item.setIsZan(1);
                item.setZanCount(item.getZanCount() + 1);
                // After an increment the count is always shown as a number, without the zero
                // check.
                zanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
            }
        });

        //展示子集回复
        if (item.getCommentSubList() != null && item.getCommentSubList().size() > 0) {
            llComment_sub.setVisibility(View.VISIBLE);
            // The expand button appears only when the total is above 3. For example, a total of 5
            // shows it with 5 as the format argument of its text, while a total of 3 hides it.
            if (item.getTotalCount() > 3) {
                btUp.setVisibility(View.VISIBLE);
                btUp.setText(mContext.getString(R.string.community_dynamic_details_bt_4, item.getTotalCount()));
            } else {
                btUp.setVisibility(View.GONE);
            }

            // A new layout manager and sub-adapter are made on each bind, so a recycled row never
            // keeps the previous comment's replies.
            rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            //这里要判断是从哪进来的
            int layoutRes = R.layout.item_community_dynamic_comment_sub;
            // When this adapter uses the dialog row layout, sub-replies use the dialog sub-row
            // layout. Any other layout gets the standard sub-reply row.
            if (mLayoutResId == R.layout.item_community_comment_dialog) {
                layoutRes = R.layout.item_community_dynamic_comment_sub_dialog;
            }
            //这里是子集 回复评论适配器
            CommunityDynamicCommentSubAdapter commentSubAdapter = new CommunityDynamicCommentSubAdapter(item.getCommentSubList(), layoutRes);
            commentSubAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //转交给外层的子控件点击监听
                    if (getOnItemChildClickListener() != null) {
                        // A sub-reply tap is reported as a child click of this row, with the
                        // nested RecyclerView as the view and the header count subtracted. With
                        // one header, adapter position 4 becomes data index 3. The position of the
                        // tapped sub-reply is not passed on.
                        getOnItemChildClickListener().onItemChildClick(CommunityDynamicCommentAdapter.this, rvComment, holder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }
            });
            rvComment.setAdapter(commentSubAdapter);
        } else {
            llComment_sub.setVisibility(View.GONE);
        }


        //点击头像 or 更多
        holder.addOnClickListener(R.id.iv_avatar);
        holder.addOnClickListener(R.id.bt_more);
        // Registered on every bind, though the button can only be tapped while it is visible.
        holder.addOnClickListener(R.id.bt_up);
    }


    //自定义接口 监听评论 点赞
    public void setLikeListener(OnCommunityLikeListener likeLintener) {
        this.likeListener = likeLintener;
    }

    public interface OnCommunityLikeListener {
        /**
         * The position given is the raw adapter position, without the header adjustment used for
         * sub-reply taps.
         */
        void onLike(CommunityCommentBean item, int position);
    }


}
