/*
 * Collects feedback text and submits it. The submit button trims the input, refuses empty text
 * with a toast, and otherwise passes the text to the presenter. When the presenter reports
 * success, the screen thanks the user and closes; on failure it shows the message and stays open,
 * so the typed text is kept.
 */
package com.veldarex.client.ui.my.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.veldarex.client.R;

/**
 * Feedback screen opened from the "my" tab, the works feed and the scene chapters: the user's
 * text goes to the server.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackConstract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_content)
    public EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mine_feedback);
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Only the back arrow and submit are bound, so any other click is submit.
        if (view.getId() == R.id.iv_left) {
            finish();
            return;
        }
        String content = etContent.getText().toString().trim();
        // The check runs after trimming, so input made only of whitespace counts as empty and is
        // never sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        presenter.sendFeedBack(content);
    }

    @Override
    public void onFeedBackSent() {
        showToast("感谢您的反馈");
        finish();
    }

    @Override
    public void showMessage(String info) {
        showToast(info);
    }
}
