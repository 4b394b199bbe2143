/*
 * Runs a chat-style questionnaire. The presenter loads a question, and showQuestion clears the
 * chat and queues the bot lines in replies. handleMessage adds those lines one at a time on
 * handler message 200, then reveals the option panel. The Next button echoes the user's choice as
 * a chat bubble, hides the panel and submits the answer after 800 ms. The reply arrives as the
 * next question through showQuestion, which repeats the cycle. A failure opens LoadingActivity.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReplyBean;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter so other modules can open this screen by its route path.
 */
@Route(path = "/Welfare/Welfare")
public class QuestionActivity extends BaseActivity<QuestionPresenter> implements QuestionConstract.View {

    @BindView(R.id.mAnim)
    public ImageView mAnim;
    @BindView(R.id.mQuestion)
    public RecyclerView mQuestion;
    @BindView(R.id.mOptions)
    public RecyclerView mOptions;
    @BindView(R.id.mMult)
    public TextView mMult;
    @BindView(R.id.mNext)
    public TextView mNext;
    @BindView(R.id.rl_option)
    public RelativeLayout rlOption;
    public QuestionAdapter adapter;
    public OptionAdapter optionAdapter;
    public QuestionBean question;
    /**
     * Copied from the question type in showQuestion. It must be set before setupOptions builds the
     * adapter.
     */
    public int selectMode;
    /**
     * Bot lines waiting to be shown. replyIndex points at the next one to add to the chat.
     */
    public List<ReplyBean> replies = new ArrayList<>();
    public int replyIndex = 0;
    /**
     * Stays 0 until the first answer. That keeps the intro line for the first question only.
     */
    public int answerCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_theme_color));
        ImageLoader.getInstance().loadGif(mAnim, "http://res.example/ielts/20210114/b0baee9d279d34fa1dfd71aadb908c3f.gif");
        initQuestionList();
        mNext.setOnClickListener(v -> {
            if (selectMode == 1) {
                if (optionAdapter.selectedFlags != null) {
                    // Joins the chosen options with commas in list order. For example, choosing A
                    // and C builds "A,C," and the bubble shows "A,C" with the last character
                    // removed.
                    StringBuffer answer = new StringBuffer();
                    for (int i = 0; i < optionAdapter.selectedFlags.length; i++) {
                        if (optionAdapter.selectedFlags[i] == 1) {
                            answer.append(optionAdapter.getItem(i) + ",");
                        }
                    }
                    if (answer.length() > 0) {
                        adapter.addData(new ReplyBean(false, answer.substring(0, answer.length() - 1)));
                        rlOption.setVisibility(View.GONE);
                        answerCount += 1;
                        // The delay leaves the echoed answer visible before the request goes out.
                        // The reply replaces the chat through showQuestion.
                        mQuestion.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.submitAnswer(question.getData().getId(), answer + "");
                            }
                        }, 800L);
                    } else {
                        showToast("至少选择一个~");
                    }
                } else {
                    showToast("空");
                }
            } else {
                // In single-select mode, Next does nothing until an option has been chosen.
                if (optionAdapter.selectedPosition != -1) {
                    adapter.addData(new ReplyBean(false, optionAdapter.getItem(optionAdapter.selectedPosition)));
                    rlOption.setVisibility(View.GONE);
                    answerCount += 1;
                    mQuestion.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.submitAnswer(question.getData().getId(), optionAdapter.getItem(optionAdapter.selectedPosition));
                        }
                    }, 800L);
                }
            }

        });

        // Sent after the chat adapter exists, because showQuestion clears and fills that adapter.
        mPresenter.loadQuestions();
    }

    /**
     * 初始化问题列表
     */
    public final void initQuestionList() {
        mQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        // Queued before any question arrives, so the first question is shown after this intro
        // line.
        replies.add(new ReplyBean(true, "为更好的量身定制学习计划帮助\n小可爱快速提升韩语能力，问一下你！"));
        adapter = new QuestionAdapter(new ArrayList<>());
        mQuestion.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 初始化选项列表
     */
    public final void setupOptions(List<String> options) {
        int spanCount = 2;
        // Two columns for up to four options, and three columns for five or more.
        if (options.size() > 4) {
            spanCount = 3;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        mOptions.setLayoutManager(gridLayoutManager);
        optionAdapter = new OptionAdapter(options, selectMode);
        mOptions.setAdapter(optionAdapter);
        // In multi-select, a click flips that option's flag and redraws only its row. In
        // single-select, it moves the single choice.
        optionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (optionAdapter.selectMode == 1) {
                if (optionAdapter.selectedFlags[position] == 1) {
                    optionAdapter.selectedFlags[position] = 0;
                } else {
                    optionAdapter.selectedFlags[position] = 1;
                }
                optionAdapter.notifyItemChanged(position);
            } else {
                optionAdapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    public QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each message adds one queued line and schedules the next. The delay is 1200 ms when at
        // least two lines remain after it, and 500 ms otherwise. For example, with two lines both
        // delays are 500 ms. A third message finds the queue used up and shows the option panel.
        if (msg.what == 200) {
            if (replyIndex <= replies.size() - 1) {
                adapter.addData(replies.get(replyIndex));
                replyIndex += 1;
                if (replyIndex < replies.size() - 1) {
                    mHandler.sendEmptyMessageDelayed(200, 1200L);
                } else {
                    mHandler.sendEmptyMessageDelayed(200, 500L);
                }
            } else {
                rlOption.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Any failure message is ignored, and the loading screen is opened instead.
        startActivity(LoadingActivity.class);
    }

    @Override
    public void showQuestion(QuestionBean question) {
        this.question = question;
        if (question != null && question.getData() != null) {
            // Empties the chat so that each question starts on a blank list.
            while (adapter.getData().size() > 0) {
                adapter.remove(0);
            }
            replyIndex = 0;
            // This is queued before replies is refilled below. That is fine because the message
            // runs on this same thread 500 ms later, after the title has been added.
            mHandler.sendEmptyMessageDelayed(200, 500L);
            if (answerCount != 0) {
                replies.clear();
            }
            replies.add(new ReplyBean(true, question.getData().getTitle()));
            selectMode = question.getData().getType();
            if (selectMode == 1) {
                mMult.setText("可多选");
            } else {
                mMult.setText("请选择");
            }
            setupOptions(question.getData().getOptions());
        }
    }

    @Override
    public void hideLoading2() {

    }
}
