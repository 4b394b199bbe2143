/*
 * Shows a paged list of scene books under a cover header that turns into a sticky white title bar
 * when scrolled. Pull-to-refresh and reaching the list end both go through loadMoreHelper, which
 * holds the page, and end in loadBooks, which asks the presenter for that page. The presenter
 * answers through showSceneList or showLoadError. initViews must create loadMoreHelper before
 * initRecyclerView binds it, and the view fields must already be bound, because every init step
 * reads them.
 */
package com.veldarex.client.ui.scene.scenelist;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldarex.client.R;
import com.veldarex.client.base.activity.BaseActivity;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.module.scene.SceneListInfoBean;
import com.veldarex.client.ui.scene.chapterlist.SceneChapterListActivity;
import com.veldarex.client.utils.DensityUtils;
import com.andjdk.library_base.utils.LoadMoreHelp;
import com.veldarex.client.utils.PermissionHelper;
import com.veldarex.client.utils.StatusBarUtil;
import com.veldarex.client.widgets.MyCustomHeader;
import com.veldarex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class SceneListActivity extends BaseActivity<SceneListPresenter> implements SceneListConstract.View {

    public ImageView ivCover;
    public TextView tvDesc;
    public RelativeLayout rlTitle;
    public TextView tvTitle;
    public ImageView ivCancel;
    public LinearLayout llTitle;
    public View mTopView;
    public View mNavView;
    public RecyclerView mRecyclerView;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * This static accessor is how the refresh handler reaches this activity's helper.
     */
    public static LoadMoreHelp getLoadMoreHelper(SceneListActivity activity) {
        return activity.loadMoreHelper;
    }

    public SceneListRvApdater adapter;
    public LoadMoreHelp loadMoreHelper;
    public SceneListInfoBean.DataBean.HomeBean homeBean;
    /**
     * Holds the last stuck state seen, so the title bar is restyled only when that state changes.
     */
    public boolean isSticky = false;

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(this);
        // The helper is created before initRecyclerView binds it to the list and before the first
        // automatic refresh uses it.
        loadMoreHelper = new LoadMoreHelp();
        initRecyclerView();
        initStickyLayout();
        initTopViewHeight();
        initPullToRefresh();
    }

    public final void initPullToRefresh() {
        MyCustomHeader header = new MyCustomHeader(this);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list itself can be pulled down and, if the
                // sticky layout exists, that layout is at its top. Without this, a pull inside
                // scrolled content would start a refresh.
                boolean canDoRefersh = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (mStickyNestedScrollLayout != null) {
                    canDoRefersh = mStickyNestedScrollLayout.isAtTop() && canDoRefersh;
                }
                return canDoRefersh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh goes through the helper so its paging state and the reload stay in
                // step; the block returns null to satisfy the helper's function type.
                getLoadMoreHelper(SceneListActivity.this).refresh(() -> {
                    reloadBooks(SceneListActivity.this);
                    return null;
                });
            }
        });
        // Posted so autoRefresh runs after the layout is attached, which starts the first load
        // without any user action.
        mPtrClassicFrameLayout.post(() -> {
            mPtrClassicFrameLayout.autoRefresh();
        });
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SceneListRvApdater(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // A tap on a book's content area first asks for external storage write permission, and a
        // denial shows a toast. Once permission is granted, the chapter list opens only if
        // checkLogin passes, with the book read from the adapter at the tapped position.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (view.getId() == R.id.ll_content) {
                PermissionHelper.runOnPermissionGranted(this, () -> {
                    if (MyApplication.checkLogin(this)) {
                        final SceneListInfoBean.DataBean.BooksBean booksBean = (SceneListInfoBean.DataBean.BooksBean) adapter.getData().get(position);
                        SceneChapterListActivity.start(this, booksBean.getId());
                    }
                }, () -> {
                    showToast("内存卡存储权限被拒绝，该功能无法正常使用");
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        // Reaching the end of the list calls loadBooks, which requests whatever page the helper
        // currently reports.
        loadMoreHelper.bindLoadMore(mRecyclerView, adapter, () -> {
            loadBooks();
            return null;
        });
    }

    public final void initStickyLayout() {
        mStickyNestedScrollLayout.setOnStickyChangeListener(isStuck -> {
            // The listener can fire again with the same state, so it returns early unless the
            // stuck state actually changed.
            if (isSticky == isStuck) {
                return null;
            }
            isSticky = isStuck;
            // Alpha 255 gives an opaque white bar while stuck, and alpha 0 makes it transparent
            // over the cover.
            llTitle.setBackgroundColor(Color.argb(isStuck ? 255 : 0, 255, 255, 255));//透明度、R、G、B，透明度为0到255
            // The stuck state uses the #0e0e0e title and the close_b191013 icon. Otherwise the
            // title is white, the icon is tanchuangclose_190809, and the status bar is
            // transparent.
            if (isStuck) {
                setStatusBarMode(true);
                tvTitle.setTextColor(Color.parseColor("#0e0e0e"));
                ivCancel.setImageResource(R.drawable.close_b191013);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
                ivCancel.setImageResource(R.drawable.tanchuangclose_190809);
            }
            return null;
        });
    }

    public final void initTopViewHeight() {
        // Posted so llTitle has been measured first; the guard skips the work if the activity is
        // finishing or the views were cleared in the meantime.
        llTitle.post(() -> {
            if (isFinishing() || rlTitle == null || mTopView == null) {
                return;
            }
            // The header height is the screen width times 0.41333333. For example, a 1080 px wide
            // screen gives 446.4, so rlTitle is set to 446 px.
            final float topHeightF = DensityUtils.getScreenWidth(this) * 0.41333333f;
            ViewGroup.LayoutParams layoutParams = rlTitle.getLayoutParams();
            layoutParams.height = (int) topHeightF;
            rlTitle.setLayoutParams(layoutParams);

            // mTopView gets the header height minus the measured title bar height. For example,
            // 446.4 − 150 = 296.4, which truncates to 296.
            int topHeight = (int) (topHeightF - llTitle.getMeasuredHeight());
            ViewGroup.LayoutParams params = mTopView.getLayoutParams();
            params.height = topHeight;
            mTopView.setLayoutParams(params);
        });
    }

    public final void loadBooks() {
        // The page and page size both come from the helper, so refresh and load-more share this
        // one request path.
        presenter.fetchSceneInfos(loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
    }

    public static void reloadBooks(SceneListActivity activity) {
        activity.loadBooks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_list;
    }

    /**
     * The view binding attaches this to iv_cancel, and tapping that button finishes the activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
        // On any load error this ends the pull-to-refresh animation and tells the helper the load
        // failed, so a later attempt can retry.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onLoadFailed();
    }

    @Override
    public SceneListPresenter createPresenter() {
        return new SceneListPresenter(this);
    }

    @Override
    public void showSceneList(SceneListInfoBean sceneListInfoBean) {
        // This repeats the presenter's null-data check and returns before anything is touched.
        if (sceneListInfoBean.getData() == null) {
            return;
        }
        // The header is filled only from the first response that has a home section; later pages
        // and refreshes leave it alone because homeBean stays set.
        if (sceneListInfoBean.getData().getHome() != null && homeBean == null) {
            homeBean = sceneListInfoBean.getData().getHome();
            ImageLoader.with(this).loadImage(ivCover, homeBean.getImg());
            tvDesc.setText(homeBean.getDescribe());
            tvTitle.setText(homeBean.getTitle());
        }
        if (sceneListInfoBean.getData().getBooks() != null) {
            // Only a response that arrives while the helper is on page 1 ends the pull-to-refresh
            // animation.
            if (loadMoreHelper.getPage() == 1) {
                mPtrClassicFrameLayout.refreshComplete();
            }
            // If books is null this block is skipped, so loadMoreHelper gets neither
            // onDataLoaded nor onLoadFailed for that response.
            loadMoreHelper.onDataLoaded(sceneListInfoBean.getData().getBooks().size(), () -> {
                // This block replaces all adapter data and the next one appends; the helper
                // chooses between them from its paging state and the count passed in.
                adapter.setNewData(sceneListInfoBean.getData().getBooks());
                return null;
            }, () -> {
                adapter.addData(sceneListInfoBean.getData().getBooks());
                return null;
            });
        }
    }
}
