/*
 * Binds a list of songs, each row carrying a two-column grid of that song's sections that is
 * visible only while the song's id is in selectedIds. A tap on a row container toggles the id in
 * selectedIds, rebinds that row, calls setNewest(0) on the item and reports the song id to the
 * listener. Section taps from the inner SingSongSubAdapter are relayed through the same listener.
 * selectedIds is the shared expansion state: convert reads it through isSelected, and selectItem,
 * deselectItem and addSelectedId write it. selectMode only swaps the row background, and only for
 * items whose spread is 1.
 */
package com.veldarex.client.ui.song.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.veldarex.client.R;
import com.veldarex.client.module.song.SongDetailDataBean;

import java.util.ArrayList;
import java.util.List;

public class SingSongAdapter extends BaseQuickAdapter<SongDetailDataBean, BaseViewHolder> implements View.OnClickListener {

    private boolean selectMode;
    /**
     * Ids of expanded songs. selectItem and addSelectedId append without checking for an existing
     * entry, and deselectItem removes one matching entry per call.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    private OnSongSubButtonClickListener subButtonClickListener;

    public SingSongAdapter(List<SongDetailDataBean> data) {
        super(R.layout.item_sing_song, data);
    }

    /**
     * Every row is redrawn because convert reads selectMode for each background.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * index is an adapter position, headers included, so only that row is rebound.
     */
    public void selectItem(int selectId, int index) {
        selectedIds.add(selectId);
        notifyItemChanged(index);
    }


    /**
     * Removes the first entry equal to selectId. The == compares values because the Integer from
     * the list is unboxed against the int.
     */
    private void deselectItem(int selectId, int index){
        for (int i=0;i<selectedIds.size();i++){
            if(selectedIds.get(i) == selectId){
                selectedIds.remove(i);
                break;
            }
        }
        notifyItemChanged(index);
    }

    /**
     * Same append as selectItem but refreshes every row, for callers that have no position.
     */
    public void addSelectedId(int selectedId){
        selectedIds.add(selectedId);
        notifyDataSetChanged();
    }

    /**
     * Linear scan with unboxed value comparison. An empty list gives false.
     */
    public boolean isSelected(int selectedId){
        if(selectedIds != null && selectedIds.size() > 0){
            for (Integer mSelectId : selectedIds) {
                if(mSelectId == selectedId){
                    return true;
                }
            }
        }
        return false;
    }

    public void setSubButtonClickListener(OnSongSubButtonClickListener subButtonClickListener) {
        this.subButtonClickListener = subButtonClickListener;
    }

    /**
     * Holders are recycled, so every view is set on both branches of each condition; otherwise a
     * previous song's state would show through.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, SongDetailDataBean item) {
        ImageView iv_new = holder.getView(R.id.iv_new);
        if(item.isNewest()){
            iv_new.setVisibility(View.VISIBLE);
        }else{
            iv_new.setVisibility(View.GONE);
        }
        RelativeLayout ll_container = holder.getView(R.id.ll_container);
        if(selectMode && item.getSpread() == 1){
            ll_container.setBackgroundResource(R.drawable.bg_sing_song_select_item);
        }else{
            ll_container.setBackgroundResource(R.drawable.bg_sing_song_item);
        }
        ImageLoader.getInstance().loadRounded(holder.getView(R.id.iv_cover), item.getImg(), DensityUtil.dip2px(mContext, 5), R.drawable.default_video, R.drawable.default_video);
        holder.setText(R.id.tv_song_name, item.getName());
        holder.setText(R.id.tv_singer_name, mContext.getString(R.string.home_learn_singer,item.getTitle()));
        // A missing or empty count stays 0. Long.parseLong throws NumberFormatException for
        // non-numeric text.
        long exerciseNum = 0;
        if(!TextUtils.isEmpty(item.getExerciseNum())){
             exerciseNum = Long.parseLong(item.getExerciseNum());
        }
        String learnNum;
        // Thresholds pick the unit: 12345 goes to numFormatToWan with "w", 2500 to
        // numFormatToThousand with "k", and 999 prints as "999".
        if(exerciseNum >= 10000){
            learnNum = FormatUtils.numFormatToWan(exerciseNum,"w");
        }else if (exerciseNum >= 1000){
            learnNum = FormatUtils.numFormatToThousand(exerciseNum,"k");
        }else{
            learnNum = String.valueOf(exerciseNum);
        }
        holder.setText(R.id.tv_learn_count, mContext.getString(R.string.home_learn_count,learnNum));

        DiscussionAvatarView head_container = holder.getView(R.id.head_container);
        // Clears avatars from the recycled holder first, or each bind would append more.
        head_container.removeAllViews();
        if(item.getUserIcons() != null && item.getUserIcons().length > 0){
            head_container.setVisibility(View.VISIBLE);
            String[] userIcons = item.getUserIcons();
            for (String userIcon : userIcons) {
                head_container.addAvatar(userIcon);
            }
        }else{
            // INVISIBLE keeps the avatar area's space, so the row layout does not shift.
            head_container.setVisibility(View.INVISIBLE);
        }

        RecyclerView rv_sing_song_sub = holder.getView(R.id.rv_sing_song_sub);
        // A fresh inner adapter is built per bind. Its section clicks are forwarded only if a
        // listener is set at click time.
        SingSongSubAdapter singSongSubAdapter = new SingSongSubAdapter(item.getKorSongSections());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_sing_song_sub.setLayoutManager(gridLayoutManager);
        rv_sing_song_sub.setAdapter(singSongSubAdapter);
        singSongSubAdapter.setClickListener(new SingSongSubAdapter.OnSongSubButtonClickListener() {
            @Override
            public void onSectionClick(SongDetailDataBean.KorSongSection korSongSection) {
                if (subButtonClickListener != null){
                    subButtonClickListener.onSectionClick(korSongSection);
                }
            }
        });
        ImageView bt_open = holder.getView(R.id.bt_open);
        // onClick reads this tag back and subtracts getHeaderLayoutCount() before looking up the item. The tag is
        // rewritten on every bind so it follows the current holder.
        ll_container.setTag(holder.getAdapterPosition());
        ll_container.setOnClickListener(this);
        // Expanded rows turn the arrow 180 degrees but show the grid only when there is at least
        // one section.
        if(isSelected(item.getId())){
            bt_open.setRotation(180);
            if(item.getKorSongSections() == null || item.getKorSongSections().size() <= 0){
                rv_sing_song_sub.setVisibility(View.GONE);
            }else{
                rv_sing_song_sub.setVisibility(View.VISIBLE);
            }
        }else{
            bt_open.setRotation(0);
            rv_sing_song_sub.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the tapped song's expansion. notifyItemChanged only schedules the rebind for a later
     * layout pass, so that rebind sees the setNewest(0) made below.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_container){
            // Assumes the tag set in bind is an Integer. The unadjusted index goes to select and
            // deselect, while the item lookup uses index minus getHeaderLayoutCount().
            int index = (int) v.getTag();
            int positionIndex = index - getHeaderLayoutCount();
            SongDetailDataBean item = getItem(positionIndex);
            if(isSelected(item.getId())){
                deselectItem(item.getId(), index);
            }else{
                selectItem(item.getId(), index);
            }
            item.setNewest(0);
            if (subButtonClickListener != null){
                subButtonClickListener.onSongClick(item.getId());
            }
        }
    }

    /**
     * onSongClick fires after every row toggle, in either direction. onSectionClick carries a
     * section tapped in any row's grid.
     */
    public interface OnSongSubButtonClickListener{
        void onSongClick(int songId);
        void onSectionClick(SongDetailDataBean.KorSongSection korSongSection);
    }
}
