/*
 * Shows one pronunciation rule's study items as swipeable pages and then hands off to that rule's
 * practice. initView reads the rule id and hooks page changes to showPosition, loadData asks the
 * presenter for the items, and onStudyDataSuccess rebuilds the pages, gives the pager a new
 * adapter and labels page one. The pages list is shared by showPosition and onNext, so the
 * counter, the button label and the last-page test all follow its size. The practice callbacks of
 * the shared contract do nothing on this screen.
 */
package com.veldarex.client.ui.fiftytones.voicepractice;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.R;
import com.veldarex.client.module.fifty.VoicePracticeStudyBean;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.fiftytones.voicepractice.detail.VoicePracticeStudyConstract;
import com.veldarex.client.ui.fiftytones.voicepractice.detail.VoicePracticeStudyFragment;
import com.veldarex.client.ui.fiftytones.voicepractice.detail.VoicePracticeStudyPresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A pronunciation rule ("id", the first when none is given), item by item: each page shows an
 * item, the button moves on, and after the last item opens the rule's practice.
 */
public class VoicePracticeIndexActivity extends BaseActivity<VoicePracticeStudyPresenter> implements VoicePracticeStudyConstract.View {

    /**
     * Screen title, also passed on under "title" as the practice screen's title.
     */
    public static final String TITLE = "发音规则";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.vp_rule)
    public ViewPager vpRule;
    @BindView(R.id.tv_rule_index)
    public TextView tvRuleIndex;
    @BindView(R.id.tv_rule_next)
    public TextView tvRuleNext;
    /**
     * One fragment per study item, in the order the server sent them; its size drives the counter
     * and decides which page is the last.
     */
    public List<VoicePracticeStudyFragment> pages = new ArrayList<>();
    /**
     * Rule id read from the intent; it is sent with the study request and passed on to practice as
     * "knowId".
     */
    public int ruleId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_practice_index;
    }

    @Override
    public VoicePracticeStudyPresenter createPresenter() {
        return new VoicePracticeStudyPresenter(this);
    }

    @Override
    public void initView() {
        ruleId = getIntent().getIntExtra("id", 1);
        tvTitle.setText(TITLE);
        // Keeps the counter and the button label in step when the user swipes, not only when the
        // button is pressed.
        vpRule.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadStudyBean(ruleId);
    }

    /**
     * Writes a 1-based counter and picks the button label. For 3 pages, position 1 gives "2/3"
     * with the next-item label, and position 2 gives "3/3" with the go-to-practice label.
     */
    public final void showPosition(int position) {
        tvRuleIndex.setText((position + 1) + "/" + pages.size());
        tvRuleNext.setText(position < pages.size() - 1 ? "下一条" : "去练习");
    }

    @Override
    public void onStudyDataSuccess(VoicePracticeStudyBean data) {
        // Cleared first so a repeated response replaces the old pages instead of adding to them;
        // on empty data the list stays empty, which makes onNext do nothing.
        pages.clear();
        if (data.getData() == null || data.getData().isEmpty()) {
            showToast("暂无内容");
            return;
        }
        for (int i = 0; i < data.getData().size(); i++) {
            pages.add(VoicePracticeStudyFragment.newInstance(i, data.getData().get(i)));
        }
        // A new adapter each time, built over the same list instance.
        vpRule.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), pages));
        // The first page is labelled directly here rather than waiting for a page-change event.
        showPosition(0);
    }

    @Override
    public void onStudyDataFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onPracticeDataSuccess(BaseData data) {
    }

    @Override
    public void onPracticeDataFail(String msg) {
    }

    @OnClick(R.id.iv_left)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_rule_next)
    public void onNext() {
        // Covers both the case where nothing has loaded yet and the case where the server returned
        // no items.
        if (pages.isEmpty()) {
            return;
        }
        // Before the last page the button advances one page, and the page-change listener then
        // updates the counter.
        if (vpRule.getCurrentItem() < pages.size() - 1) {
            vpRule.setCurrentItem(vpRule.getCurrentItem() + 1);
        } else {
            // On the last page the button opens practice for the same rule, with the rule id under
            // "knowId".
            Bundle bundle = new Bundle();
            bundle.putInt("knowId", ruleId);
            bundle.putString("title", TITLE);
            openActivity(FiftyWordPracticeActivity.class, bundle);
        }
    }
}
