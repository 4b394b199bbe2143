/*
 * Sets up a new-course preview fragment that inflates fragment_recommend_newest and creates its
 * presenter with itself as the view. initView and initData are empty, so the fragment does nothing
 * beyond that.
 */
package com.veldarex.client.ui.recommend.newest;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.veldarex.client.R;

/**
 * Description:  新课预览
 */

public class RecommendNewestFragment extends BaseFragment<RecommendNewestPresenter> implements RecommendNewestConstract.View {
    @Override
    public RecommendNewestPresenter createPresenter() {
        return new RecommendNewestPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_newest;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}
