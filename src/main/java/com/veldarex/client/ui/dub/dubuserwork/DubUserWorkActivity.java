/*
 * Shows two rows of tags above a ViewPager of DubUserWorkSubFragment lists. loadData asks the
 * presenter for play types; showPlayTypes fills the first row with the top-level tags and the
 * second with the first tag's content types. It then builds one page per such content type and
 * refreshes the current page. Clicking either row or swiping pages updates the second row's
 * selection, which getSelectedContentType exposes, and calls autoRefresh on the page at
 * currentPosition. The first tag fixes the page count when the data loads; choosing another
 * top-level tag replaces the second row's items but not the pages.
 */
package com.veldarex.client.ui.dub.dubuserwork;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubPlayTypesBean;
import com.veldarex.client.ui.dub.adapter.DubUserWorkTag2Adapter;
import com.veldarex.client.ui.dub.adapter.DubUserWorkTagAdapter;
import com.veldarex.client.ui.dub.dubuserwork.userworklist.DubUserWorkSubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: DubUserWorkActivity
 * @module 配音作品区
 * @desc 上下两级标签，切换时刷新配音作品子列表
 */
public class DubUserWorkActivity extends BaseActivity<DubUserWorkPresenter> implements DubUserWorkConstract.View, ViewPager.OnPageChangeListener {

    public ImageView bt_back;

    public RecyclerView rv_tab_1;
    public RecyclerView rv_tab_2;

    public DubUserWorkTagAdapter tagAdapter;
    public DubUserWorkTag2Adapter tag2Adapter;

    public ViewPager mVpBottom;
    /**
     * Set only by onPageSelected; every use first checks it against fragments.size(), since
     * fragments stays empty until showPlayTypes finds content types.
     */
    public int currentPosition;
    /**
     * showPlayTypes adds one DubUserWorkSubFragment per content type of the first tag, which is
     * what makes the casts in this class hold.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_user_work;
    }

    @Override
    public void loadData() {
        // The load is asynchronous; its result comes back through showPlayTypes, or through
        // showMessage on failure.
        presenter.loadPlayTypes();
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(activity);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bt_back.getLayoutParams();
        // Immersive mode draws the layout under the status bar, so the top margin adds its height
        // to 9dp; a 72px status bar at density 3 gives 72 + 27 = 99px.
        params.topMargin = statusBarHeight + DensityUtil.dip2px(getContext(), 15 - 6);
        initAdapters();
    }

    /**
     * 获取选择的标签
     */
    public DubPlayTypesBean.DataBean.VideoContentTypesBean getSelectedContentType(){
        return tag2Adapter.getSelectedItem();
    }

    public final void initAdapters() {
        // Both adapters start empty; showPlayTypes and the first row's clicks fill them later.
        tagAdapter = new DubUserWorkTagAdapter(new ArrayList<>());
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(DubUserWorkActivity.this, "home_alldub_more_module_title");
                DubPlayTypesBean.DataBean selectedTag = (DubPlayTypesBean.DataBean) adapter.getItem(position);
                if (selectedTag != null) {
                    tagAdapter.setSelectedItem(selectedTag);

                    // If the clicked tag has no content types, the second row keeps the previous
                    // tag's items and selection.
                    if (selectedTag.getVideoContentTypes() != null && selectedTag.getVideoContentTypes().size() > 0) {
                        tag2Adapter.setNewData(selectedTag.getVideoContentTypes());
                        tag2Adapter.setSelectedItem(selectedTag.getVideoContentTypes().get(0));
                    }

                    if (currentPosition < fragments.size() && fragments.get(currentPosition) != null) {
                        ((DubUserWorkSubFragment) fragments.get(currentPosition)).autoRefresh();
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_1.setLayoutManager(layoutManager);
        rv_tab_1.setAdapter(tagAdapter);

        tag2Adapter = new DubUserWorkTag2Adapter(new ArrayList<>());
        tag2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // UMeng add
                MobclickAgent.onEvent(DubUserWorkActivity.this, "home_alldub_more_module_title");

                DubPlayTypesBean.DataBean.VideoContentTypesBean selectedTag2 = (DubPlayTypesBean.DataBean.VideoContentTypesBean) adapter.getItem(position);
                // The selection is stored before autoRefresh runs, so anything the refresh reads
                // through getSelectedContentType already reflects this click.
                tag2Adapter.setSelectedItem(selectedTag2);

                if (currentPosition < fragments.size() && fragments.get(currentPosition) != null) {
                    ((DubUserWorkSubFragment) fragments.get(currentPosition)).autoRefresh();
                }
            }
        });

        LinearLayoutManager layoutManager2 = new CustomLinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_2.setLayoutManager(layoutManager2);
        rv_tab_2.setAdapter(tag2Adapter);

        bt_back.setOnClickListener(v -> finish());
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;

        // Page k selects content type k of the second row when that row has such an item; otherwise
        // the current selection is kept, since the page count still follows the first tag loaded.
        if (currentPosition < tag2Adapter.getData().size()) {
            DubPlayTypesBean.DataBean.VideoContentTypesBean videoContentTypesBean = tag2Adapter.getItem(currentPosition);
            tag2Adapter.setSelectedItem(videoContentTypesBean);
        }

        if (currentPosition < fragments.size() && fragments.get(currentPosition) != null) {
            ((DubUserWorkSubFragment) fragments.get(currentPosition)).autoRefresh();
        }
    }

    // ----------------- MVP ---------------------------- //
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public DubUserWorkPresenter createPresenter() {
        return new DubUserWorkPresenter(this);
    }

    @Override
    public void showPlayTypes(DubPlayTypesBean playTypes) {
        // If the data is empty or the first tag has no content types, fragments stays empty and
        // the pager keeps its old adapter, so the bounds checks skip every refresh.
        fragments.clear();

        if (playTypes.getData().size() > 0) {
            tagAdapter.setNewData(playTypes.getData());

            if (playTypes.getData().get(0) != null && playTypes.getData().get(0).getVideoContentTypes() != null
                    && playTypes.getData().get(0).getVideoContentTypes().size() > 0) {
                tagAdapter.setSelectedItem(playTypes.getData().get(0));

                tag2Adapter.setNewData(playTypes.getData().get(0).getVideoContentTypes());
                tag2Adapter.setSelectedItem(playTypes.getData().get(0).getVideoContentTypes().get(0));

                List<DubPlayTypesBean.DataBean.VideoContentTypesBean> types = playTypes.getData().get(0).getVideoContentTypes();

                if (types != null && types.size() > 0) {
                    // The loop only counts, creating one page per content type, so four types give
                    // four pages, each matching a second-row position by index.
                    for (DubPlayTypesBean.DataBean.VideoContentTypesBean typesBean : types) {
                        DubUserWorkSubFragment fragment = new DubUserWorkSubFragment();
                        fragments.add(fragment);
                    }
                }

                mVpBottom.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), fragments));
                mVpBottom.setCurrentItem(0);
                // The listener is added after setCurrentItem(0), so that call never reaches
                // onPageSelected here, and the first page is refreshed explicitly below.
                mVpBottom.addOnPageChangeListener(this);

                if (currentPosition < fragments.size() && fragments.get(currentPosition) != null) {
                    ((DubUserWorkSubFragment) fragments.get(currentPosition)).autoRefresh();
                }
            }
        }
    }
}
