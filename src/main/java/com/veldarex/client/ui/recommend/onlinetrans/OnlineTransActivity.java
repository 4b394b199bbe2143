/*
 * Provides an online translation screen between Chinese and Korean. The submit button sends the
 * trimmed input and the current direction to OnlineTransPresenter. The presenter answers through
 * onTransResult or onTransError, and both hide the loading indicator that submit showed. A
 * successful result fills the output text. When the response also carries audio, its URL is stored
 * and a play button appears that plays it while a frame animation runs. Other buttons paste the
 * clipboard into the input, copy the result, swap the direction and close the screen.
 */
package com.veldarex.client.ui.recommend.onlinetrans;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.OnlineTransBean;
import com.veldarex.client.utils.CopyUtils;

public class OnlineTransActivity extends BaseActivity<OnlineTransPresenter> implements OnlineTransConstract.View {

    @BindView(R.id.ll_head_all)
    public LinearLayout headAll;
    @BindView(R.id.rl_head_container)
    public RelativeLayout headContainer;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.tv_result)
    public TextView tvResult;
    @BindView(R.id.tv_result_copy)
    public TextView tvResultCopy;
    @BindView(R.id.tv_result_fy)
    public TextView tvResultFy;
    @BindView(R.id.bt_play)
    public LinearLayout bt_play;
    @BindView(R.id.iv_play)
    public ImageView iv_play;
    @BindView(R.id.tv_input_sign)
    public TextView tvInputSign;
    @BindView(R.id.tv_result_sign)
    public TextView tvResultSign;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.iv_exchange)
    public ImageView ivExchange;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_left2)
    public ImageView ivLeft2;

    /**
     * This value is sent unchanged as the status argument of translate, and only the exchange
     * button changes it.
     */
    public int transDirection = 1; //判断翻译方向 1,中->韩   2 韩->中
    public String audioUrl; //音频

    @Override
    public void onTransResult(OnlineTransBean onlineTransBean) {
        hideLoading();
        // Success needs non-empty text in the response data. Otherwise the result is cleared and a
        // "translation failed" toast appears.
        if (tvResult != null && onlineTransBean.getData() != null && !TextUtils.isEmpty(onlineTransBean.getData().getText())) {
            tvResult.setText(onlineTransBean.getData().getText());
            tvResultFy.setVisibility(View.GONE);
        } else {
            tvResult.setText("");
            showToast("翻译失败");
        }
        // Audio is handled apart from the text, so a reply can show a play button even when its
        // text was empty. When no audio comes back, the old audioUrl is kept but the button is
        // hidden, so it cannot be played.
        if (onlineTransBean.getData() != null && !TextUtils.isEmpty(onlineTransBean.getData().getAudio())) {
            audioUrl = onlineTransBean.getData().getAudio();
            bt_play.setVisibility(View.VISIBLE);
        } else {
            bt_play.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTransError(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public OnlineTransPresenter createPresenter() {
        return new OnlineTransPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_trans;
    }

    @Override
    public void initView() {
        // The title reads "online translation". The header's more button and the play button start
        // hidden, and the play button stays hidden until a result with audio arrives.
        tvTitle.setText("在线翻译");
        tvMore.setVisibility(View.GONE);
        bt_play.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_copy, R.id.tv_submit, R.id.iv_exchange, R.id.tv_result_copy, R.id.bt_play, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_copy:
                // Pasted text is appended to what is already typed, and the cursor moves to the
                // end. An empty clipboard only shows a toast.
                String paste = CopyUtils.getClipboardContent(getContext());
                if (TextUtils.isEmpty(paste)) {
                    showToast("当前剪切板上没有内容");
                    return;
                }
                etInput.setText(etInput.getText() + paste);
                etInput.setSelection(etInput.getText().length());
                break;
            case R.id.tv_result_copy:
                CopyUtils.copyString(getContext(), tvResult.getText().toString().trim());
                break;
            case R.id.tv_submit:
                // Input that is empty or only whitespace sends nothing and shows no loading.
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    showLoading();
                    mPresenter.translate(etInput.getText().toString().trim(), transDirection);
                }
                break;
            case R.id.iv_exchange://切换翻译方向
                // Each tap toggles between 1 and 2 and updates the two language labels and the
                // input hint to match. The current result text is left unchanged.
                if (transDirection == 1) {
                    transDirection = 2;
                    tvLeft.setText("韩");
                    tvRight.setText("中");
                    tvInputSign.setText("请输入韩文");
                } else {
                    transDirection = 1;
                    tvRight.setText("韩");
                    tvLeft.setText("中");
                    tvInputSign.setText("请输入中文");
                }
                break;
            case R.id.bt_play:
                if (TextUtils.isEmpty(audioUrl)) return;//播放音频并开启动画
                // The cast assumes iv_play holds an AnimationDrawable. The animation starts before
                // playback, and the completion callback stops it again.
                AnimationDrawable frameAnim = (AnimationDrawable) iv_play.getDrawable();
                if (frameAnim != null) {
                    frameAnim.start();
                }
                MyMediaPlayerUtil.PlayAudioMusic(audioUrl, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        AnimationDrawable frameAnim = (AnimationDrawable) iv_play.getDrawable();
                        if (frameAnim != null) {
                            frameAnim.stop();
                        }
                    }
                }, this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
