/*
 * Lists Korean songs on the home page as ranked rows, each with a cover, song name, singer line,
 * practice count and a strip of user avatars. Each bind reads one HomeSongBean and turns its
 * string exercise count into a short display form. It then labels the top three positions and
 * rebuilds the avatar strip from scratch. Rows come from item_home_song and respond to clicks on
 * the whole row through the holder.
 */
package com.veldarex.client.ui.recommend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.HomeSongBean;

/**
 * Description: 首页韩语歌
 */
public class HomeSongAdapter extends BaseAdapter<HomeSongBean, HomeSongAdapter.ViewHolder> {

    public HomeSongAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        holder.tv_song_name.setText(getItem(position).getName());
        // The singer line is the home_learn_singer string resource with the bean's title formatted
        // into it.
        holder.tv_singer_name.setText(getContext().getString(R.string.home_learn_singer, getItem(position).getTitle()));
        String[] value = new String[]{""};
        // The count arrives as a string. Null or empty leaves sum at 0, which is shown as "0". Any
        // text that Long.parseLong cannot read throws NumberFormatException out of the bind.
        long sum = 0;
        if (!TextUtils.isEmpty(getItem(position).getExerciseNum()))
            sum = Long.parseLong(getItem(position).getExerciseNum());
        // These are the same thresholds as the course list: 25000 uses the "w" format, 2500 the
        // "k" format, and 800 stays "800".
        if (sum >= 10000) {
            value[0] = FormatUtils.numFormatToWan(sum, "w");
        } else if (sum >= 1000) {
            value[0] = FormatUtils.numFormatToThousand(sum, "k");
        } else {
            value[0] = String.valueOf(sum);
        }
        holder.tv_exercise_num.setText(getContext().getString(R.string.home_learn_count, value[0]));
        ImageLoader.getInstance().loadRounded(holder.iv_cover, getItem(position).getImg(), DensityUtil.dip2px(getContext(), 5), R.drawable.default_video, R.drawable.default_video);

        // Only positions 0, 1 and 2 set a label here. For later positions this view is not written
        // during the bind.
        switch (position) {
            case 0:
                holder.iv_position.setText("TOP1");
                break;
            case 1:
                holder.iv_position.setText("TOP2");
                break;
            case 2:
                holder.iv_position.setText("TOP3");
                break;
        }
        // Holders are reused, so the avatar strip is cleared first. Otherwise avatars from an
        // earlier row would remain in front of the new ones.
        holder.head_container.removeAllViews();
        // The practice count is shown only together with the avatars. A song without user icons
        // hides both, even if it has a count.
        if (getItem(position).getUserIcons() != null && getItem(position).getUserIcons().length > 0) {
            for (String icon : getItem(position).getUserIcons()) {
                holder.head_container.addAvatar(icon);
            }
            holder.head_container.setVisibility(View.VISIBLE);
            holder.tv_exercise_num.setVisibility(View.VISIBLE);
        } else {
            holder.head_container.setVisibility(View.GONE);
            holder.tv_exercise_num.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_home_song, parent), getItemClickListener());
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        public ImageView iv_cover;
        @BindView(R.id.iv_position)
        public TextView iv_position;
        @BindView(R.id.tv_song_name)
        public TextView tv_song_name;
        @BindView(R.id.head_container)
        public DiscussionAvatarView head_container;
        @BindView(R.id.tv_exercise_num)
        public TextView tv_exercise_num;
        @BindView(R.id.tv_singer_name)
        public TextView tv_singer_name;

        public ViewHolder(View itemView, ItemClickListener mClickListener) {
            super(itemView, mClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
