/*
 * Lists one book's units under pull-to-refresh. Each refresh calls loadBookDetail(bookId), and
 * both showBookPaths and showError end the refresh. The book id and an optional section id come
 * from the intent. When a section id is given, the first successful load expands it and opens
 * DialogueListActivity for it, once. A sticky NextSceneEvent finds the section after a given scene
 * across all units and opens it. A refresh is posted from initListener and again from every
 * onResume.
 */
package com.veldarex.client.ui.yanshi.book;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.veldarex.client.R;
import com.veldarex.client.event.NextSceneEvent;
import com.veldarex.client.module.yanshi.book.BookPathBean;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.yanshi.book.adapter.WordUnitAdapter;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class YanShiBookDetailActivity extends BaseActivity<YanShiBookDeatilPresenter> implements YanShiBookDetailConstract.View {



    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.mPtrFrame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.rv_units)
    RecyclerView rvUnits;
    private StickyNestedScrollLayout stickyLayout;

    /**
     * The class name is appended so the extra key does not collide with other screens' keys.
     */
    public static final String EXTRA_BOOK_ID = "BOOK_ID" + YanShiBookDetailActivity.class.getName();

    private WordUnitAdapter wordUnitAdapter;

    /**
     * -1 marks "not supplied" for both ids.
     */
    int bookId = -1;
    int sectionId = -1;
    List<BookPathBean> bookPathBeans = new ArrayList<>();
    @Override
    public void initListener() {
        //首次加载
        mPtrFrame.post(() -> {
            // Runs after the frame is laid out. The null check covers the frame being gone by the
            // time the post runs.
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        });
    }

    @Override
    public void initData() {
        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, bookId);
        // sectionId stays -1 unless the extra is present, which later disables the auto-open in
        // showBookPaths.
        if (getIntent().hasExtra(DialogueListActivity.SECTION_ID_EXTRA)){
            sectionId = getIntent().getIntExtra(DialogueListActivity.SECTION_ID_EXTRA, sectionId);
        }
        // The util is a shared instance, so single-expand mode is set and leftover expansion state
        // is cleared before this list uses it.
        ExpandableViewHoldersUtil.getInstance().init().setSingleExpand(true);
        rvUnits.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(R.string.yanshi_korean_title);
        ExpandableViewHoldersUtil.getInstance().resetExpanded();
        wordUnitAdapter = new WordUnitAdapter(getContext());
        rvUnits.setAdapter(wordUnitAdapter);
        initPullToRefresh();
    }

    private void requestBookPaths(){
        // Every refresh reloads the whole unit list for the same bookId.
        if (mPresenter != null) {
            mPresenter.loadBookDetail(bookId);
        }
    }

    private void initPullToRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when rvUnits is scrolled to its top. When
                // stickyLayout is set, that layout must also report isAtTop.
                boolean isRefreshEnable = PtrDefaultHandler.checkContentCanBePulledDown(frame, rvUnits, header);
                if (stickyLayout != null) {
                    boolean yScrollable = (stickyLayout != null && stickyLayout.isAtTop());
                    return isRefreshEnable && yScrollable;
                }
                return isRefreshEnable;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestBookPaths();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's list decides whether to refresh, so returning to this screen, for example
        // from DialogueListActivity, reloads the units.
        List<BookPathBean> bookPathBeans = wordUnitAdapter.getDataList();
        if(bookPathBeans != null){
            mPtrFrame.post(() -> {
                if (mPtrFrame != null) {
                    mPtrFrame.autoRefresh();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yan_shi_book_detail;
    }

    @Override
    public YanShiBookDeatilPresenter createPresenter() {
        return new YanShiBookDeatilPresenter(this);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Loading and the pull-to-refresh state are both ended, or the header would stay in the
        // refreshing state.
        showToast(errorMsg);
        hideLoading();
        mPtrFrame.refreshComplete();
    }

    @Override
    public void showBookPaths(List<BookPathBean> bookPathBeans) {
        hideLoading();
        wordUnitAdapter.update(bookPathBeans);
        mPtrFrame.refreshComplete();
        // The post lets the adapter apply the new list before expanding. Resetting sectionId to -1
        // makes later refreshes skip the auto-open.
        if(sectionId != -1){
            rvUnits.post(new Runnable() {
                @Override
                public void run() {
                    wordUnitAdapter.setExpandedPosition(sectionId);
                    Bundle bundle = new Bundle();
                    bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, sectionId);
                    openActivity(DialogueListActivity.class, bundle);
                    sectionId = -1;
                }
            });
        }
    }

    /**
     * Sticky on the main thread, so an event posted before registration is still delivered. The
     * scan's break exits only the inner loop, so if a scene id appears in several units, the last
     * match wins. If the scene is not found, nothing happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void findNextSection(NextSceneEvent nextSceneEvent){
        int currentBookIndex = -1;
        int currentSectionIndex = -1;
        List<BookPathBean> bookPathBeans = wordUnitAdapter.getDataList();
        if(bookPathBeans.size()>0){
            for (int i=0;i<bookPathBeans.size();i++){
                List<BookPathBean.BookSections> bookSections = bookPathBeans.get(i).getSections();
                if(bookSections != null && bookSections.size()>0){
                    for (int j=0;j<bookSections.size();j++){
                        if(nextSceneEvent.getSceneId() == bookSections.get(j).getId()){
                            currentBookIndex = i;
                            currentSectionIndex = j;
                            break;
                        }
                    }
                }
            }
        }

        BookPathBean.BookSections bookSections = null;
        // Example: the matched unit has 3 sections and the scene is at index 2. Since 3 is not
        // below 3, the next unit's section 0 is chosen. If that next unit has no sections, or
        // there is none, the toast shows instead; later units are not searched.
        if(currentBookIndex != -1){
            //找到下一个
            if (currentSectionIndex +1 < bookPathBeans.get(currentBookIndex).getSections().size()){
                currentSectionIndex++;
                bookSections = bookPathBeans.get(currentBookIndex).getSections().get(currentSectionIndex);
            }else{
                currentBookIndex++;
                if(currentBookIndex < bookPathBeans.size() && bookPathBeans.get(currentBookIndex).getSections() != null && bookPathBeans.get(currentBookIndex).getSections().size()>0){
                    bookSections = bookPathBeans.get(currentBookIndex).getSections().get(0);
                }else{
                    //没找到更多了
                    showToast("已是最后一本");
                }
            }
        }
        if(bookSections != null){
            // The unit is expanded by its own id, while the section id goes to
            // DialogueListActivity in the bundle.
            wordUnitAdapter.setExpandedPosition(bookPathBeans.get(currentBookIndex).getId());
            Bundle bundle = new Bundle();
            bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, bookSections.getId());
            openActivity(DialogueListActivity.class,bundle);
        }
    }
}
