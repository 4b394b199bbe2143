/*
 * Binds one song's sections as text buttons inside the outer song row's grid, coloured by whether
 * each section is complete. Each button keeps its section in its view tag, so the single onClick
 * handler can recover which section was tapped and pass it to the listener.
 */
package com.veldarex.client.ui.song.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.song.SongDetailDataBean;

import java.util.List;

public class SingSongSubAdapter extends BaseQuickAdapter<SongDetailDataBean.KorSongSection, BaseViewHolder> implements View.OnClickListener {

    private OnSongSubButtonClickListener clickListener;

    public SingSongSubAdapter(List<SongDetailDataBean.KorSongSection> data) {
        super(R.layout.item_sing_song_sub, data);
    }

    public void setClickListener(OnSongSubButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SongDetailDataBean.KorSongSection item) {
        TextView bt_song_sub = holder.getView(R.id.bt_song_sub);
        bt_song_sub.setText(item.getName());
        // Rewritten on each bind, so a recycled button always points at the section it currently
        // shows.
        bt_song_sub.setTag(item);
        bt_song_sub.setOnClickListener(this);
        // Completed sections get the accent colour and the rest white; both branches are needed
        // because holders are reused.
        if(item.isComplete()){
            bt_song_sub.setTextColor(Color.parseColor("#facc81"));
        }else{
            bt_song_sub.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.bt_song_sub){
            SongDetailDataBean.KorSongSection korSongSection = (SongDetailDataBean.KorSongSection)v.getTag();
            // A button without a section tag is ignored instead of reaching the listener.
            if(korSongSection == null){
                return;
            }
            if(clickListener != null){
                clickListener.onSectionClick(korSongSection);
            }
        }
    }

    public interface OnSongSubButtonClickListener{
        void onSectionClick(SongDetailDataBean.KorSongSection korSongSection);
    }
}
