/*
 * Binds each comment record to a recycled row. convert sets every view on each bind, so nothing
 * from the row's earlier comment remains.
 */
package com.veldarex.client.ui.dub.dubpreview.dubcomments;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubCommentBean;

import java.util.List;

/**
 * One comment per row: author, avatar, text, the comment it answers and its likes.
 */
public class DubCommentsAdapter extends BaseQuickAdapter<DubCommentBean.DataBean, BaseViewHolder> {

    public DubCommentsAdapter(List<DubCommentBean.DataBean> data) {
        super(R.layout.item_dub_comment, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubCommentBean.DataBean item) {
        // A comment without a user gets an empty name and an empty avatar URL, with the default
        // head image as both placeholder and error image.
        helper.setText(R.id.tv_comment_title, item.getUser() == null ? "" : item.getUser().getNickName())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_like_num, String.valueOf(item.getLikeNum()));
        ImageLoader.getInstance().loadCircleWithPlaceholder(helper.getView(R.id.iv_comment_head),
                item.getUser() == null ? "" : item.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        DubCommentBean.DataBean.ParentCommentBean parent = item.getParentComment();
        // Visibility is reset on every bind so a recycled row that showed a reply does not keep it
        // for a plain comment.
        helper.getView(R.id.tv_parent_comment).setVisibility(parent == null ? View.GONE : View.VISIBLE);
        if (parent != null) {
            helper.setText(R.id.tv_parent_comment, "@" + parent.getUser().getNickName() + "：" + parent.getContent());
        }
    }
}
