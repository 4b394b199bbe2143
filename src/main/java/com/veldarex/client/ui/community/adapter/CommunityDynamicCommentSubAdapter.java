/*
 * Renders each reply under a comment as one line of text in tv_content. The caller supplies the
 * list and the row layout, and convert rebuilds the line from the bean every time a row is bound.
 */
package com.veldarex.client.ui.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommentReplyBean;

import java.util.List;

/**
 * @Description 动态 -> 评论下的回复预览: "name: content", or "name 回复 other: content" for a reply to a
 * reply, the names coloured.
 */
public class CommunityDynamicCommentSubAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {

    public CommunityDynamicCommentSubAdapter(List<CommentReplyBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentReplyBean item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        // The user id stands in when the name is empty, so the line never starts with a blank
        // name.
        String name = !TextUtils.isEmpty(item.getUserName()) ? item.getUserName() : item.getUserId();
        // With a reply nickname, the head is the community_reply_to format filled with both names;
        // without one it is just the name.
        String head = TextUtils.isEmpty(item.getReplyNickName()) ? name
                : mContext.getString(R.string.community_reply_to, name, item.getReplyNickName());
        String content = TextUtils.isEmpty(item.getContent()) ? "" : item.getContent();
        // The whole line and head are both handed to getColorStr with the fixed colour, so head
        // marks the part to colour; an empty content still leaves "head: ".
        tvContent.setText(StringUtils.getColorStr(head + ": " + content, head, Color.parseColor("#7e89fe")));
    }
}
