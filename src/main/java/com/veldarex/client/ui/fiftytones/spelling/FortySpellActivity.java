/*
 * The group number read from the intent in initView is what loadData requests, and the same number
 * goes to the practice screen as spellType, so the study and its practice cover one group.
 * loadData relies on type having been read before it runs. Each piece is shown on one line as
 * initial + vowel = syllable.
 */
package com.veldarex.client.ui.fiftytones.spelling;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.R;
import com.veldarex.client.module.fifty.FortySpellBean;
import com.veldarex.client.ui.fiftytones.FortyApiFactory;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Spelling: how a first consonant and a vowel read together, for one group ("type", the first
 * when none is given), then that group's practice.
 */
public class FortySpellActivity extends BaseActivity<BasePresenter<IBaseView>> {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_spell)
    public RecyclerView rvSpell;
    public SpellAdapter adapter;
    /**
     * The group number from the "type" extra; FiftyStudyListActivity sends a line's lineNum here.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forty_spell;
    }

    @Override
    public BasePresenter<IBaseView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        // A missing extra gives group 1, for example when the screen is opened without a bundle.
        type = getIntent().getIntExtra("type", 1);
        tvTitle.setText("拼读学习");
        adapter = new SpellAdapter();
        rvSpell.setLayoutManager(new LinearLayoutManager(this));
        rvSpell.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // A success replaces the whole list with the pieces of this group, one row per piece.
        presenter.addDisposable(FortyApiFactory.getPieceData(type).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                adapter.setNewData(bean.getData());
            } else {
                showToast(bean.getMsg());
            }
        }, throwable -> showToast(throwable.getMessage())));
    }

    @OnClick(R.id.iv_left)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_go_practice)
    public void onPractice() {
        Bundle bundle = new Bundle();
        // The group shown on this screen goes on as spellType, whereas the study list's test
        // button sends spellType 0.
        bundle.putInt("spellType", type);
        bundle.putString("title", "拼读学习");
        openActivity(FiftyWordPracticeActivity.class, bundle);
    }

    public static class SpellAdapter extends BaseQuickAdapter<FortySpellBean.DataBean, BaseViewHolder> {

        public SpellAdapter() {
            super(R.layout.item_forty_spell, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FortySpellBean.DataBean piece) {
            // With initial X, vowel Y and syllable Z the row reads "X + Y = Z"; a null part prints
            // as the word null.
            helper.setText(R.id.tv_spell, piece.getInitial() + " + " + piece.getVowel() + " = " + piece.getSyllable());
        }
    }
}
