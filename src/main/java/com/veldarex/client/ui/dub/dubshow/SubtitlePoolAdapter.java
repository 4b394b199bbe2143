/*
 * Binds each dubbing subtitle line to a list row: the role name, a row counter, the sentence in
 * its languages, colours chosen by the role's sex, and record controls whose visibility follows
 * the line's recording state. The owner must call setPlayableRoleIds before rows are bound,
 * because convert looks up each line's role in that list to decide whether the playback area
 * shows. Clicks on the record, stop, content and recorded-clip views are registered as child
 * clicks, so they reach the adapter's item-child click listener rather than its item click
 * listener.
 */
package com.veldarex.client.ui.dub.dubshow;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubSubtitleBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @module 配音字幕池适配器
 **/
public class SubtitlePoolAdapter extends BaseQuickAdapter<DubSubtitleBean.DataBean, BaseViewHolder> {
    //录音保留一位小数
    public DecimalFormat durationFormat = new DecimalFormat("#.#");
    //可以播放的角色Id
    public ArrayList<Integer> playableRoleIds;

    public SubtitlePoolAdapter(@Nullable List<DubSubtitleBean.DataBean> data) {
        super(R.layout.item_dub_show_subtitle_content, data);
    }

    /**
     * Must be set before the first bind, since convert calls contains on this list with no null
     * check.
     */
    public void setPlayableRoleIds(ArrayList<Integer> playableRoleIds) {
        this.playableRoleIds = playableRoleIds;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubSubtitleBean.DataBean item) {
        // The same span feeds both time labels: 2.46 prints as 2.5 and 3.0 prints as 3, because
        // the # pattern keeps at most one decimal and drops a trailing zero.
        double duration = item.getEndTime() - item.getStartTime();
        // The counter uses the holder's layout position, so the third of ten rows reads 3/10;
        // getVideoRole must be non-null here and in the sex switch below.
        helper.setText(R.id.tv_dub_subtitle_role, item.getVideoRole().getRoleName())
                .setText(R.id.tv_dub_subtitle_num, (helper.getLayoutPosition() + 1) + "/" + getData().size())
                .setText(R.id.tv_dub_subtitle_japanese, item.getJpSentence());
        // Recycled holders may come from a row that hid this view, so the VISIBLE branch is
        // needed, and GONE keeps an empty line from taking space.
        if (TextUtils.isEmpty(item.getRomeSentence())) {
            helper.getView(R.id.tv_dub_subtitle_pinyin).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_dub_subtitle_pinyin).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_dub_subtitle_pinyin, item.getRomeSentence());
        }
        helper.setText(R.id.tv_dub_subtitle_chinese, item.getChSentence());
        int isRecording = item.getRecordStatus();
        boolean isRecordSuc = item.isRecordFinish();
        //0女 1男
        switch (item.getVideoRole().getSex()) {
            // A sex value other than 0 or 1 sets no colours, leaving whatever styling the recycled
            // holder last had.
            case 0:
                //女性
                helper
                        .setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#fc588f"))
                        .setTextColor(R.id.tv_dub_record_video_time, Color.parseColor("#fc588f"))
                        .setTextColor(R.id.tv_dub_duration, Color.parseColor("#ff99bb"))
                        .setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role_nv)
                        .setBackgroundRes(R.id.fl_status_container, R.drawable.shape_bg_dub_subtitle_role_nv)
                        .setImageResource(R.id.iv_dub_record_video, R.drawable.paly3_p)
                        .setBackgroundRes(R.id.pb_dub_progress, R.drawable.shape_dub_record_line_v_bg);
                break;
            case 1:
                //男性
                helper
                        .setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#3377ff"))
                        .setTextColor(R.id.tv_dub_record_video_time, Color.parseColor("#3377ff"))
                        .setTextColor(R.id.tv_dub_duration, Color.parseColor("#81b9ff"))
                        .setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role)
                        .setBackgroundRes(R.id.fl_status_container, R.drawable.shape_bg_dub_subtitle_role)
                        .setImageResource(R.id.iv_dub_record_video, R.drawable.paly3_b)
                        .setBackgroundRes(R.id.pb_dub_progress, R.drawable.shape_dub_record_line_n_bg);
                break;
        }
        int videoRoleId = item.getVideoRoleId();
        //该字幕是否可以播放
        if (playableRoleIds.contains(videoRoleId)) {
            // In BaseQuickAdapter, setGone with true makes the view VISIBLE and with false makes
            // it GONE, so the playback area shows only for roles in playableRoleIds.
            helper.setGone(R.id.rl_dub_record_play, true);
        } else {
            helper.setGone(R.id.rl_dub_record_play, false);
        }
        // setVisible switches between VISIBLE and INVISIBLE, keeping the view's space, while
        // setGone removes it; statuses other than 0 and 1 change none of these views.
        switch (isRecording) {
            case 0:     //未录制
                helper.setVisible(R.id.iv_dub_record, true)
                        .setVisible(R.id.iv_dub_record_stop, false);
                // A finished recording shows its length in the playback row with a '' suffix, such
                // as 2.5''; otherwise that row is removed and the line's length shows in the
                // duration label with an s suffix.
                if (isRecordSuc) {
                    helper.setText(R.id.tv_dub_record_video_time, durationFormat.format(duration) + "''");
                    helper.setGone(R.id.ll_dub_record_video, true);
                    //播放进度条隐藏
                    helper.setVisible(R.id.pb_dub_progress, false);
                    //时间显示隐藏
                    helper.setGone(R.id.tv_dub_duration, false);
                } else {
                    helper.setGone(R.id.ll_dub_record_video, false);
                    helper.setVisible(R.id.pb_dub_progress, false);
                    helper.setGone(R.id.tv_dub_duration, true);
                    helper.setText(R.id.tv_dub_duration, durationFormat.format(duration) + "s");
                }
                break;
            case 1:     //记录中
                // While recording, the stop button replaces the record button and the progress bar
                // shows, while both the clip row and the duration label are removed.
                helper.setVisible(R.id.iv_dub_record, false)
                        .setVisible(R.id.iv_dub_record_stop, true);
                helper.setGone(R.id.ll_dub_record_video, false);
                helper.setVisible(R.id.pb_dub_progress, true);
                //时间显示隐藏
                helper.setGone(R.id.tv_dub_duration, false);
                break;
        }
        helper.addOnClickListener(R.id.iv_dub_record_stop, R.id.iv_dub_record);
        helper.addOnClickListener(R.id.ll_dub_content);
        helper.addOnClickListener(R.id.ll_dub_record_video);
    }
}
