/*
 * Binds UserMessageData.DataBean items into me_message rows. Each row shows a cover image and an
 * "@" name taken from the item's dynamic, a context line chosen by parentType, the sender's avatar
 * and name, and a friendly time. It also shows message text chosen by type and parentType, plus a
 * trailing icon for some parentType values. Every branch sets or hides each view explicitly,
 * because holders are recycled and any view left untouched would show the previous item's data.
 */
package com.veldarex.client.ui.my.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.user.UserMessageData;

public class UserMessageAdapter extends BaseAdapter<UserMessageData.DataBean, UserMessageAdapter.ViewHolder> {

    /**
     * The listener is stored by the base adapter and passed to each ViewHolder through
     * getItemClickListener.
     */
    public UserMessageAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.me_message, parent), getItemClickListener());
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // Without a dynamic, both the cover and the name are hidden.
        if (getItem(position).getDynamic() != null) {
            String imageUrl = "";
            // The first picture of the dynamic wins, and the poster's icon is used only if that is
            // missing. For example, an empty listPic and a user icon "a.png" give "a.png". If
            // neither is present, imageUrl stays empty and the cover is hidden.
            if (getItem(position).getDynamic().getListPic() != null && getItem(position).getDynamic().getListPic().size() > 0 && !TextUtils.isEmpty(getItem(position).getDynamic().getListPic().get(0).getImageUrl())) {
                imageUrl = getItem(position).getDynamic().getListPic().get(0).getImageUrl();
            } else if (getItem(position).getDynamic().getUser() != null && !TextUtils.isEmpty(getItem(position).getDynamic().getUser().getUserIcon())) {
                imageUrl = getItem(position).getDynamic().getUser().getUserIcon();
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.iv_cover.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(holder.iv_cover, imageUrl);
            } else {
                holder.iv_cover.setVisibility(View.GONE);
            }
            if (getItem(position).getDynamic().getUser() != null && !TextUtils.isEmpty(getItem(position).getDynamic().getUser().getNikeName())) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText("@" + getItem(position).getDynamic().getUser().getNikeName());
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }
        } else {
            holder.iv_cover.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
        }
        //我发表的评论
        String content = "";
        int parentType = getItem(position).getParentType();
        // parentType 1 or 3 shows the video prefix plus the title, 2 shows the parent comment's
        // text, and 4 shows the item's content. Any other value shows the dynamic's text, or ""
        // when there is no dynamic.
        switch (parentType) {
            case 1:
            case 3:
                if (getItem(position).getVideoUserWork() == null) {
                    content = "我的视频：";
                } else {
                    content = "我的视频：" + getItem(position).getVideoUserWork().getTitle();
                }
                break;
            case 2:
                if (getItem(position).getParentComment() == null) {
                    content = "我的评论：";
                } else {
                    content = getItem(position).getParentComment().getContent();
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(getItem(position).getContent()) && getItem(position).getContent().contains("评论:")) {
                    // The marker "评论:" is three characters long, so adding 3 skips it. For content
                    // "ab评论:hi", indexOf gives 2 and substring(5) gives "hi".
                    content = getItem(position).getContent().substring(getItem(position).getContent().indexOf("评论:") + 3);
                } else {
                    // Without the marker the whole content is used, which may be null or empty.
                    content = getItem(position).getContent();
                }
                break;
            default:
                if (getItem(position).getDynamic() != null) {
                    content = getItem(position).getDynamic().getTextContent();
                }
                break;
        }

        holder.meMsgContent.setText(content);
        if (getItem(position).getSenderUser() != null) {
            Glide.with(getContext()).load(getItem(position).getSenderUser().getIcon()).into(holder.meMsgIcon);
            if (!TextUtils.isEmpty(getItem(position).getSenderUser().getNickName())) {
                holder.meMsgName.setText(getItem(position).getSenderUser().getNickName());
            } else {
                holder.meMsgName.setText("");
            }
        } else {
            // A null model is loaded so a recycled row does not keep the previous sender's avatar.
            Glide.with(getContext()).load((String) null).into(holder.meMsgIcon);
            holder.meMsgName.setText("");
        }
        // createTime is turned into readable text by TimeUtil.friendlyTime.
        holder.meMsgTime.setText(TimeUtil.friendlyTime(getItem(position).getCreateTime()));
        // 消息内容
        Spannable spannable;
        SpannableStringBuilder spannable2 = new SpannableStringBuilder();
        // For type 1, parentType 3 and 4 show fixed text, 2 shows the reply prefix plus content,
        // and any other value shows the raw content. For other types, parentType 1 to 4 share the
        // reply prefix.
        if (getItem(position).getType() == 1) {
            switch (getItem(position).getParentType()) {
                case 3:
                    spannable = Spannable.Factory.getInstance().newSpannable(" 点赞了我的视频");
                    break;
                case 2:
                    spannable = Spannable.Factory.getInstance().newSpannable("回复我：" + getItem(position).getContent());
                    break;
                case 4:
                    spannable = Spannable.Factory.getInstance().newSpannable(" 点赞了我的评论");
                    break;
                default:
                    // A null content leaves spannable null, and the row's text is cleared below.
                    spannable = getItem(position).getContent() == null ? null : Spannable.Factory.getInstance().newSpannable(getItem(position).getContent());
                    break;
            }
        } else {
            switch (getItem(position).getParentType()) {
                case 1:
                case 3:
                case 2:
                case 4:
                    spannable = Spannable.Factory.getInstance().newSpannable("回复我：" + getItem(position).getContent());
                    break;
                default:
                    spannable = getItem(position).getContent() == null ? null : Spannable.Factory.getInstance().newSpannable(getItem(position).getContent());
                    break;
            }
        }

        if (spannable != null) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
            // The black span covers the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
            // spreading to text inserted at either edge.
            spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable2.append(spannable);
            holder.meMsgTv.setText(spannable2);
        } else {
            holder.meMsgTv.setText("");
        }

        // 点赞的图标
        int praiseIconId;
        // parentType 5, 9 and 10 get icon_dianz26, and every other value maps to 0, which means no
        // icon.
        switch (getItem(position).getParentType()) {
            case 5:
                praiseIconId = R.drawable.icon_dianz26;
                break;
            case 9:
                praiseIconId = R.drawable.icon_dianz26;
                break;
            case 10:
                praiseIconId = R.drawable.icon_dianz26;
                break;
            default:
                praiseIconId = 0;
                break;
        }
        Drawable drawable = praiseIconId == 0 ? null : getContext().getResources().getDrawable(praiseIconId);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing a null drawable removes any icon a recycled row showed before.
        holder.meMsgTv.setCompoundDrawables(null, null, drawable, null);


    }

    public class ViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_cover)
        public ImageView iv_cover;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.me_msg_icon)
        public RoundedImageView meMsgIcon;
        @BindView(R.id.me_msg_name)
        public TextView meMsgName;
        @BindView(R.id.me_msg_time)
        public TextView meMsgTime;
        @BindView(R.id.me_msg_list_content)
        public TextView meMsgContent;
        @BindView(R.id.me_msg_list_tv)
        public TextView meMsgTv;
        @BindView(R.id.me_msg_red)
        public RoundedImageView meMsgRed;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // The fields must be bound here because onBindItemViewHolder reads them directly.
            ButterKnife.bind(this, itemView);
            // The holder registers itself as the row's click handler, so BaseViewHolder must
            // implement View.OnClickListener.
            itemView.setOnClickListener(this);
        }
    }
}
