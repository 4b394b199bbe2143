/*
 * Binds each book into a list row with its cover, title, description, course count, exercise count
 * and level label. The click listener given to the constructor is handed to every view holder, and
 * whole-row taps go to it; in the fragment that listener is onItemClick.
 */
package com.veldarex.client.ui.yanshi.book.adapter;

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
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.yanshi.book.YanShiBookBean;

public class YanShiBookAdapter extends BaseAdapter<YanShiBookBean, YanShiBookAdapter.ViewHolder> {

    public YanShiBookAdapter(ItemClickListener clickListener) {
        super(clickListener);
    }

    @Override
    public YanShiBookAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new YanShiBookAdapter.ViewHolder(inflate(R.layout.item_yan_shi_korean, parent), getItemClickListener());
    }

    @Override
    public void onBindItemViewHolder(YanShiBookAdapter.ViewHolder holder, int position) {
        holder.tv_title.setText(getItem(position).getName());
        holder.tv_synopsis.setText(getItem(position).getDesc());
        holder.tv_course_count.setText(getContext().getString(R.string.yanshi_korean_item_count, getItem(position).getCourseNum()));

        long count = 0L;
        // exerciseNum arrives as text. A null or empty value leaves the count at 0, and any other
        // value must parse as a long or Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(getItem(position).getExerciseNum())) {
            count = Long.parseLong(getItem(position).getExerciseNum());
        }
        String daily_users;
        // Counts of 10000 and above use the "w" unit, 1000 to 9999 use "k", and smaller counts
        // print as they are. For example, 850 shows "850", while 2500 goes through
        // numFormatToThousand with "k".
        if (count >= 10000) {
            daily_users = FormatUtils.numFormatToWan(count, "w");
        } else if (count >= 1000) {
            daily_users = FormatUtils.numFormatToThousand(count, "k");
        } else {
            daily_users = String.valueOf(count);
        }
        holder.tv_learn_count.setText(getContext().getString(R.string.home_learn_count, daily_users));
        // The 10 passed here is converted from dp to pixels for the current screen before the
        // cover is loaded.
        ImageLoader.getInstance().loadRounded(holder.iv_cover, getItem(position).getImg(), DensityUtil.dip2px(getContext(), 10), R.drawable.default_video, R.drawable.default_video);
        // Level 2 reads "中级" (intermediate) and 3 reads "高级" (advanced); every other value,
        // including 1 and unknown ones, falls back to "初级" (beginner).
        switch (getItem(position).getLevel()) {
            case 2:
                holder.tv_level.setText("中级");
                break;
            case 3:
                holder.tv_level.setText("高级");
                break;
            default:
                holder.tv_level.setText("初级");
                break;
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        public ImageView iv_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_level)
        public TextView tv_level;
        @BindView(R.id.tv_course_count)
        public TextView tv_course_count;
        @BindView(R.id.tv_learn_count)
        public TextView tv_learn_count;
        @BindView(R.id.tv_synopsis)
        public TextView tv_synopsis;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // The holder itself becomes the row's click listener, so a tap anywhere on the row
            // reaches the listener passed to this constructor.
            itemView.setOnClickListener(this);
        }
    }
}
