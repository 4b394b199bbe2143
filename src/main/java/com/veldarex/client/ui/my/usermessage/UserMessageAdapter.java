/*
 * Fills one row of the user-message list per data item. The holder class gets its six views
 * through the ButterKnife binding above and registers itself as the row's click handler. Per
 * position, the bind method sets three things. The content line is chosen by parent type, the
 * sender's avatar and nickname are set when a sender is present, and the message line is built
 * from type and parent type. Both types are read again from the item on each use rather than
 * cached.
 */
package com.veldarex.client.ui.my.usermessage;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.user.UserMessageData;
import com.veldarex.client.utils.TimeUtil;

/**
 * 用户消息列表适配器
 */
public class UserMessageAdapter extends BaseAdapter<UserMessageData.DataBean, UserMessageAdapter.ViewHolder> {

    public UserMessageAdapter(ItemClickListener clickListener) {
        super(clickListener);
    }

    @Override
    public ViewHolder c(ViewGroup parent, int viewType) {
        View view = a(R.layout.me_message, parent);
        return new ViewHolder(view, i());
    }

    /**
     * The four parent-type branches below only set meMsgContent. For a parent type outside 1 to 4,
     * no branch runs and that view is not written here.
     */
    @Override
    public void a(ViewHolder holder, int position) {
        //parentType: 1:视频 2:评论 3视频Work
        String meMsgContent = "";
        if (g().get(position).getParentType() == 1) {
            meMsgContent = "我的视频：";
            if (g(position).getVideoUserWork() != null) {
                meMsgContent = "我的视频：" + g(position).getVideoUserWork().getTitle();
            }
            holder.meMsgContent.setText(meMsgContent);
        } else if (g().get(position).getParentType() == 2) {
            meMsgContent = "我的评论：";
            // When a parent comment exists, its content replaces the prefix entirely, so this
            // branch shows the bare comment text with no leading label.
            if (g().get(position).getParentComment() != null) {
                meMsgContent = g().get(position).getParentComment().getContent();
            }
            holder.meMsgContent.setText(meMsgContent);
        } else if (g().get(position).getParentType() == 3) {
            meMsgContent = "我的视频：";
            if (g(position).getVideoUserWork() != null) {
                meMsgContent = "我的视频：" + g(position).getVideoUserWork().getTitle();
            }
            holder.meMsgContent.setText(meMsgContent);
        } else if (g().get(position).getParentType() == 4) {
            String mMeMsgContent = g().get(position).getContent();
            // The marker searched for ends in an ASCII colon and is three characters long, hence
            // the +3. For example, content "张三评论:很好" yields "很好", which then gets the
            // full-width-colon prefix on the next line. Content without the marker is used whole.
            if (mMeMsgContent != null && mMeMsgContent.indexOf("评论:") != -1) {
                mMeMsgContent = mMeMsgContent.substring(mMeMsgContent.indexOf("评论:") + 3);
            }
            meMsgContent = "我的评论：" + mMeMsgContent;
            holder.meMsgContent.setText(meMsgContent);
        }

        // Without a sender user, the avatar and name views are left as they are.
        if (g().get(position).getSenderUser() != null) {
            Glide.with(f()).load(g().get(position).getSenderUser().getIcon()).into(holder.meMsgIcon);
            // Concatenating with an empty string turns a null nickname into the text "null" rather
            // than an exception.
            holder.meMsgName.setText(g().get(position).getSenderUser().getNickName() + "");
        }
        holder.meMsgTime.setText(TimeUtil.friendlyTime(g().get(position).getCreateTime()));
        Spannable videoCollectCount;
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        // Type 1 picks its wording by parent type. Every other type takes the reply wording from
        // the else branch, whatever its parent type.
        if (g().get(position).getType() == 1) {
            switch (g().get(position).getParentType()) {
                case 1:
                    // Only this case guards null content with an empty string. The reply cases
                    // concatenate content directly, so null shows as "null".
                    videoCollectCount = Spannable.Factory.getInstance()
                            .newSpannable(g().get(position).getContent() != null ? g().get(position).getContent() : "");
                    // The span covers the whole piece, and EXCLUSIVE_EXCLUSIVE keeps text later
                    // inserted at either edge from taking the colour.
                    videoCollectCount.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                            videoCollectCount.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpan.append(videoCollectCount);
                    break;
                case 2:
                    videoCollectCount = Spannable.Factory.getInstance()
                            .newSpannable("回复我：" + g().get(position).getContent());
                    videoCollectCount.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                            videoCollectCount.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpan.append(videoCollectCount);
                    break;
                case 3:
                    videoCollectCount = Spannable.Factory.getInstance()
                            .newSpannable(" 点赞了我的视频");
                    videoCollectCount.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                            videoCollectCount.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpan.append(videoCollectCount);
                    break;
                case 4:
                    videoCollectCount = Spannable.Factory.getInstance()
                            .newSpannable(" 点赞了我的评论");
                    videoCollectCount.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                            videoCollectCount.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpan.append(videoCollectCount);
                    break;
                // An unknown parent type under type 1 leaves textSpan empty, so meMsgTv is set to
                // empty text.
                default:
                    break;
            }
        } else {
            videoCollectCount = Spannable.Factory.getInstance()
                    .newSpannable("回复我：" + g().get(position).getContent());
            videoCollectCount.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                    videoCollectCount.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpan.append(videoCollectCount);
        }
        holder.meMsgTv.setText(textSpan);
    }

    /**
     * The fields are public and non-private because the generated binding class assigns them
     * directly.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView meMsgContent;

        public RoundedImageView meMsgIcon;      //用户头像

        public TextView meMsgName;

        public RoundedImageView meMsgRed;      //是否已读

        public TextView meMsgTime;

        public TextView meMsgTv;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // Passing this compiles only because BaseViewHolder is a View.OnClickListener, so a
            // tap on the whole row goes through the holder to the listener given to the
            // constructor.
            itemView.setOnClickListener(this);
        }
    }
}
