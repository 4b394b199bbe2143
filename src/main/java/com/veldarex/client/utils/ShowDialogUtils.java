/*
 * Static helpers that build and show the app's dialogs, each in one call that inflates a layout,
 * sizes the window, binds data and wires listeners. The two showCommon… methods share the static
 * dialog field, and each replaces the dialog left by an earlier call. Their buttons call copy and
 * openWx, which put text on the clipboard and then launch another app by its package id. Every
 * other method keeps its dialog in a local variable, and each click lambda captures that dialog so
 * it can dismiss it. showRecordLine also owns two MediaPlayers, releasing both on dismiss, and two
 * MP3RadioStreamPlayer instances that feed waveform data back to the UI thread.
 */
package com.veldarex.client.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.veldarex.client.R;
import com.veldarex.client.event.GoNextEvent;
import com.veldarex.client.module.LineListData;
import com.veldarex.client.module.dialogue.KnowledgeListBean;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.ui.dialogue.dialoguelist.KnowledgeListAdapter;
import com.veldarex.client.ui.fiftytones.WordPathData;
import com.veldarex.client.widgets.CircleImageView;
import com.veldarex.client.widgets.RecordWaveLineView;
import com.veldarex.client.widgets.SignatureView1;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShowDialogUtils {

    public static String TAG = ShowDialogUtils.class.getSimpleName();

    /**
     * Holds the dialog most recently shown by showCommonDialog or showCommonWindowDialog, so the
     * next call of either can dismiss it first; the other dialogs here do not use this field.
     */
    public static ExpandBottomSheetDialog dialog;

    /**
     * Delegates with isWx fixed to false, so callers only choose whether to pass a copy listener.
     */
    public static void showCommonDialog(Context context, String tvTips, SpannableStringBuilder sh, String wxTitle, String tvWxDesc, @DrawableRes int ivCover, String copy, OnWxCopyListener listener) {
        showCommonDialog(context, tvTips, sh, wxTitle, tvWxDesc, ivCover, copy, listener, false);
    }

    /**
     * Same as the overload above but with no listener, so no callback fires after the buttons act.
     */
    public static void showCommonDialog(Context context, String tvTips, SpannableStringBuilder sh, String wxTitle, String tvWxDesc, @DrawableRes int ivCover, String copy) {
        showCommonDialog(context, tvTips, sh, wxTitle, tvWxDesc, ivCover, copy, null, false);
    }

    /**
     * Builds a fresh bottom-sheet dialog on every call, binds the tips, header, title, description
     * and cover image, and gives all three buttons a final call to dismiss. isWx is accepted but
     * not read in this body.
     */
    public static void showCommonDialog(Context context, String tvTips, SpannableStringBuilder sh, String wxTitle, String tvWxDesc, @DrawableRes int ivCover, String copy, OnWxCopyListener listener, Boolean isWx) {
        // The old dialog is dismissed only when it is showing and its owner activity is known and
        // still alive. Otherwise it is simply dropped when the field is overwritten on the next
        // line.
        if (null != dialog && dialog.isShowing()
                && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
        // Publishes the new dialog to the shared field before any view is bound, so the click
        // lambdas below see this instance.
        dialog = new ExpandBottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_flow_common);
        ImageView ivHeadBg = dialog.findViewById(R.id.iv_head_bg);
        TextView tv_tips = dialog.findViewById(R.id.tv_tips);
        TextView tv_head = dialog.findViewById(R.id.tv_head);
        TextView tv_wx_title = dialog.findViewById(R.id.tv_wx_title);
        TextView tv_wx_desc = dialog.findViewById(R.id.tv_wx_desc);
        ImageView iv_wx_cover = dialog.findViewById(R.id.iv_wx_cover);
        TextView tv_copy_jump = dialog.findViewById(R.id.tv_copy_jump);
        TextView tv_open_wx = dialog.findViewById(R.id.tv_open_wx);

        tv_tips.setText(tvTips);
        tv_head.setText(sh);
        tv_wx_title.setText(wxTitle);
        tv_wx_desc.setText(tvWxDesc);
        iv_wx_cover.setImageResource(ivCover);

        // Tapping the title copies the text, opens the other app, notifies the listener and then
        // dismisses. The order means the clipboard is already filled before the app comes to the
        // front.
        tv_wx_title.setOnClickListener(v -> {
            copy(context, copy);
            openWx(context);
            if (null != listener) {
                listener.onWxCopy();
            }
            // Reads the static field when the click happens, not the local instance, so it
            // dismisses whichever common dialog was stored last.
            dialog.dismiss();
        });

        tv_copy_jump.setOnClickListener(v -> {
            copy(context, copy);
            openWx(context);
            if (null != listener) {
                listener.onWxCopy();
            }
            dialog.dismiss();
        });
        // Unlike the two buttons above, this one only opens the app and copies nothing. The
        // listener still fires.
        tv_open_wx.setOnClickListener(v -> {
            openWx(context);
            if (null != listener) {
                listener.onWxCopy();
            }
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * Window-styled version with no listener and isWx false. It delegates to the full overload
     * below.
     */
    public static void showCommonWindowDialog(Context context, String tvTips, SpannableStringBuilder sh, String wxTitle, String tvWxDesc, @DrawableRes int ivCover, String copy) {
        showCommonWindowDialog(context, tvTips, sh, wxTitle, tvWxDesc, ivCover, copy, null, false);
    }


    /**
     * Follows the same replace, bind and wire flow as showCommonDialog, but inflates
     * dialog_flow_common_window. The copy, open and dismiss rules of the three buttons are the
     * same.
     */
    public static void showCommonWindowDialog(Context context, String tvTips, SpannableStringBuilder sh, String wxTitle, String tvWxDesc, @DrawableRes int ivCover, String copy, OnWxCopyListener listener, Boolean isWx) {
        if (null != dialog && dialog.isShowing()
                && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
        dialog = new ExpandBottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_flow_common_window);
        ImageView ivHeadBg = dialog.findViewById(R.id.iv_head_bg);
        TextView tv_tips = dialog.findViewById(R.id.tv_tips);
        TextView tv_head = dialog.findViewById(R.id.tv_head);
        TextView tv_wx_title = dialog.findViewById(R.id.tv_wx_title);
        TextView tv_wx_desc = dialog.findViewById(R.id.tv_wx_desc);
        ImageView iv_wx_cover = dialog.findViewById(R.id.iv_wx_cover);
        TextView tv_copy_jump = dialog.findViewById(R.id.tv_copy_jump);
        TextView tv_open_wx = dialog.findViewById(R.id.tv_open_wx);

        tv_tips.setText(tvTips);
        tv_wx_title.setText(wxTitle);
        tv_wx_desc.setText(tvWxDesc);
        iv_wx_cover.setImageResource(ivCover);

        tv_wx_title.setOnClickListener(v -> {
            copy(context, copy);
            openWx(context);
            if (null != listener) {
                listener.onWxCopy();
            }
            dialog.dismiss();
        });

        tv_copy_jump.setOnClickListener(v -> {
            copy(context, copy);
            openWx(context);
            if (null != listener) {
                listener.onWxCopy();
            }
            dialog.dismiss();
        });

        tv_open_wx.setOnClickListener(v -> {
            openWx(context);
            if (null != listener) {
                listener.onWxCopy();
            }
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * 复制文本到剪切板
     */
    public static void copy(Context context, String text) {
        // Looks up the platform clipboard service from the given context. The new clip replaces
        // any primary clip already there.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Wraps the text as a plain-text clip. "Label" is only the clip's description, not its
        // content.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Copies only when AppUtils reports the target app is installed, then launches it. When the
     * app is absent nothing is copied and only a toast appears.
     */
    public static void copyWxAndOpen(Context context, String copy) {
        if (AppUtils.isWeixinAvilible(context)) {
            ShowDialogUtils.copy(context, copy);
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= 3) {
                intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            }
            // Builds a MAIN/LAUNCHER intent rather than reusing the launch intent directly. Only
            // the component is taken from that intent, and NEW_TASK is needed because the context
            // may not be an Activity.
            Intent intent1 = new Intent("android.intent.action.MAIN");
            intent1.addCategory("android.intent.category.LAUNCHER");
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When the package has no launchable activity the launch intent is null, and the
            // method returns without starting anything or showing a message.
            if (null != intent) {
                intent1.setComponent(intent.getComponent());
                context.startActivity(intent1);
            }
        } else {
            // Toast shown when the target app is not installed.
            Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same launch sequence as copyWxAndOpen without touching the clipboard. Both common dialogs
     * call it from every button.
     */
    public static void openWx(Context context) {
        if (AppUtils.isWeixinAvilible(context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            Intent intent1 = new Intent("android.intent.action.MAIN");
            intent1.addCategory("android.intent.category.LAUNCHER");
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (null != intent) {
                intent1.setComponent(intent.getComponent());
                context.startActivity(intent1);
            }
        } else {
            Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows a bottom sheet of knowledge points with up to three sections: a word list, a sentence
     * pattern and grammar. Each missing section is hidden and the numbered badges are relabelled
     * to match.
     */
    public static void showKnowLedgeList(MvpBaseActivity context, KnowledgeListBean knowledgeListBean) {
        // Bails out with a toast only when both the knowledge object and the list are null. Either
        // one alone is enough to show the sheet.
        if (knowledgeListBean.getData().getKnowledge() == null && knowledgeListBean.getData().getList() == null) {
            context.showToast("知识点数据为空，请反馈给客服进行补充");
            return;
        }
        // Uses a local dialog, so this sheet never touches or replaces the static common dialog.
        ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(context, R.style.transparentDialog);
        View inflate = View.inflate(context, R.layout.dialog_knowledge_list, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        // The dialog is shown before its views are filled in. Everything below edits the inflated
        // view, which is already attached.
        dialog.show();

        RecyclerView rv_word = inflate.findViewById(R.id.rv_word);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        rv_word.setLayoutManager(new LinearLayoutManager(context));

        // With no words the whole word block is hidden and the remaining badges renumber. Yellow
        // becomes 1 and pink 2, and pink may still be set to 1 below if the sentence section is
        // also hidden.
        if (knowledgeListBean.getData().getList() == null || knowledgeListBean.getData().getList().size() <= 0) {
            inflate.findViewById(R.id.rl_word_sign).setVisibility(View.GONE);
            inflate.findViewById(R.id.rl_word).setVisibility(View.GONE);

            inflate.findViewById(R.id.rv_word).setVisibility(View.GONE);
            ((TextView) inflate.findViewById(R.id.tv_yellow_num)).setText("1");
            ((TextView) inflate.findViewById(R.id.tv_pink_num)).setText("2");
        } else {
            // Only child-view clicks are handled. Each one plays that row's audio clip.
            KnowledgeListAdapter mAdapter = new KnowledgeListAdapter(knowledgeListBean.getData().getList());
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // An empty or null audio path shows a toast and skips playback for that row.
                    if (TextUtils.isEmpty(mAdapter.getItem(position).getAudio())) {
                        context.showToast("音频丢失");
                        return;
                    }
                    // Plays at speed 1.0 and starts in the prepared callback, so playback begins
                    // only once preparation finishes. Nothing runs on completion.
                    MyMediaPlayerUtil.PlayAudioAsync(mAdapter.getItem(position).getAudio(), 1.0F, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    }, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
                }
            });
            rv_word.setAdapter(mAdapter);
        }

        // When knowledge is null or its sentence pattern is empty, the sentence block is hidden
        // and the pink badge becomes 1. This overrides the 2 set above when the word list was also
        // empty.
        if (knowledgeListBean.getData().getKnowledge() == null
                || TextUtils.isEmpty(knowledgeListBean.getData().getKnowledge().getSentencePattern())) {
            inflate.findViewById(R.id.rl_sent).setVisibility(View.GONE);
            inflate.findViewById(R.id.tv_sent).setVisibility(View.GONE);
            ((TextView) inflate.findViewById(R.id.tv_pink_num)).setText("1");
        } else {
            ((TextView) inflate.findViewById(R.id.tv_sent)).setText(knowledgeListBean.getData().getKnowledge().getSentencePattern());
        }

        // Grammar has its own null and empty check and changes no badge numbers.
        if (knowledgeListBean.getData().getKnowledge() == null
                || TextUtils.isEmpty(knowledgeListBean.getData().getKnowledge().getGrammar())) {
            inflate.findViewById(R.id.rl_grammar).setVisibility(View.GONE);
            inflate.findViewById(R.id.tv_grammar).setVisibility(View.GONE);
        } else {
            ((TextView) inflate.findViewById(R.id.tv_grammar)).setText(knowledgeListBean.getData().getKnowledge().getGrammar());
        }
    }

    /**
     * Callback fired by the common dialogs after a button has copied and/or opened the app, just
     * before the dialog dismisses.
     */
    public interface OnWxCopyListener {
        void onWxCopy();
    }


    /**
     * Centred 200×130 dp notice. A tap anywhere on its root layout closes it.
     */
    public static void showPointLock(Context context) {
        Dialog dialog = new Dialog(context, R.style.MyWxInviteDialog);
        View view = View.inflate(context, R.layout.dialog_point_lock, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtil.dip2px(context, 200);
        params.height = DensityUtil.dip2px(context, 130);
        // A ColorDrawable with no colour is fully transparent, so only the layout's own background
        // shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(params);
        dialog.show();


        view.findViewById(R.id.rl_all).setOnClickListener(v -> dialog.dismiss());

    }


    /**
     * Full-screen picture browser: a pager of images, previous and next buttons, a text caption
     * and a position counter.
     */
    public static void showPics(MvpBaseActivity context, String content, List<String> picLst) {
        Dialog dialog = new Dialog(context, R.style.MyWxInviteDialog);
        View view = View.inflate(context, R.layout.dialog_show_pics, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.NO_GRAVITY;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(params);
        dialog.show();
        CustomViewPager vp_pic = view.findViewById(R.id.vp_pic);

        view.findViewById(R.id.rl_close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.iv_last).setOnClickListener(v -> {
            // Previous stops at index 0.
            if (vp_pic.getCurrentItem() > 0) {
                vp_pic.setCurrentItem(vp_pic.getCurrentItem() - 1);
            }
        });
        view.findViewById(R.id.iv_next).setOnClickListener(v -> {
            // Next stops at the last index. With 3 pictures, pressing it on index 2 does nothing
            // because 2 equals 3 - 1.
            if (vp_pic.getCurrentItem() != picLst.size() - 1) {
                vp_pic.setCurrentItem(vp_pic.getCurrentItem() + 1);
            }
        });
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // Creates one image view per page on demand and removes it when the pager releases it.
        // isViewFromObject works because instantiateItem returns the view itself as the page key.
        vp_pic.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picLst.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a fixed 250 dp tall, full-width image loaded from the URL at that
                // position.
                CircleImageView ciPic = new CircleImageView(context, null);
                ciPic.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 250)));
                ciPic.setImageUrl(picLst.get(position));
                container.addView(ciPic);
                return ciPic;
            }
        });
        // Setting the offscreen limit to the list size keeps every page alive once created, so
        // swiping back never rebuilds an image.
        vp_pic.setOffscreenPageLimit(picLst.size());
        vp_pic.setPagingEnabled(true);

        ((TextView) view.findViewById(R.id.iv_pic_size)).setText(vp_pic.getCurrentItem() + 1 + "/" + picLst.size());
        vp_pic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Recomputes the counter from the pager's current item. For example, selecting the
            // second of five pictures shows "2/5".
            @Override
            public void onPageSelected(int position) {
                ((TextView) view.findViewById(R.id.iv_pic_size)).setText(vp_pic.getCurrentItem() + 1 + "/" + picLst.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Centred 200×40 dp toast-like message that closes itself.
     */
    public static void showTips(MvpBaseActivity context, String content) {
        Dialog dialog = new Dialog(context, R.style.transparentDialog);
        View inflate = View.inflate(context, R.layout.dialog_chage_speed, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtil.dip2px(context, 200);
        layoutParams.height = DensityUtil.dip2px(context, 40);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog.show();
        ((TextView) inflate.findViewById(R.id.tv_speed)).setText(content);
        // Posted on the inflated view, so the dismiss runs on the main thread 1200 ms after
        // showing, with no user action needed.
        inflate.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1200);
    }

    /**
     * Shows the new speed as text and applies speedF to the shared SceneMediaManager straight
     * away. The label and the applied value come from separate arguments.
     */
    public static void showChangeSpeed(MvpBaseActivity context, String speed, float speedF) {
        Dialog dialog = new Dialog(context, R.style.transparentDialog);
        View inflate = View.inflate(context, R.layout.dialog_chage_speed, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtil.dip2px(context, 200);
        layoutParams.height = DensityUtil.dip2px(context, 40);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog.show();
        TextView view = inflate.findViewById(R.id.tv_speed);
        view.setText("语速调整为" + speed + "倍");
        // The speed change takes effect here, before the message disappears 2000 ms later.
        SceneMediaManager.getInstance().setSpeed(speedF);
        inflate.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }


    /**
     * Bottom sheet comparing the user's recording with the reference one. It offers separate
     * playback of each, a mix button that plays both at once, and a waveform of each drawn from
     * decoded audio.
     */
    public static void showRecordLine(MvpBaseActivity context, String userRecord, String rightRecord) {
        Dialog dialog = new Dialog(context, R.style.transparentDialog);
        View inflate = View.inflate(context, R.layout.dialog_dialogue_record_line, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog.show();
        ImageView iv_mix = inflate.findViewById(R.id.iv_mix);

        // Each player is prepared asynchronously. The mix button later calls start on both, so
        // together they play the two sources at the same time.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(userRecord);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        MediaPlayer mediaPlayer1 = new MediaPlayer();
        try {
            mediaPlayer1.reset();
            mediaPlayer1.setDataSource(rightRecord);
            mediaPlayer1.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When either mixed track finishes, the animation stops and the static icon returns.
        // Whichever track ends first resets the icon.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_mix.clearAnimation();
                iv_mix.setImageResource(R.drawable.ic_mu1_0326);
            }
        });

        mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_mix.clearAnimation();
                iv_mix.setImageResource(R.drawable.ic_mu1_0326);

            }
        });


        // Dismissing the sheet releases both mix players, which ties their lifetime to the dialog.
        dialog.setOnDismissListener(d -> {
            mediaPlayer.release();
            mediaPlayer1.release();
        });

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        // Single-track playback goes through the shared SceneMediaManager on its voice channel
        // with the tapped view bound for animation. It does not use the two local players.
        inflate.findViewById(R.id.iv_right_voice).setOnClickListener(v -> {
            SceneMediaManager.getInstance().bindAminView((ImageView) v, 2);
            SceneMediaManager.getInstance().play(SceneMediaManager.CHANNEL_VOICE, rightRecord, false, 1);

        });
        inflate.findViewById(R.id.iv_user_record).setOnClickListener(v -> {
            SceneMediaManager.getInstance().bindAminView((ImageView) v, 2);
            SceneMediaManager.getInstance().play(SceneMediaManager.CHANNEL_VOICE, userRecord, false, 1);
        });
        // Starts both local players together and swaps in an animation drawable. The cast to
        // AnimationDrawable relies on that resource being an animation list.
        inflate.findViewById(R.id.iv_mix).setOnClickListener(v -> {
            mediaPlayer.start();
            mediaPlayer1.start();
            iv_mix.setImageResource(R.drawable.anim_scene_record_play_type2);
            ((AnimationDrawable)iv_mix.getDrawable()).start();
        });
        RecordWaveLineView waveLine = inflate.findViewById(R.id.waveline);

        // The reference waveform is requested from a task posted to the view's queue, so it starts
        // after the current main-thread work. The user waveform below is requested right away.
        inflate.post(new Runnable() {
            @Override
            public void run() {
                MP3RadioStreamPlayer mPlayer1 = new MP3RadioStreamPlayer();
                mPlayer1.setUrlString(rightRecord);
                mPlayer1.setCallback(new MP3RadioStreamPlayer.getResultCallback() {
                    @Override
                    public void getLineData(LineListData data) {
                        // The result callback hops to the UI thread before touching the wave view,
                        // then releases the player that produced the data.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                waveLine.setRightData(data);
                            }
                        });
                        mPlayer1.release();
                    }

                });

                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    mPlayer1.play();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // Second stream player, for the user's recording. Its data goes to setRecordData, and its
        // player is released after the callback in the same way.
        MP3RadioStreamPlayer mPlayer = new MP3RadioStreamPlayer();
        mPlayer.setUrlString(userRecord);
        mPlayer.setCallback(new MP3RadioStreamPlayer.getResultCallback() {
            @Override
            public void getLineData(LineListData data) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveLine.setRecordData(data);
                    }
                });
                mPlayer.release();

            }
        });


        try {
            if (false) {
                throw (IOException) null;
            }
            mPlayer.play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启微信
     */
    public static void showSecondDialog(Context context, Boolean isGzh) {
        // Confirmation dialog after an account has been copied. isGzh picks one of two messages
        // and must not be null, because it is unboxed in the if.
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(R.layout.dialog_choose_common);

        TextView dialog_back = dialog
                .findViewById(R.id.dialog_back);

        TextView dialog_commit = dialog
                .findViewById(R.id.dialog_commit);

        TextView dialog_tv = dialog
                .findViewById(R.id.dialog_tv);
        if (isGzh) {
            dialog_tv.setText("已复制公众号账号，请前往微信粘贴添加");

        } else {
            dialog_tv.setText("已复制微信账号，请前往微信粘贴添加");

        }

        // Confirm opens the app and then dismisses. Back only dismisses.
        dialog_commit.setOnClickListener(v -> {
            openWx(context);
            dialog.dismiss();
        });
        dialog_back.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }


    /**
     * Full-screen writing pad that loads stroke path data from content and lets the user draw over
     * it and clear.
     */
    public static void showWriteDialog(MvpBaseActivity context, String content) {
        Dialog dialog = new Dialog(context, R.style.MyWxInviteDialog);
        View inflate = View.inflate(context, R.layout.dialog_forty_write, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog.show();
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        SignatureView1 signatureView = inflate.findViewById(R.id.write_sign);
        RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) signatureView.getLayoutParams();
        // Makes the pad square, the screen width less 44 dp per side. For example, on a 1080 px
        // screen where 44 dp is 132 px, the pad is 948×948 px.
        picParams.height = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 44);
        picParams.width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 44);
        signatureView.setLayoutParams(picParams);

        // Loading is delayed 100 ms after showing, so the path data is applied only after the
        // resized view has been laid out.
        signatureView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // content is wrapped as the value of a "data" key before parsing. Content like
                // [..] becomes {"data":[..]}, so content must already be valid JSON such as an
                // array.
                WordPathData wordPathData = GsonUtil.fromJson("{\"data\":" + content + "}", WordPathData.class);
                // Path data is set only when parsing succeeds with a non-empty list. Otherwise the
                // pad stays blank.
                if (wordPathData != null && wordPathData.getData() != null && wordPathData.getData().size() > 0) {
                    signatureView.setPathData(wordPathData);
                    signatureView.setMode(7);
                }
            }
        }, 100);

        // Both result callbacks are empty, so correct or wrong strokes trigger nothing from this
        // dialog.
        signatureView.setCallback(new SignatureView1.CommitCallback() {
            @Override
            public void doRight(int position) {

            }

            @Override
            public void doEroor(int position) {

            }
        });
        inflate.findViewById(R.id.iv_clear).setOnClickListener(v -> {
            signatureView.clear();
        });

    }


    /**
     * Centred card shown when a path is cleared. It displays that path's name and image and offers
     * close or continue.
     */
    public static void showClearanceDialog(MvpBaseActivity context, PointMapBean.DataBean.PathsBean pathsBean) {
        Dialog dialog = new Dialog(context, R.style.MyWxInviteDialog);
        View inflate = View.inflate(context, R.layout.dialog_dialogue_clearance, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = DensityUtil.dip2px(context, 370);
        // Width is the screen width less 90 dp, and height is fixed at 370 dp.
        layoutParams.width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 90);
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog.show();

        inflate.findViewById(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.tv_go_next).setOnClickListener(v -> {
            // Continue posts GoNextEvent on the default EventBus before dismissing. Any subscriber
            // decides what happens next.
            EventBus.getDefault().post(new GoNextEvent());
            dialog.dismiss();
        });
        ((TextView) inflate.findViewById(R.id.tv_adress)).setText(pathsBean.getName());
        ImageLoader.getInstance().loadImage((ImageView) inflate.findViewById(R.id.iv_adress), pathsBean.getImg());

    }

}
