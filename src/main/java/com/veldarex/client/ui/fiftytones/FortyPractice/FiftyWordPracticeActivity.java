/*
 * Runs a listening and reading quiz screen. initData reads the mode from the intent extras: a
 * word, a line, a spell type, a knowledge point, or a question list passed in directly. It then
 * either asks the presenter for questions or uses the passed list at once. showNextQuestion moves
 * questionIndex forward, fills the options adapter and shows the prompt as text or as audio. A
 * NextQuestionEvent, delivered on the main thread, reports each answer; nextQuestion updates the
 * counters and then either advances after a second or reveals the next and review buttons. When
 * the list runs out, the mode decides whether results are saved, the share screen opens with the
 * score and elapsed seconds, or the screen just closes.
 */
package com.veldarex.client.ui.fiftytones.FortyPractice;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.event.NextQuestionEvent;
import com.veldarex.client.module.fifty.FiftyTonesBean;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;
import com.veldarex.client.module.netBody.LinePracticeBody;
import com.veldarex.client.module.netBody.SaveReviewResultsBody;
import com.veldarex.client.ui.fiftytones.FortyWordStudy.FiftyWordStudyActivity;
import com.veldarex.client.ui.fiftytones.voicepractice.finish.NumShareActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 功能：学练测试
 */

public class FiftyWordPracticeActivity extends BaseActivity<FiftyWordPracticePresenter> implements FiftyWordPracticeConstract.View, ItemClickListener {


    @BindView(R.id.iv_close)


    public ImageView ivClose;
    public TextView tvTime;
    public LinearLayout rlPracticeTop;
    @BindView(R.id.tv_question)
    public TextView tvQuestion;
    @BindView(R.id.iv_question_play)
    public ImageView ivQuestionPlay;
    @BindView(R.id.rv_options)
    public RecyclerView rvOptions;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_failed)
    public TextView tvFailed;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    public LinearLayout rlBottom;


    /**
     * The four ids below pick the mode. -1 means the extra was absent. They are tested in the
     * order word, line, spell type, knowledge point, so when several are set the first one wins.
     */
    public int lineId = -1;
    public int wordId = -1;
    public int spellType = -1;

    /**
     * Position of the question on screen. It stays -1 until showNextQuestion runs for the first
     * time, and every lookup into practiceBean's data uses it.
     */
    public int questionIndex = -1;


    /**
     * The question list. It is set from the errorData extra or replaced by onDataLoaded, and it
     * must hold data before any showNextQuestion or click handler runs.
     */
    public FiftyWordPracticeBean practiceBean;
    public FiftyPracticeAdapter adapter;
    /**
     * The tapped option row and its play icon. onItemClick keeps both so it can restore the
     * previous option's look when another option is chosen; resetQuestionState clears them.
     */
    public ShadowRelativeLayout optionLayout;
    public ImageView optionPlayIcon;
    /**
     * Adapter position of the last tapped option, or -1 when nothing has been tapped for the
     * current question.
     */
    public int selectedIndex = -1;
    public int pendingOption = -1;//当前提交选项
    public PopupWindow loadingPopup;
    /**
     * Elapsed seconds. handleMessage adds one per second from initData onward, and goToShare sends
     * the total as allTestTime.
     */
    public int testSeconds = 0;
    public int rightCount = 0;//训练正确个数
    public boolean submitted = false;//学练测试是否结束
    public String title;
    /**
     * Number of answer events received. It is sent with rightCount to the share screen, so it
     * counts answered questions rather than the size of the list.
     */
    public int allCount = 0;
    /**
     * Passed in as the bean extra and only forwarded to the share screen.
     */
    public FiftyTonesBean.DataBean.DoubleBean doubleBean;
    public int knowId = -1;


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void initData() {
        // Reads every extra with a -1 or null default, then sends the first timer tick. The rest
        // of the method relies on those defaults to choose the mode.
        StatusBarUtil.setImmersionMode(getActivity());// 沉浸式状态栏
        doubleBean = (FiftyTonesBean.DataBean.DoubleBean) getIntent().getExtras().getSerializable("bean");
        lineId = getIntent().getExtras().getInt("lineId", -1);
        wordId = getIntent().getExtras().getInt("wordId", -1);
        spellType = getIntent().getExtras().getInt("spellType", -1);
        knowId = getIntent().getExtras().getInt("knowId", -1);
        practiceBean = (FiftyWordPracticeBean) getIntent().getExtras().getSerializable("errorData");//错题
        title = getIntent().getExtras().getString("title");
        getIntent().getExtras().getInt("wordIndex", -1);
        DensityUtil.getScreenWidth(this);
        // Starts the one-second timer loop. handleMessage reposts the same message code each time,
        // so the count runs for as long as the handler keeps delivering messages.
        handler.sendEmptyMessageDelayed(8121640, 1000);
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FiftyPracticeAdapter(this);
        rvOptions.setAdapter(adapter);
        tvCommit.setVisibility(View.GONE);
        // The loading popup appears only when questions must be fetched. A passed errorData list
        // is shown right away, and onDataLoaded or onDismissWithMessage later close the popup.
        if (null == practiceBean) {
            loadingPopup = ShowPopWinowUtil.ShowLoadViewColor(this, tvQuestion, "#ffffff");
        }


        if (wordId != -1) {
            presenter.loadWordPractice(wordId);
        } else if (lineId != -1) {
            presenter.loadLinePractice(lineId);
        } else if (spellType != -1) {

            // A spell type of 0 loads the review set; any other value loads that spell type's
            // questions.
            if (spellType == 0) {
                presenter.loadReviewPractice();
            }else{
                presenter.loadSpellPractice(spellType);

            }

        } else if (knowId != -1){
            // 知识点复习
            presenter.loadKnowledgePractice(knowId);
        }else {
            // Fallback mode with no mode id: the questions come from the errorData extra, so this
            // branch needs that extra to be present.
            if (null != progressBar) {
                progressBar.setMax(practiceBean.getData().size());
            }

            showNextQuestion();
        }


    }


    /**
     * Clears the selection and answer state before a new question. tvCommit is set INVISIBLE
     * rather than GONE, so it keeps its space until a type 2 option tap shows it.
     */
    public final void resetQuestionState() {
        selectedIndex = -1;
        optionLayout = null;
        optionPlayIcon = null;
        pendingOption = -1;
        adapter.resetAnswer();
        tvFailed.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        tvCommit.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the study screen for the word behind the current question. lineId is sent under the
     * key id and isBack as 1, and this screen stays on the back stack.
     */
    public final void goToWordStudy() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", lineId);
        bundle.putInt("wordId", practiceBean.getData().get(questionIndex).getWordId());
        bundle.putString("title", title);
        bundle.putInt("isBack", 1);
        openActivity(FiftyWordStudyActivity.class, bundle);
    }

    /**
     * Either advances to the next question or, when questionIndex already points at the last one,
     * runs the mode's finish step. Example with five questions: index -1 becomes 0 and progress
     * becomes 1; at index 3 the step to 4 equals size-1, so the next button is relabelled.
     */
    public final void showNextQuestion() {
        if (practiceBean.getData().size() - 1 > questionIndex) {
            resetQuestionState();
            questionIndex++;
            if (questionIndex == practiceBean.getData().size() - 1) {
                //完成练习
                tvNext.setText("完成练习");
            }

            if (null != progressBar) {
                // Progress is one-based while questionIndex is zero-based, so the bar reaches its
                // max, set to the list size, on the last question.
                progressBar.setProgress(questionIndex + 1);
            }

            FiftyWordPracticeBean.DataBean dataBean = practiceBean.getData().get(questionIndex);
            adapter.setQuestionType(dataBean.getType());
            // Type 5 questions do not use the option list. The adapter gets a single synthetic
            // option that carries the ext's encoded data instead.
            if (dataBean.getType() != 5) {
                adapter.update(dataBean.getOptions());
            } else {
                List<FiftyWordPracticeBean.DataBean.OptionsBean> list = new ArrayList<>();
                FiftyWordPracticeBean.DataBean.OptionsBean order = new FiftyWordPracticeBean.DataBean.OptionsBean();
                order.setEncodedData(dataBean.getExt().getEncodedData());
                list.add(order);
                adapter.update(list);
            }
            // Types 1 and 5 play the prompt as audio; types 2, 3 and 4 show it as text. Any other
            // type leaves the prompt views as they were.
            switch (dataBean.getType()) {
                case 1:

                    showQuestion(true, dataBean);
                    break;
                case 2:
                    showQuestion(false, dataBean);

                    break;
                case 3:
                case 4:
                    showQuestion(false, dataBean);
                    break;
                case 5:
                    showQuestion(true, dataBean);
                    break;
            }


        } else {
            // Word mode finishes in two steps. The first call shows the next button, submits the
            // word and sets submitted. The second call, made from that button, closes the screen.
            if (wordId != -1) {
                if (submitted) {
                    finish();
                } else {
                    tvNext.setVisibility(View.VISIBLE);
                    presenter.submitWordPractice(practiceBean.getData().get(questionIndex).getWordId());
                    submitted = true;
                }
            } else if (lineId != -1) {
                // Line mode saves the score, with 1 as the last argument, marks the test submitted
                // so back no longer asks for confirmation, and opens the share screen one second
                // later.
                presenter.saveLinePractice(new LinePracticeBody(rightCount
                        , practiceBean.getData().size()
                        , lineId, 1));

                submitted = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onEvent(FiftyWordPracticeActivity.this, "fiftysound_testing_dialog");// 统计埋点的名字
                        goToShare();
                    }
                }, 1000);

            } else if (spellType != -1) {
                if (spellType == 0) {
                    // lineId is always -1 in this branch because the line branch above did not
                    // match. The review result is saved with 2 as the last argument.
                    presenter.saveLinePractice(new LinePracticeBody(rightCount
                            , practiceBean.getData().size(), lineId, 2));

                    submitted = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(FiftyWordPracticeActivity.this, "fiftysound_testing_dialog");// 统计埋点的名字
                            goToShare();
                        }
                    }, 1000);


                } else {

                    // Spell practice other than review closes without saving or sharing.
                    finish();
                }
            } else if (knowId != -1) {
                // 知识点复习
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onEvent(FiftyWordPracticeActivity.this, "fiftysound_testing_dialog");// 统计埋点的名字
                        goToShare();
                    }
                }, 1000);
            } else {


                // Fallback mode saves nothing at the end, because nextQuestion already saved each
                // answer through saveReviewResults.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onEvent(FiftyWordPracticeActivity.this, "fiftysound_testing_dialog");// 统计埋点的名字
                        goToShare();
                    }
                }, 1000);
                showToast("您已完成复习");
            }
        }
    }

    /**
     * Shared by the close button and the system back key. Line and spell modes ask for
     * confirmation through a popup until the result is submitted. Fallback mode opens the share
     * screen unless questionIndex is exactly 0.
     */
    public final void handleBack() {
        if (wordId != -1) {
            finish();
        } else if (lineId != -1) {

            if (!submitted) {
                ShowPopWinowUtil.ShowPracticeBack(this, ivClose, ShowPopWinowUtil.PRACTICE_BACK_POP, "", "", -1, "", "", -1);

            } else {
                finish();
            }
        } else if (spellType != -1) {
            if (!submitted) {
                ShowPopWinowUtil.ShowPracticeBack(this, ivClose, ShowPopWinowUtil.PRACTICE_BACK_POP, "", "", -1, "", "", -1);

            } else {
                finish();
            }
        } else if (knowId != -1){// 知识点复习
            finish();
        }else {
            if (questionIndex != 0) {
                goToShare();
            } else {
                finish();
            }
        }
    }

    /**
     * Builds the test name: a fixed review label in fallback mode, otherwise the title extra
     * followed by a suffix. It then opens the share screen with the counters and closes this
     * screen, so back does not return to the quiz.
     */
    public final void goToShare() {
        StringBuilder stringBuilder = new StringBuilder();

        if (wordId == -1 && lineId == -1 && spellType == -1 && knowId == -1) {
            stringBuilder.append("复习测验环节");
        } else {
            stringBuilder.append(title).append("测试");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("allCount", allCount);
        bundle.putInt("rightCount", rightCount);
        bundle.putInt("allTestTime", testSeconds);
        bundle.putString("testName", stringBuilder.toString());
        bundle.putSerializable("bean", doubleBean);
        openActivity(NumShareActivity.class, bundle);
        finish();
    }


    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onReviewDone() {

    }

    /**
     * Closes the screen as soon as the presenter reports a successful save.
     */
    @Override
    public void onSaveSuccess(BaseData baseData) {
        finish();
    }

    @Override
    public void onLinePracticeSaved(BaseData baseData) {

    }

    @Override
    public void onReviewResultSaved(BaseData baseData) {

    }

    @Override
    public FiftyWordPracticePresenter createPresenter() {
        return new FiftyWordPracticePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftywordpractice;
    }

    @Override
    public void initListener() {

    }

    /**
     * Handles one answered question. Fallback mode also reports each answer with the current
     * question's word id. A correct answer hides commit and advances after one second; a wrong one
     * reveals the next button, and line mode also reveals the consolidate button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(NextQuestionEvent event) {
        // Counted before the mode checks, so every answer event adds to the total, whether right
        // or wrong.
        allCount++;
        if (wordId == -1 && lineId == -1 && spellType == -1 && knowId == -1) {
            presenter.saveReviewResults(new SaveReviewResultsBody(event.isRight(), event.getAnswer(), practiceBean.getData().get(questionIndex).getWordId()));
        }

        if (event.isRight()) {
            rightCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    showNextQuestion();
                }
            }, 1000);
            tvCommit.setVisibility(View.GONE);

            AnimationUtil.getInstance().playRightSound(getActivity(), true);
        } else {
            AnimationUtil.getInstance().playRightSound(getActivity(), false);
            // In word mode a wrong answer opens the study screen for that word one second later,
            // after showing the next button, so the user can continue after returning.
            if (wordId != -1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvFailed.setVisibility(View.GONE);
                        tvNext.setVisibility(View.VISIBLE);
                        tvCommit.setVisibility(View.GONE);

                        goToWordStudy();
                    }
                }, 1000);
            } else if (lineId != -1) {
                tvFailed.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.GONE);
            } else if (spellType != -1) {
                tvFailed.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.GONE);
            } else if (knowId != -1){// 知识点
                tvFailed.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.GONE);
            }else {

                tvFailed.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the loading popup, if one was shown, and shows the presenter's message.
     */
    @Override
    public void onDismissWithMessage(String message) {
        if (null != loadingPopup) {
            loadingPopup.dismiss();
        }
        showToast(message);

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.iv_close, R.id.iv_question_play, R.id.tv_commit, R.id.tv_failed, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                handleBack();
                break;
            // Replays the prompt audio for the current question with the play animation. The
            // completion listener stops the animation and puts back the static icon if the view
            // still exists.
            case R.id.iv_question_play:

                ivQuestionPlay.setImageResource(R.drawable.anim_practiceword_play);
                AnimationDrawable animation = (AnimationDrawable) ivQuestionPlay.getDrawable();
                animation.start();
                MyMediaPlayerUtil.PlayAudioMusic(practiceBean.getData().get(questionIndex).getTopic(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (animation != null) {
                            animation.stop();
                        }
                        if (null != ivQuestionPlay) {
                            ivQuestionPlay.setImageResource(R.drawable.ic_fanyin1_big_0310);
                        }
                    }
                }, this);
                break;
            // Submits the option held in pendingOption. This is the confirm step for type 2
            // questions, where tapping an option only selects it.
            case R.id.tv_commit:
                adapter.checkAnswer(pendingOption);
                break;
            case R.id.tv_failed:
                //去巩固
                MobclickAgent.onEvent(FiftyWordPracticeActivity.this, "fiftysound_testing_consolidate");// 统计埋点的名字
                goToWordStudy();
                break;
            case R.id.tv_next:
                showNextQuestion();
                break;
        }
    }

    /**
     * Timer tick: counts one second and schedules the next tick, keeping the loop going.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8121640:
                testSeconds++;
                handler.sendEmptyMessageDelayed(8121640, 1000);
                break;
        }
    }

    /**
     * Receives questions from any of the presenter's load calls. If the bean or its data is null,
     * nothing happens and the loading popup stays up.
     */
    @Override
    public void onDataLoaded(FiftyWordPracticeBean data) {
        practiceBean = data;
        if (null != practiceBean && null != practiceBean.getData()) {
            if (null != progressBar) {
                progressBar.setMax(practiceBean.getData().size());
            }

            if (null != loadingPopup) {
                loadingPopup.dismiss();
            }
            showNextQuestion();
        }
    }

    /**
     * Handles taps on option rows; other views inside a row are ignored. Once the adapter has an
     * answered position, taps only replay that option's audio. Before an answer, type 2 questions
     * select and wait for commit, and other types are checked right away.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (view.getId() != R.id.rl_options_all) {
            return;
        }
        if (adapter == null || adapter.getAnsweredPosition() != -1) {
            // Restores the previously tapped option's icon first. It gets the plain icon if that
            // option is neither the answered one nor correct, otherwise the white icon. The new
            // row then becomes the tracked option.
            if (selectedIndex != -1) {
                if (selectedIndex != adapter.getAnsweredPosition() && !adapter.getDataList().get(selectedIndex).isIsCorrect()) {
                    optionPlayIcon.setImageResource(R.drawable.ic_lainxi_fayin1_0310);
                } else {
                    optionPlayIcon.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
                }

                optionLayout = (ShadowRelativeLayout) view;
                optionPlayIcon = optionLayout.findViewById(com.veldarex.client.R.id.iv_play);
                selectedIndex = position;
            } else {
                selectedIndex = position;
                optionLayout = (ShadowRelativeLayout) view;
                optionPlayIcon = optionLayout.findViewById(com.veldarex.client.R.id.iv_play);
            }
            pendingOption = position;
            // Options shown as answered or correct play with the white animation, and the rest
            // with the normal one. The completion listener below applies the same split to choose
            // the static icon.
            if (adapter.getAnsweredPosition() == position) {
                if (null != optionPlayIcon) {
                    optionPlayIcon.setImageResource(R.drawable.anim_lianxifayin1_bai);
                    AnimationDrawable playAnim = (AnimationDrawable) optionPlayIcon.getDrawable();
                    playAnim.start();
                }
            } else if (adapter.getAnsweredPosition() != -1 && adapter.getDataList().get(position).isIsCorrect()) {
                if (null != optionPlayIcon) {
                    optionPlayIcon.setImageResource(R.drawable.anim_lianxifayin1_bai);
                    AnimationDrawable playAnim = (AnimationDrawable) optionPlayIcon.getDrawable();
                    playAnim.start();
                }
            } else {
                if (null != optionPlayIcon) {
                    optionPlayIcon.setImageResource(R.drawable.anim_lianxifayin1);
                    AnimationDrawable playAnim = (AnimationDrawable) optionPlayIcon.getDrawable();
                    playAnim.start();
                }
            }
            // The listener reads optionPlayIcon and the adapter's answered position when playback
            // ends, not when it starts. If another option is tapped meanwhile, the newer icon is
            // the one reset.
            MyMediaPlayerUtil.PlayAudioMusic(practiceBean.getData().get(questionIndex).getOptions().get(position).getOption(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    if (adapter.getAnsweredPosition() == position) {
                        if (null != optionPlayIcon) {
                            optionPlayIcon.clearAnimation();
                            optionPlayIcon.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
                        }
                    } else if (adapter.getAnsweredPosition() != -1 && adapter.getDataList().get(position).isIsCorrect()) {
                        if (null != optionPlayIcon) {
                            optionPlayIcon.clearAnimation();
                            optionPlayIcon.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
                        }
                    } else {
                        if (null != optionPlayIcon) {
                            optionPlayIcon.clearAnimation();
                            optionPlayIcon.setImageResource(R.drawable.ic_lainxi_fayin1_0310);
                        }
                    }
                }
            }, this);
        } else {
            // Type 2 questions need a separate confirm. A tap shows the commit button, hides
            // failed and next, moves the highlight and stores the choice in pendingOption for the
            // commit click.
            if (((FiftyWordPracticeBean.DataBean) practiceBean.getData().get(questionIndex)).getType() == 2) {
                tvCommit.setVisibility(View.VISIBLE);
                tvFailed.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                if (selectedIndex != -1) {
                    // Resets the previously selected row's icon and background before moving the
                    // selection, so only one row looks selected.
                    optionPlayIcon.setImageResource(R.drawable.ic_lainxi_fayin1_0310);
                    optionLayout.setBackgroundResource(R.drawable.bg_practice_normal);
                    optionLayout = (ShadowRelativeLayout) view;


                    optionPlayIcon = optionLayout.findViewById(com.veldarex.client.R.id.iv_play);
                    selectedIndex = position;
                } else {
                    selectedIndex = position;
                    optionLayout = (ShadowRelativeLayout) view;
                    optionPlayIcon = optionLayout.findViewById(com.veldarex.client.R.id.iv_play);

                }

                pendingOption = position;

                // No answered position exists inside this branch, so while the tap is handled only
                // the final else, the normal animation, applies. The earlier cases matter only in
                // the completion listener, which may run after an answer.
                if (adapter.getAnsweredPosition() == position) {
                    if (null != optionPlayIcon) {
                        optionPlayIcon.setImageResource(R.drawable.anim_lianxifayin1_bai);
                        AnimationDrawable playAnim = (AnimationDrawable) optionPlayIcon.getDrawable();
                        playAnim.start();
                    }
                } else if (adapter.getAnsweredPosition() != -1 && adapter.getDataList().get(position).isIsCorrect()) {
                    if (null != optionPlayIcon) {
                        optionPlayIcon.setImageResource(R.drawable.anim_lianxifayin1_bai);
                        AnimationDrawable playAnim = (AnimationDrawable) optionPlayIcon.getDrawable();
                        playAnim.start();
                    }
                } else {
                    if (null != optionPlayIcon) {
                        optionPlayIcon.setImageResource(R.drawable.anim_lianxifayin1);
                        AnimationDrawable playAnim = (AnimationDrawable) optionPlayIcon.getDrawable();
                        playAnim.start();
                    }
                }
                // Audio is played only when the option has a non-empty source. Without one, the
                // start animation shown above is not reset by a completion callback.
                if (!TextUtils.isEmpty(practiceBean.getData().get(questionIndex).getOptions().get(position).getOption())) {
                    MyMediaPlayerUtil.PlayAudioMusic(practiceBean.getData().get(questionIndex).getOptions().get(position).getOption(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                            if (adapter.getAnsweredPosition() == position) {

                                if (adapter.getDataList().get(position).isIsCorrect()) {// 选项正确
                                    if (null != optionPlayIcon) {
                                        optionPlayIcon.clearAnimation();
                                        optionPlayIcon.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
                                    }
                                } else {
                                    if (null != optionPlayIcon) {
                                        optionPlayIcon.clearAnimation();
                                        optionPlayIcon.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
                                    }
                                }
                            } else if (adapter.getAnsweredPosition() != -1 && adapter.getDataList().get(position).isIsCorrect()) {
                                if (null != optionPlayIcon) {
                                    optionPlayIcon.clearAnimation();
                                    optionPlayIcon.setImageResource(R.drawable.ic_lianxi_fanyi_bai_0310);
                                }
                            } else {
                                if (null != optionPlayIcon) {
                                    optionPlayIcon.clearAnimation();
                                    optionPlayIcon.setImageResource(R.drawable.ic_lainxi_fayin1_0310);
                                }
                            }
                        }
                    }, this);
                }
                view.setBackgroundResource(R.drawable.bg_practice_normal_select);

            } else {
                // Types other than 2 are checked on the first tap, with no confirm step.
                pendingOption = position;
                adapter.checkAnswer(pendingOption);
            }

        }
    }

    /**
     * Shows the prompt in one of two ways. When showQuestion is true, the text is hidden and the
     * topic is played as audio with the play animation, which is replaced by the static icon when
     * playback ends. When it is false, the topic string is shown as text and the play button is
     * hidden.
     */
    public final void showQuestion(boolean showQuestion, FiftyWordPracticeBean.DataBean dataBean) {

        if (showQuestion) {
            tvQuestion.setVisibility(View.GONE);
            ivQuestionPlay.setVisibility(View.VISIBLE);
            ivQuestionPlay.setImageResource(R.drawable.anim_practiceword_play);
            AnimationDrawable animation = (AnimationDrawable) ivQuestionPlay.getDrawable();
            animation.start();
            MyMediaPlayerUtil.PlayAudioMusic(dataBean.getTopic(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (animation != null) {
                        animation.stop();
                    }
                    if (null != ivQuestionPlay) {
                        ivQuestionPlay.setImageResource(R.drawable.ic_fanyin1_big_0310);
                    }
                }
            }, this);
        } else {

            tvQuestion.setVisibility(View.VISIBLE);
            ivQuestionPlay.setVisibility(View.GONE);
            tvQuestion.setText(dataBean.getTopic());
        }
    }
}
