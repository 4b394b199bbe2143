/*
 * Adapter for the idol-choice list that draws each idol row, highlights one selected position and
 * supplies the sticky header id and text for each row. Headers group rows by the uppercased first
 * character of PinyinUtils.converterToFirstSpell of the name, and getPositionForLetter uses the
 * same key to find the first row for a side-bar letter. setSelectedPosition redraws the whole
 * list, which also fires the activity's registered onChanged observer.
 */
package com.veldarex.client.ui.main.chooseidol;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.IdolBean;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;
import com.jiang.android.lib.widget.SwipeItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择idol页面的适配器
 * 实现StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>，是为了集成Sticky组件，按首字母分组显示组头
 */
public class ChooseidolListAdapter extends BaseAdapter<IdolBean.DataBean, ChooseidolListAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition is called; a
     * value outside the list highlights nothing.
     */
    public int selectedPosition;

    /**
     * closeSwipeLayouts calls close() on each entry and then empties the list. This class never adds
     * to it itself.
     */
    public List<SwipeItemLayout> swipeLayouts = new ArrayList<>();

    /**
     * mContext is accepted but neither stored nor used.
     */
    public ChooseidolListAdapter(MvpBaseActivity mContext, ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    //设置选择的position并刷新列表
    public void setSelectedPosition(int position){
        selectedPosition = position;
        // A full refresh is used because both the previously selected row and the new one must be
        // restyled.
        this.notifyDataSetChanged();
    }

    public void closeSwipeLayouts() {
        for (SwipeItemLayout layout : swipeLayouts) {
            layout.close();
        }
        swipeLayouts.clear();
    }

    //绑定条目数据，选中项高亮显示
    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        IdolBean.DataBean dataBean = getItem(position);

        // A null or empty name or intro is shown as empty text.
        holder.tvIdolName.setText(TextUtils.isEmpty(dataBean.getName()) ? "" : dataBean.getName());
        holder.tvIdolIntr.setText(TextUtils.isEmpty(dataBean.getIntr())? "" : dataBean.getIntr());
        // Without an image URL the default avatar is set directly; otherwise the same drawable
        // also serves as the placeholder and the error image.
        if (TextUtils.isEmpty(dataBean.getImage())) {
            holder.ivIcon.setImageResource(R.drawable.default_headimg);
        } else {
            ImageLoader.getInstance().loadCircleWithPlaceholder(holder.ivIcon, dataBean.getImage(), R.drawable.default_headimg, R.drawable.default_headimg);
        }

        // Both branches set all four styles, so a recycled holder never keeps the previous row's
        // highlight.
        if (position == selectedPosition) {
            holder.rlIcon.setBackgroundResource(R.drawable.bg_choose_idol_select_circle);
            holder.rlIdol.setBackgroundResource(R.drawable.bg_choose_idol_select);
            holder.tvIdolName.setTextColor(Color.parseColor("#ffc200"));
            holder.tvIdolIntr.setTextColor(Color.WHITE);
        } else {
            holder.rlIdol.setBackgroundResource(R.drawable.bg_choose_idol_defult);
            holder.rlIcon.setBackgroundResource(R.drawable.bg_choose_idol_defult_circle);
            holder.tvIdolName.setTextColor(Color.WHITE);
            holder.tvIdolIntr.setTextColor(Color.parseColor("#4d4d4d"));
        }
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_idol_rv, parent), getItemClickListener());
    }

    /**
     * 获取分组id，StickyRecyclerHeadersAdapter组件实现sticky分类
     *
     * @param position 条目位置
     * @return 分组id
     */
    @Override
    //实现第一个getHeaderId这个方法
    public long getHeaderId(int position) {
        // The id is the char code of the header letter, so a key starting with 'A' gives 65; rows
        // with empty names all share -1.
        if (!TextUtils.isEmpty(getDataList().get(position).getName())) {
            return PinyinUtils.converterToFirstSpell(getDataList().get(position).getName()).toUpperCase().charAt(0);
        }
        return -1;

    }

    /**
     * 加载HeaderViewHolder根布局
     *
     * @param parent parent
     */

    //实现第二个：onCreateHeaderViewHolder这个方法——初始化holder中样式
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_header_black, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 设置组头内容
     *
     * @param position 条目位置
     */
    @Override
    //实现第三个：onBindHeaderViewHolder这个方法——给holder赋值
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The root of the header layout must be a TextView for this cast to work. The text uses
        // the same key as getHeaderId, so rows sharing an id show the same letter, and rows with
        // empty names show "#".
        final TextView textView = (TextView) holder.itemView;
        //给初始化的holder的内容进行赋值
        if (!TextUtils.isEmpty(getDataList().get(position).getName())) {
            textView.setText(PinyinUtils.converterToFirstSpell(getDataList().get(position).getName()).toUpperCase().charAt(0) + "");
        } else {
            textView.setText("#");
        }
    }

    /**
     * 根据首字母查找第一个对应条目的位置，未找到返回-1
     */
    public int getPositionForLetter(char letter) {
        // A linear scan from the top that returns the first match. letter must already be
        // uppercase to match, and rows with empty names are skipped.
        for (int i = 0; i < getItemCount(); i++) {
            if (!TextUtils.isEmpty(getItem(i).getName()) && PinyinUtils.converterToFirstSpell(getItem(i).getName()).toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        public RoundedImageView ivIcon;
        @BindView(R.id.rl_icon)
        public LinearLayout rlIcon;
        @BindView(R.id.tv_idol_name)
        public TextView tvIdolName;
        @BindView(R.id.tv_idol_intr)
        public TextView tvIdolIntr;
        @BindView(R.id.rl_idol)
        public RelativeLayout rlIdol;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Fields are bound right after the super constructor runs, and the holder itself is
            // registered as the click handler for the whole row.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
