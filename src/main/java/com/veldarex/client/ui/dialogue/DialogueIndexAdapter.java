/*
 * Shows dialogue entries in two row layouts: addItemType ties view types 1 and 2 to their layouts,
 * and convert fills a row from typeData1 for type 1 or typeData2 for any other type. Every row
 * gets the same avatar strip, the current user's avatar followed by the item's idol icon, and
 * reports taps on rl_item_all through the adapter's item-child click listener.
 */
package com.veldarex.client.ui.dialogue;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.R;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.module.dialogue.DialogueIndexBean;
import com.veldarex.client.widgets.avatarview.DiscussionAvatarView;

import java.util.List;

public class DialogueIndexAdapter extends BaseMultiItemQuickAdapter<DialogueIndexBean.DataBean, BaseViewHolder> {

    public DialogueIndexAdapter(List<DialogueIndexBean.DataBean> data) {
        super(data);
        addItemType(1, R.layout.item_dialogue_type1);
        addItemType(2, R.layout.item_dialogue_type2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DialogueIndexBean.DataBean item) {
        Context context = helper.itemView.getContext();
        ((DiscussionAvatarView) helper.getView(R.id.head_container)).removeAllViews();
        // head_container was emptied just above because holders are recycled; without that, each
        // bind would add two more avatars to those left by an earlier item.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_adress, item.getTypeData1().getSite());
            helper.setText(R.id.tv_station, item.getTypeData1().getProgress());
            helper.setText(R.id.tv_title, item.getTypeData1().getTitle());
            helper.setText(R.id.tv_desc, item.getTypeData1().getDesc());
            ImageLoader.with(context).loadImage((ImageView) helper.getView(R.id.iv_pic), item.getTypeData1().getSiteImg());
            ((DiscussionAvatarView) helper.getView(R.id.head_container)).addAvatar(Constants.User.avatar);
            ((DiscussionAvatarView) helper.getView(R.id.head_container)).addAvatar(item.getIdolIcon());
        } else {
            helper.setText(R.id.tv_title, item.getTypeData2().getTitle());
            helper.setText(R.id.tv_desc, item.getTypeData2().getDesc());
            // The slash is prepended so tv_index and tv_total read together as a fraction, for
            // example 3 and /12.
            helper.setText(R.id.tv_total, "/" + item.getTypeData2().getTotal());
            // Appending an empty string hands setText text rather than an int, which TextView
            // would treat as a string resource id.
            helper.setText(R.id.tv_index, item.getTypeData2().getProgress() + "");
            helper.setText(R.id.tv_chapter, item.getTypeData2().getSection() + "");
            ImageLoader.with(context).loadImage((ImageView) helper.getView(R.id.iv_pic), item.getTypeData2().getImg());
            ((DiscussionAvatarView) helper.getView(R.id.head_container)).addAvatar(Constants.User.avatar);
            ((DiscussionAvatarView) helper.getView(R.id.head_container)).addAvatar(item.getIdolIcon());
        }
        // Taps on rl_item_all go to the adapter's item-child click listener rather than the plain
        // row click listener.
        helper.addOnClickListener(new int[]{R.id.rl_item_all});
    }

}
