/*
 * Shows the line list in a LineAdapter whose rows open either the study or the test of their line.
 * Both start methods branch on type 3: a spelling group goes to the spelling screen or its test,
 * and a letter line goes by its line number. The presenter is a plain BasePresenter that only
 * holds the list request's subscription.
 */
package com.veldarex.client.ui.fiftytones.FortyStudyList;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.fifty.FiftyTonesBean;
import com.veldarex.client.ui.fiftytones.FortyApiFactory;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.fiftytones.FortyWordStudy.FiftyWordStudyActivity;
import com.veldarex.client.ui.fiftytones.spelling.FortySpellActivity;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The lines of the 40 letters (and the spelling groups) with their stars. A line opens its study
 * and becomes the home screen's last line ("lastLearnLine"); its test button opens the line test.
 */
public class FiftyStudyListActivity extends BaseActivity<BasePresenter<IBaseView>> {

    /**
     * The line types' names, by type.
     */
    public static final String[] TYPE_NAMES = {"", "单元音", "双元音", "拼读学习", "辅音-松音", "辅音-紧音", "辅音-送气音", "辅音-鼻音"};

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_lines)
    public RecyclerView rvLines;
    /**
     * Created in initView; its rows are replaced through setNewData each time the list arrives.
     */
    public LineAdapter adapter;

    /**
     * Guards the index, so 0, a negative type or any type from 8 upward gives an empty name; type
     * 3, for example, gives the spelling group's name.
     */
    public static String typeName(int type) {
        return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_study_list;
    }

    @Override
    public BasePresenter<IBaseView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("40音学习");
        adapter = new LineAdapter();
        rvLines.setLayoutManager(new LinearLayoutManager(this));
        rvLines.setAdapter(adapter);
        // Rows and test buttons get separate listeners: a tap on the row starts the study, and a
        // tap on the child tv_line_test, registered in convert, starts the test.
        adapter.setOnItemClickListener((a, view, position) -> startStudy(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> startTest(adapter.getItem(position)));
    }

    /**
     * Loaded on each return, so that a test just taken shows its stars.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A reply needs both a success msg and a data object before its lines are shown; otherwise
        // its msg is shown as a toast, as it arrived.
        presenter.addDisposable("list", FortyApiFactory.getStudyList().subscribe(bean -> {
            if ("success".equals(bean.getMsg()) && bean.getData() != null) {
                adapter.setNewData(bean.getData().getLines());
            } else {
                showToast(bean.getMsg());
            }
        }, throwable -> showToast(throwable.getMessage())));
    }

    /**
     * A spelling group (type 3) opens the spelling screen on its group, a letter line the study of
     * its letters.
     */
    public final void startStudy(FiftyTonesBean.DataBean.DoubleBean line) {
        // Stored as the line's JSON, so a reader can rebuild the same DoubleBean.
        SharedPreferenceUtil.put(this, "lastLearnLine", GsonUtil.toJson(line));
        Bundle bundle = new Bundle();
        // For a spelling group, lineNum is the group number that the spelling screen reads as
        // "type"; for a letter line it is the line id.
        if (line.getType() == 3) {
            bundle.putInt("type", line.getLineNum());
            openActivity(FortySpellActivity.class, bundle);
        } else {
            bundle.putInt("id", line.getLineNum());
            // Requires at least one item, because the first item becomes the study screen's title.
            bundle.putString("title", line.getItems().get(0));
            openActivity(FiftyWordStudyActivity.class, bundle);
        }
    }

    public final void startTest(FiftyTonesBean.DataBean.DoubleBean line) {
        Bundle bundle = new Bundle();
        if (line.getType() == 3) {
            // A spelling group's test is started with spellType 0 rather than its group number; a
            // letter line's test gets its line id.
            bundle.putInt("spellType", 0);
        } else {
            bundle.putInt("lineId", line.getLineNum());
        }
        // typeName returns an empty title for a type outside the table.
        bundle.putString("title", typeName(line.getType()));
        // The whole line goes along too, so DoubleBean has to stay Serializable.
        bundle.putSerializable("bean", line);
        openActivity(FiftyWordPracticeActivity.class, bundle);
    }

    @OnClick(R.id.iv_left)
    public void onBack() {
        finish();
    }

    public static class LineAdapter extends BaseQuickAdapter<FiftyTonesBean.DataBean.DoubleBean, BaseViewHolder> {

        public LineAdapter() {
            super(R.layout.item_fifty_study_line, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FiftyTonesBean.DataBean.DoubleBean line) {
            helper.setText(R.id.tv_line_type, typeName(line.getType()));
            // Items are joined with single spaces; for example, three items a, b and c show as "a
            // b c".
            helper.setText(R.id.tv_line_items, String.join(" ", line.getItems()));
            ((RatingBar) helper.getView(R.id.rb_line_star)).setRating(line.getStar());
            // Registers the test button with the item-child listener set in initView; without this
            // call, its taps never reach startTest.
            helper.addOnClickListener(R.id.tv_line_test);
        }
    }
}
