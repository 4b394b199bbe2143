/*
 * Uses the practice presenter only to fetch questions: each test button starts a load, and a
 * successful load opens the practice screen with the whole bean in its bundle. Empty results and
 * request errors both end as toasts. The save callbacks of the shared contract are left empty,
 * since this screen starts no saves.
 */
package com.veldarex.client.ui.fiftytones.FortyReview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.R;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;
import com.veldarex.client.ui.fiftytones.FortyApiFactory;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeConstract;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticePresenter;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Review of the letters studied: a listening test (type 1), a reading test (type 2) and the test
 * of the letters answered wrong. The questions are fetched here and handed to the practice screen
 * as its "errorData", which saves each answer.
 */
public class FiftyReviewActivity extends BaseActivity<FiftyWordPracticePresenter> implements FiftyWordPracticeConstract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_review;
    }

    @Override
    public FiftyWordPracticePresenter createPresenter() {
        return new FiftyWordPracticePresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("复习");
    }

    @OnClick({R.id.iv_left, R.id.tv_review_listen, R.id.tv_review_read, R.id.tv_review_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_review_listen:
                // 1 and 2 are passed straight through as the kind of review test; the reply lands
                // in onDataLoaded or in onDismissWithMessage.
                presenter.load(FortyApiFactory.getReviewTest(1));
                break;
            case R.id.tv_review_read:
                presenter.load(FortyApiFactory.getReviewTest(2));
                break;
            case R.id.tv_review_error:
                presenter.load(FortyApiFactory.getErrorTest());
                break;
        }
    }

    @Override
    public void onDataLoaded(FiftyWordPracticeBean data) {
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable, so FiftyWordPracticeBean has to stay serializable
        // for this to compile.
        bundle.putSerializable("errorData", data);
        openActivity(FiftyWordPracticeActivity.class, bundle);
    }

    @Override
    public void onDismissWithMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * The presenter never calls this method, and the three below follow saves, which this screen
     * does not start.
     */
    @Override
    public void onReviewDone() {
    }

    @Override
    public void onSaveSuccess(BaseData baseData) {
    }

    @Override
    public void onLinePracticeSaved(BaseData baseData) {
    }

    @Override
    public void onReviewResultSaved(BaseData baseData) {
    }
}
