package com.veldarex.client.ui.dub.dubfailarmywork;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.veldarex.client.R;

/**
 * The row under the works feed while more works load, after a failure and at the end.
 */
public class DubFailaymyWorkListLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_failarmy_work_list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
