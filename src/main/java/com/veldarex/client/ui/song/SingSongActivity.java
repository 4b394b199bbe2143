/*
 * Shows a paged list of songs and their sections under a header with a cover image, update name,
 * popularity, role and a "continue" tip, and opens DialogueListActivity for a chosen section after
 * asking the presenter to load it. Pages are requested through loadSongPage, and the presenter
 * hands each one back to showSongInfo, which fills the header and either replaces or appends the
 * list data through LoadMoreHelp. Pull-to-refresh, scroll-end loading and onResume all go through
 * loadSongPage, and onResume restarts from page 1. A sticky NextSceneEvent moves on to the section
 * after the one it names. The waitingForSpread flag links scrollToSpreadSong and showSongInfo, so
 * pages keep loading until a song marked as spread is found.
 */
package com.veldarex.client.ui.song;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ViewUtils;
import com.veldarex.client.R;
import com.veldarex.client.event.NextSceneEvent;
import com.veldarex.client.module.song.SongDataBean;
import com.veldarex.client.module.song.SongDetailDataBean;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.song.adapter.SingSongAdapter;
import com.veldarex.client.widgets.MyCustomHeader;
import com.veldarex.client.widgets.ScrollToLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingSongActivity extends BaseActivity<SingSongPresenter> implements SingSongConstract.View, View.OnClickListener, SingSongAdapter.OnSongSubButtonClickListener {
    @BindView(R.id.bt_back)
    public ImageView bt_back;
    @BindView(R.id.bt_search_song)
    public LinearLayout bt_search_song;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_tip_top)
    public LinearLayout ll_tip_top;
    @BindView(R.id.tv_tip_top)
    public TextView tv_tip_top;
    @BindView(R.id.rv_song)
    public RecyclerView rv_song;
    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Header views are assigned in createHeaderView, so they stay null until initRecyclerView has
     * run.
     */
    public ImageView ivCover;
    public TextView tvNewSongName;
    public TextView tvSongNew;
    public TextView tvSongPopularity;
    public TextView tvSongLead;
    public LinearLayout llTip;
    public TextView tvTip;
    public TextView btContinue;
    public LoadMoreHelp loadMoreHelper;
    public SingSongAdapter songAdapter;
    /**
     * Holds the last non-null page result from showSongInfo and is null until the first page
     * arrives, which is why the top-bar handlers return early on null.
     */
    public SongDataBean songBean;
    public int spreadIndex = -1;  // section id passed in the intent, opened once on start
    /**
     * Set by scrollToSpreadSong when no loaded song has spread == 1 and cleared once one is found;
     * while it is set, showSongInfo calls scrollToSpreadSong again after each page.
     */
    public boolean waitingForSpread;

    @Override
    public SingSongPresenter createPresenter() {
        return new SingSongPresenter(this);
    }

    @Override
    public void initViews() {
        // Must be created before initRecyclerView and initPullRefresh, because both register
        // callbacks that use it.
        loadMoreHelper = new LoadMoreHelp();
        initRecyclerView();
        initPullRefresh();
        StatusBarUtil.setImmersionMode(mActivity);
        // The status bar height is added to the top margins so the back button, search button and
        // title sit below the status bar in immersion mode.
        int statusHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        ((RelativeLayout.LayoutParams) bt_back.getLayoutParams()).topMargin = statusHeight + DensityUtil.dip2px(getContext(), 9);
        ((RelativeLayout.LayoutParams) bt_search_song.getLayoutParams()).topMargin = statusHeight + DensityUtil.dip2px(getContext(), 9);
        ((RelativeLayout.LayoutParams) tv_title.getLayoutParams()).topMargin = statusHeight;
        // A section id in the intent is loaded and its dialogue opened at once, for example extra
        // 42 gives loadSection(42) and a DialogueListActivity started with 42, after which
        // spreadIndex goes back to -1.
        if (getIntent().hasExtra(DialogueListActivity.SECTION_ID_EXTRA)) {
            spreadIndex = getIntent().getIntExtra(DialogueListActivity.SECTION_ID_EXTRA, spreadIndex);
            if (spreadIndex != -1) {
                if (mPresenter != null) {
                    mPresenter.loadSection(spreadIndex);
                }
                Bundle bundle = new Bundle();
                bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, spreadIndex);
                startActivityWithExtras(DialogueListActivity.class, bundle);
                spreadIndex = -1;
            }
        }

    }

    /**
     * Uses the helper's current page and page size, and the result arrives asynchronously in
     * showSongInfo.
     */
    public final void loadSongPage() {
        if (mPresenter != null) {
            mPresenter.loadSongPage(loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
        }
    }

    public final View createFooterView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sing_song_footer, null, false);
        return view;
    }

    /**
     * A sticky subscriber on the main thread, so it still receives an event posted before it was
     * registered; it does nothing while the activity manager finds a SearchSongActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void findNextSection(NextSceneEvent event) {
        if (MyActivityManager.getInstance().findActivity(SearchSongActivity.class) != null) {
            return;
        }
        int index = -1;
        int subIndex = -1;
        List<SongDetailDataBean> datas = songAdapter.getData();
        if (datas.size() > 0) {
            // The break leaves only the inner loop, so if the id appears under several songs, the
            // last match is the one used.
            for (int i = 0; i < datas.size(); i++) {
                List<SongDetailDataBean.KorSongSection> sections = datas.get(i).getKorSongSections();
                if (sections != null && sections.size() > 0) {
                    for (int j = 0; j < sections.size(); j++) {
                        if (event.getSectionId() == sections.get(j).getId()) {
                            index = i;
                            subIndex = j;
                            break;
                        }
                    }
                }
            }
        }
        SongDetailDataBean.KorSongSection section = null;
        if (index != -1) {
            // Next section of the same song, else the first section of the following song.
            // Otherwise it shows the last-song toast. The same toast also appears when the
            // following song has a null or empty section list.
            ++subIndex;
            // Example: a song at index 2 with 3 sections, matched at subIndex 2, moves to subIndex
            // 3, which is not below 3, so the first section of song 3 is used.
            if (subIndex < datas.get(index).getKorSongSections().size()) {
                section = datas.get(index).getKorSongSections().get(subIndex);
            } else {
                int nextIndex = index + 1;
                if (nextIndex < datas.size() && datas.get(nextIndex).getKorSongSections() != null && datas.get(nextIndex).getKorSongSections().size() > 0) {
                    section = datas.get(nextIndex).getKorSongSections().get(0);
                    index = nextIndex;
                } else {
                    showToast("已是最后一首");
                }
            }
        }
        if (section != null) {
            // index already points at the next song when the search crossed into it, so that
            // song's id is the one marked as selected.
            songAdapter.addSelectedId(datas.get(index).getId());
            if (mPresenter != null) {
                mPresenter.loadSection(section.getId());
            }
            Bundle bundle = new Bundle();
            bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, section.getId());
            startActivityWithExtras(DialogueListActivity.class, bundle);
        }
    }

    /**
     * Inflated without a parent, and its views are stored for later use by showSongInfo and the
     * scroll listener; the continue button is routed to onClick.
     */
    public final View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sing_song_header, null, false);
        ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        tvNewSongName = (TextView) view.findViewById(R.id.tv_new_song_name);
        tvSongNew = (TextView) view.findViewById(R.id.tv_song_new);
        tvSongPopularity = (TextView) view.findViewById(R.id.tv_song_popularity);
        tvSongLead = (TextView) view.findViewById(R.id.tv_song_lead);
        llTip = (LinearLayout) view.findViewById(R.id.ll_tip);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        btContinue = (TextView) view.findViewById(R.id.bt_continue);
        btContinue.setOnClickListener(this);
        return view;
    }

    public final void scrollToSpreadSong() {
        // With no loaded data nothing happens, and waitingForSpread keeps its old value.
        if (songAdapter.getData().size() > 0) {
            int spreadIndex = -1;
            // The loop does not stop at the first hit, so the last song with spread == 1 wins.
            for (int i = 0; i < songAdapter.getData().size(); i++) {
                if (songAdapter.getData().get(i).getSpread() == 1) {
                    spreadIndex = i;
                }
            }
            if (spreadIndex != -1) {
                waitingForSpread = false;
                int position = spreadIndex;
                // Posting defers the scroll until the list has processed pending layout.
                rv_song.post(new Runnable() {
                    @Override
                    public void run() {
                        int v = ((LinearLayoutManager) rv_song.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        // position is a data index and adapter positions include the header count.
                        // Example: with one header and spread index 5, if the first fully visible
                        // item is 10, the list scrolls up to 5; if it is 2, it scrolls down to 6.
                        if (v > position + songAdapter.getHeaderLayoutCount()) {
                            rv_song.smoothScrollToPosition(position);
                        } else {
                            rv_song.smoothScrollToPosition(position + songAdapter.getHeaderLayoutCount());
                        }
                    }
                });
            } else {
                // No spread song is loaded yet, so another page is requested and showSongInfo
                // calls back here because the flag is now set.
                waitingForSpread = true;
                loadSongPage();
            }
        }
    }

    public final void initPullRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses rv_song instead of the content view, so a pull only starts when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_song, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull header is stopped in showSongInfo once a page-1 result comes back.
                loadMoreHelper.refresh(() -> {
                    loadSongPage();
                    return null;
                });
            }
        });
    }

    public final void initRecyclerView() {
        songAdapter = new SingSongAdapter(new ArrayList<>());
        // The header and footer are added before the adapter is attached to the list.
        songAdapter.addHeaderView(createHeaderView());
        songAdapter.addFooterView(createFooterView());
        songAdapter.setSubButtonClickListener(this);
        LinearLayoutManager layoutManager = new ScrollToLinearLayoutManager(this);
        rv_song.setLayoutManager(layoutManager);
        rv_song.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header counts as visible only when the first visible item is at position 0
                // or above and the cover has a visible rect. While it is visible, the title and
                // top tip are hidden and immersion mode is restored; otherwise the title appears
                // on a dark status bar.
                if (layoutManager.findFirstVisibleItemPosition() <= 0 && ViewUtils.getLocalVisibleRect(mActivity, ivCover, rv_song.getScrollY())) {
                    LogUtil.d(TAG, "可见");
                    tv_title.setVisibility(View.GONE);
                    ll_tip_top.setVisibility(View.GONE);
                    StatusBarUtil.setImmersionMode(mActivity);
                } else {
                    LogUtil.d(TAG, "不可见");
                    tv_title.setVisibility(View.VISIBLE);
                    StatusBarUtil.setMode(mActivity, true, Color.parseColor("#2F3243"));
                    // The top tip is shown only when the last page carried a non-empty
                    // last-studied text.
                    if (songBean != null && !TextUtils.isEmpty(songBean.getLastIngText())) {
                        ll_tip_top.setVisibility(View.VISIBLE);
                        tv_tip_top.setText(songBean.getLastIngText());
                    }else {
                        ll_tip_top.setVisibility(View.GONE);
                    }
                }
            }
        });
        rv_song.setAdapter(songAdapter);
        // Reaching the end of the list requests another page through loadSongPage.
        loadMoreHelper.bindLoadMore(rv_song, songAdapter, () -> {
            loadSongPage();
            return null;
        });
        rv_song.setAdapter(songAdapter);
    }

    /**
     * The header continue button opens the last-studied section, and an id of -1 means there is
     * none.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_continue:
                int id = songBean.getLastIngSectionId();
                if (id != -1) {
                    if (mPresenter != null) {
                        mPresenter.loadSection(id);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, id);
                    startActivityWithExtras(DialogueListActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sing_song;
    }

    @Override
    public void showSongInfo(SongDataBean song) {
        // Completing the refresh before the null check means the pull header stops even when a
        // page-1 reply has no data.
        if (loadMoreHelper.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if (song == null) {
            return;
        }
        songBean = song;
        ImageLoader.getInstance().loadImage(ivCover, song.getBackImg());
        // The same text fills both the header tip and the top-bar tip, so the scroll listener only
        // has to toggle the top tip.
        if (!TextUtils.isEmpty(song.getLastIngText())) {
            llTip.setVisibility(View.VISIBLE);
            tvTip.setText(song.getLastIngText());
            tv_tip_top.setText(song.getLastIngText());
            btContinue.setTag(song.getLastIngSectionId());
        } else {
            llTip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(song.getUpdateName())) {
            tvNewSongName.setText(getString(R.string.learn_song_tip_1, song.getUpdateName()));
            tvSongNew.setText(song.getUpdateName());
            tvNewSongName.setVisibility(View.VISIBLE);
        } else {
            tvSongNew.setText("");
            tvNewSongName.setVisibility(View.INVISIBLE);
        }
        tvSongPopularity.setText(String.valueOf(song.getPopulNum()));
        if (!TextUtils.isEmpty(song.getRole())) {
            tvSongLead.setText(song.getRole());
        } else {
            tvSongLead.setText("");
        }
        // A null or empty song list leaves the adapter unchanged.
        List<SongDetailDataBean> datas = song.getSongPath();
        if (datas != null && datas.size() > 0) {
            // LoadMoreHelp is given the page size and picks one of two callbacks: the first
            // replaces the adapter data and the second appends to it.
            loadMoreHelper.onDataLoaded(datas.size(), () -> {
                songAdapter.setNewData(datas);
                if (waitingForSpread) {
                    scrollToSpreadSong();
                }
                return null;
            }, () -> {
                songAdapter.addData(datas);
                // When appending, the spread search resumes only after a full page. Example: with
                // a page size of 10, 10 items trigger a rescan, while 7 items end the chain and
                // leave waitingForSpread set.
                if (datas != null && datas.size() == loadMoreHelper.getPageSize()) {
                    if (waitingForSpread) {
                        scrollToSpreadSong();
                    }
                }
                return null;
            });
        }
    }

    /**
     * Forwards the clicked id to the presenter, which only reports failures.
     */
    @Override
    public void onSongClick(int songId) {
        if (mPresenter != null) {
            mPresenter.setPlayingSection(songId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Follows the same two steps as the other openers: ask the presenter to load the section, then
     * open its dialogue list.
     */
    @Override
    public void onSectionClick(SongDetailDataBean.KorSongSection section) {
        if (mPresenter != null) {
            mPresenter.loadSection(section.getId());
        }
        Bundle bundle = new Bundle();
        bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, section.getId());
        startActivityWithExtras(DialogueListActivity.class, bundle);
    }

    /**
     * Left empty, so loadSection results produce no on-screen change here.
     */
    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        songAdapter.setSelectMode(false);
        loadMoreHelper.setPage(1);
        loadSongPage();
    }

    @Override
    public void hideLoading5() {
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @OnClick({R.id.bt_back, R.id.bt_search_song, R.id.bt_continue_top, R.id.bt_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_search_song:
                openActivity(SearchSongActivity.class);
                break;
            case R.id.bt_position:
                // Select mode is switched on before the null check, so it stays on even when no
                // page has arrived yet.
                songAdapter.setSelectMode(true);
                if (songBean == null) {
                    return;
                }
                scrollToSpreadSong();
                break;
            // Mirrors the header continue button, but guards against songBean being null.
            case R.id.bt_continue_top:
                if (songBean == null) {
                    return;
                }
                int id = songBean.getLastIngSectionId();
                if (id != -1) {
                    if (mPresenter != null) {
                        mPresenter.loadSection(id);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, id);
                    startActivityWithExtras(DialogueListActivity.class, bundle);
                }

                break;
        }
    }


}
