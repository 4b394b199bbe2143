/*
 * Binds one comment per row: the author's nickname and avatar, the content, an optional quoted
 * parent comment, and the like icon and count. The like and reply areas are registered as
 * item-child clicks, so the adapter's child-click listener handles them.
 */
package com.veldarex.client.ui.dub.dubfailarmywork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubCommentBean;

import java.util.List;

public class DubFailarmyWorkListCommentAdapter extends BaseQuickAdapter<DubCommentBean.DataBean, BaseViewHolder> {
    public DubFailarmyWorkListCommentAdapter(List<DubCommentBean.DataBean> data) {
        super(R.layout.item_dub_comment,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DubCommentBean.DataBean item) {
        ((TextView) holder.getView(R.id.tv_comment_title)).setText(item.getUser().getNickName());
        ((TextView) holder.getView(R.id.tv_comment_content)).setText(item.getContent());
        ImageLoader.getInstance().loadCircleWithPlaceholder(((ImageView) holder.getView(R.id.iv_comment_head)),item.getUser().getIcon(),R.drawable.default_headimg, R.drawable.default_headimg);

        TextView tv_parent_comment = holder.getView(R.id.tv_parent_comment);
        DubCommentBean.DataBean.ParentCommentBean parentComment = item.getParentComment();
        // Rows are recycled, so the parent line is set to visible or gone on every bind. When
        // shown, it reads "@" + parent nickname + a full-width colon + parent content, e.g.
        // nickname A and content "hi" give "@A：hi".
        if (parentComment!=null){
            tv_parent_comment.setVisibility(View.VISIBLE);
            tv_parent_comment.setText("@"+parentComment.getUser().getNickName()+"："+parentComment.getContent());
        }else {
            tv_parent_comment.setVisibility(View.GONE);
        }

        ((ImageView) holder.getView(R.id.iv_like)).setImageResource(item.isIsLike()?R.drawable.like_red_191013:R.drawable.like_grey191013);
        ((TextView) holder.getView(R.id.tv_like_num)).setText(!item.isIsLike()&&item.getLikeNum()<=0?"点赞":String.valueOf(item.getLikeNum()));
        holder.addOnClickListener(new int[]{R.id.ll_like, R.id.ll_revert});

    }
}
