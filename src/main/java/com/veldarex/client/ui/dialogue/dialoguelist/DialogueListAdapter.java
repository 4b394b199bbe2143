/*
 * Binds a scripted dialogue as a list of chat rows: left and right text lines, left and right
 * picture lines, and a blank bottom row, each chosen by the item's view type. Callers move the
 * highlighted sentence with setCurrentPosition() or advancePosition(). convert() compares that
 * index with each row's position to colour the current line, set its record icon and hand its play
 * icon to SceneMediaManager. setAnimateEnabled(true) arms one slide-in that
 * onViewAttachedToWindow() plays on the next attached row, using the RecyclerView given to the
 * constructor to stop animations on the other visible rows.
 */
package com.veldarex.client.ui.dialogue.dialoguelist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.RecycleAnimationUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.DialogueListBean;
import com.veldarex.client.utils.SceneMediaManager;

import java.util.List;

public class DialogueListAdapter extends BaseMultiItemQuickAdapter<DialogueListBean.DataBean.BoxsBean, BaseViewHolder> {

    /**
     * Compared with holder.getPosition() - 1 when binding, so currentPosition 2 marks the row whose getPosition() is
     * 3.
     */
    public int currentPosition = 0;
    /**
     * One-shot flag: onViewAttachedToWindow() clears it after its first run while enabled, even for a kind 3 row, which
     * gets no animation.
     */
    public boolean animateEnabled = false;
    /**
     * The same two Animation objects serve every row, so onViewAttachedToWindow() clears animations on all visible
     * children before starting one.
     */
    public Animation leftAnimation;
    public Animation rightAnimation;
    public RecyclerView recyclerView;


    /**
     * The RecyclerView is kept only so onViewAttachedToWindow() can walk its visible children; it
     * must be the list this adapter is set on.
     */
    public DialogueListAdapter(List<DialogueListBean.DataBean.BoxsBean> data, RecyclerView rv) {
        super(data);
        recyclerView = rv;

        // The numbers 1 to 5 here are the values convert() and onViewAttachedToWindow() compare with getItemViewType(); change them
        // together.
        addItemType(1,
                R.layout.item_dialogue_left);
        addItemType(2,
                R.layout.item_dialogue_right);
        addItemType(3,
                R.layout.item_dialogue_empty_bottom);
        addItemType(4,
                R.layout.item_dialogue_image_right);
        addItemType(5,
                R.layout.item_dialogue_image_left);


        // Both animation sets are built once here and reused for every attach.
        leftAnimation = RecycleAnimationUtil.getAnimationSetFromLeft();
        rightAnimation = RecycleAnimationUtil.getAnimationSetFromRight();
    }

    /**
     * 当前位置后移一位
     */
    public void advancePosition(){
        // Unlike setCurrentPosition, this does not call notifyDataSetChanged(), so rows already bound are not touched
        // here.
        this.currentPosition ++;
    }

    public void setAnimateEnabled (boolean enable){
        this.animateEnabled = enable;
    }

    /**
     * 更新消息位置
     */
    public void setCurrentPosition(int currentPosition){
        this.currentPosition = currentPosition;
        // Rebinding every row is what moves the highlight: the old current row gets the normal
        // colour and the new one the highlight colour in convert().
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, DialogueListBean.DataBean.BoxsBean item) {
        holder.itemView.getContext();
        // Kind 3 returns before the shared name, translation and avatar binding at the end of this
        // method, so the blank bottom row gets no text or image.
        if (holder.getItemViewType() == 3) {
            return;
        } else if (holder.getItemViewType() == 4) {
            if (TextUtils.isEmpty(item.getAudio())) {
                holder.getView(R.id.iv_play_voice_right).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_play_voice_right).setVisibility(View.VISIBLE);
            }
            holder.addOnClickListener(R.id.rl_item_all, R.id.rl_pic, R.id.iv_play_voice_right);

            // Only the first image is loaded and the counter shows the total, so a list of 3
            // images shows its first picture with "1/3"; a null or empty list hides the picture
            // block.
            if (item.getImages() != null && item.getImages().size() > 0) {
                holder.getView(R.id.rl_pic).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage((ImageView) holder.getView(R.id.iv_pics), item.getImages().get(0));
                holder.setText(R.id.tv_pic_size, "1/" + item.getImages().size());
            } else {
                holder.getView(R.id.rl_pic).setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == 5) {
            if (TextUtils.isEmpty(item.getAudio())) {
                holder.getView(R.id.iv_play_voice).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_play_voice).setVisibility(View.VISIBLE);
            }
            holder.addOnClickListener(R.id.rl_item_all, R.id.rl_pic, R.id.iv_play_voice);

            if (item.getImages() != null && item.getImages().size() > 0) {
                holder.getView(R.id.rl_pic).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage((ImageView) holder.getView(R.id.iv_pics), item.getImages().get(0));
                holder.setText(R.id.tv_pic_size, "1/" + item.getImages().size());
            } else {
                holder.getView(R.id.rl_pic).setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == 1) {
            if (TextUtils.isEmpty(item.getAudio())) {
                holder.getView(R.id.iv_play_voice).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_play_voice).setVisibility(View.VISIBLE);
            }

            // With currentPosition 0 the row at position 1 is the current one; every other kind 1
            // row is reset to the normal colour, which keeps recycled views from keeping an old
            // highlight.
            if (currentPosition == holder.getPosition() - 1) {
                if (!TextUtils.isEmpty(item.getUserAudio())) {
                    // The record icon depends on whether the item already holds a user recording;
                    // it is only set on the current row, so other rows keep whatever icon their
                    // view last showed.
                    holder.setImageResource(R.id.iv_record_line, R.drawable.ic_mf2_0325);
                } else {
                    holder.setImageResource(R.id.iv_record_line, R.drawable.ic_mf_0325);
                }
                holder.setTextColor(R.id.tv_korean, Color.parseColor("#4068ff"));
            } else {
                holder.setTextColor(R.id.tv_korean, Color.parseColor("#100f18"));
            }
            holder.setText(R.id.tv_korean, item.getKorean());
            if (TextUtils.isEmpty(item.getRome())) {
                holder.getView(R.id.tv_rome).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_rome).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_rome, item.getRome());
            }
            // Registering child ids lets clicks on the whole row, the play icon and the record
            // icon reach the adapter's child-click listener.
            holder.addOnClickListener(R.id.rl_item_all, R.id.iv_play_voice, R.id.iv_record_line);
        } else if (holder.getItemViewType() == 2) {
            if (TextUtils.isEmpty(item.getAudio())) {
                holder.getView(R.id.iv_play_voice_right).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_play_voice_right).setVisibility(View.VISIBLE);
            }

            //判断如果是当前这一句：根据userAudio设置录音按钮图标，并高亮韩文
            if (currentPosition == holder.getPosition() - 1) {
                if (!TextUtils.isEmpty(item.getUserAudio())) {
                    holder.setImageResource(R.id.iv_record_line, R.drawable.ic_mf2_0325);
                } else {
                    holder.setImageResource(R.id.iv_record_line, R.drawable.ic_mf_0325);
                }
                holder.setTextColor(R.id.tv_korean, Color.parseColor("#4068ff"));
            } else {
                holder.setTextColor(R.id.tv_korean, Color.parseColor("#100f18"));
            }
            holder.setText(R.id.tv_korean, item.getKorean());
            if (TextUtils.isEmpty(item.getRome())) {
                holder.getView(R.id.tv_rome).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_rome).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_rome, item.getRome());
            }
            holder.addOnClickListener(R.id.rl_item_all, R.id.iv_play_voice_right, R.id.iv_record_line);
        }

        // This check also runs for kinds 4 and 5; narratorType 2 selects the right-hand play icon
        // with argument 3, any other value the left-hand icon with argument 1.
        if (currentPosition == holder.getPosition() - 1) {
            //当前这一句绑定播放动画
            if (item.getNarratorType() == 2) {
                SceneMediaManager.getInstance().bindAminView((ImageView) holder.getView(R.id.iv_play_voice_right), 3);
            } else {
                SceneMediaManager.getInstance().bindAminView((ImageView) holder.getView(R.id.iv_play_voice), 1);
            }
        }

        // An empty name falls back to Constants.User.userName, and an empty or null translation is
        // shown as an empty string rather than left unset.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? Constants.User.userName : item.getName());
        holder.setText(R.id.tv_trans, TextUtils.isEmpty(item.getChinese()) ? "" : item.getChinese());
        ImageLoader.getInstance().loadImage((ImageView) holder.getView(R.id.iv_user_icon), item.getPicture());
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This runs before the animateEnabled check, so clearing happens on every onViewAttachedToWindow() call.
        for(int i=0;i<recyclerView.getChildCount();i++){
            View view = recyclerView.getChildAt(i);
            if(view!=null){
                view.clearAnimation();
            }
        }
        // With the flag off, only the clearing above happens, so ordinary scrolling never animates
        // rows.
        if(!animateEnabled){
            return;
        }
        // Kinds 1 and 5 slide in from the left and kinds 2 and 4 from the right, matching the side
        // each layout sits on.
        if (holder.getItemViewType() == 1) {
            //左边放入动画
            holder.itemView.startAnimation(leftAnimation);
        }
        if (holder.getItemViewType() == 2) {
            //右边放入动画
            holder.itemView.startAnimation(rightAnimation);
        }
        if (holder.getItemViewType() == 4) {
            //右边放入图片动画
            holder.itemView.startAnimation(rightAnimation);
        }
        if (holder.getItemViewType() == 5) {
            //左边放入图片动画
            holder.itemView.startAnimation(leftAnimation);
        }

        // Resetting here limits each setAnimateEnabled(true) call to a single animated row.
        animateEnabled = false;

    }


}
