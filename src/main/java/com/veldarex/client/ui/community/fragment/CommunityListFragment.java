/*
 * Shows a paged list of community posts inside a pull-to-refresh layout borrowed from the host
 * page, and serves as the view for a presenter that loads pages and likes, follows and deletes
 * posts. initView reads the arguments, finds the host's refresh layout and calls initAdapter.
 * initAdapter wires the RecyclerView, the click handlers and load-more, so each page request goes
 * through loadDataList to the presenter and comes back through onDataLoaded or onRefreshError. A
 * scroll listener tracks one item near the middle of the screen. When scrolling stops, it either
 * cycles that item's GIF pictures through playGifPics, which reschedules itself on a main-thread
 * handler, or starts that item's video player. clickedPosition and dynamicId carry the tapped item
 * from the click handlers to the more-options dialog and to onDeleteSuccess.
 */
package com.veldarex.client.ui.community.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veldarex.client.R;
import com.veldarex.client.event.PushDynamicsSuccessEvent;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.veldarex.client.ui.community.activity.CommunityReportActivity;
import com.veldarex.client.ui.community.activity.DynamicSearchListActivity;
import com.veldarex.client.ui.community.activity.TopicDetailActivity;
import com.veldarex.client.ui.community.adapter.CommunityListAdapter;
import com.veldarex.client.ui.community.adapter.DynamicPicAdapter;
import com.veldarex.client.ui.community.contract.CommunityListContract;
import com.veldarex.client.ui.community.presenter.CommunityListPresenter;
import com.veldarex.client.ui.community.runnable.CommunityPlayNextPicRunnable;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityListFragment extends BaseFragment<CommunityListPresenter> implements CommunityListContract.View {
    /**
     * Appending the class name keeps each Bundle key distinct from a same-named key used by
     * another class.
     */
    public static final String ARG_LIST_TYPE = "LIST_TYPE_" + CommunityListFragment.class.getName();
    public static final String ARG_UID = "UID_" + CommunityListFragment.class.getName();
    public static final String ARG_KEY = "KEY_" + CommunityListFragment.class.getName();
    public static final String ARG_TOPIC_ID = "TID_" + CommunityListFragment.class.getName();

    public RecyclerView rv_community;
    public LinearLayout ll_empty;

    /**
     * Adapter position of the row chosen for playback; onScrolled recomputes it on every scroll
     * and the idle state reads it.
     */
    public int scrollPosition;
    /**
     * Picture grid of the row chosen at the last idle stop; it keeps its earlier value when the
     * new row's view is not found.
     */
    public RecyclerView picRecyclerView;
    /**
     * Index into gifPositions of the GIF now animating; -1 means none, so the first playGifPics
     * call moves it to 0.
     */
    public int playPicPosition = -1;
    /**
     * Set false as soon as the list moves, so playGifPics returns early and a pending duration
     * callback posts nothing.
     */
    public boolean canPlayGif;
    /**
     * Indexes, in the picture adapter's data, of the pictures treated as GIFs; playGifPics
     * rebuilds it on each call.
     */
    public List<Integer> gifPositions = new ArrayList<>();
    public CommunityPlayNextPicRunnable playNextPicRunnable;
    public LinearLayoutManager layoutManager;
    public SoicalGSYVideoPlayer videoPlayer;
    /**
     * The player whose state was saved when it started; onResume restarts it.
     */
    public SoicalGSYVideoPlayer savedPlayer;
    public CommunityListAdapter adapter;

    public LoadMoreHelp loadMoreHelper;

    public String uid;
    public String searchKey;

    public PtrClassicFrameLayout ptrLayout;
    /**
     * Runs the next-GIF runnable after each GIF's duration; stopPlayNextPic clears every message
     * queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the last setUserVisibleHint value; onResume restarts video only when it is true.
     */
    public boolean isVisibleToUser = false;

    /**
     * Replaced by the argument in initView; uploadVideo inserts new posts only when it equals 2.
     */
    public int listType = 2;
    public int topicId = -1;

    /**
     * No uid is stored, so initView reads null for it, and the topic id is written as -1.
     */
    public static CommunityListFragment newInstanceByType(int listType) {
        Bundle bundle = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        bundle.putInt(ARG_LIST_TYPE, listType);
        bundle.putInt(ARG_TOPIC_ID, -1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other type-based factory, but the list is filtered by the given topic id.
     */
    public static CommunityListFragment newInstanceByType(int listType, int topicId) {
        Bundle bundle = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        bundle.putInt(ARG_LIST_TYPE, listType);
        bundle.putInt(ARG_TOPIC_ID, topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filters the list by the given user id and stores -1 as the topic id.
     */
    public static CommunityListFragment newInstanceWithUid(int listType, String uid) {
        Bundle bundle = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        bundle.putInt(ARG_LIST_TYPE, listType);
        bundle.putString(ARG_UID, uid);
        bundle.putInt(ARG_TOPIC_ID, -1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CommunityListPresenter createPresenter() {
        return new CommunityListPresenter(this);
    }

    @Override
    public void onPostLiked(int position) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public void onActionFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onDeleteSuccess() {
        // Relies on clickedPosition still holding the row whose more dialog started the delete.
        adapter.remove(clickedPosition);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRefreshError(String msg) {
        showToast(msg);
        // Both fields are set in initView; when the host gave no refresh layout, nothing is reset
        // here and the loading state stays as it was.
        if (ptrLayout != null && loadMoreHelper != null) {
            ptrLayout.refreshComplete();
            loadMoreHelper.onLoadFailed();
            hideLoading();
        }
    }

    @Override
    public void onFollowToggled(int position) {
        // Flips the local follow flag once the presenter reports success, instead of reloading,
        // then redraws only that row.
        CommunityBean bean = adapter.getItem(position);
        if (bean == null) {
            return;
        }
        if (bean.isFollow()) {
            bean.setIsFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            bean.setIsFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDataLoaded(List<CommunityBean> list) {

        // Results are dropped before initView has run, or when the host provided no refresh
        // layout.
        if (null == ptrLayout || null == loadMoreHelper) {
            return;
        }

        // A result for page 1 closes the pull-to-refresh header; later pages come from load-more.
        if (loadMoreHelper.getPage() == 1) {
            ptrLayout.refreshComplete();
        }
        // LoadMoreHelp receives the result size and two callbacks, one that replaces the adapter
        // data and one that appends to it.
        loadMoreHelper.onDataLoaded(list.size(), () -> {
            adapter.setNewData(list);
            return null;
        }, () -> {
            adapter.addData(list);
            return null;
        });
        // hideLoading also chooses whether the empty view is shown, so it must run after the
        // adapter data changes.
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    public void initView(View parentView) {
        // The runnable keeps this fragment so it can call back into playGifPics.
        playNextPicRunnable = new CommunityPlayNextPicRunnable(this);
        if (getArguments() != null) {
            // Missing keys still overwrite the field defaults, because getInt returns 0 and
            // getString returns null; the factory methods therefore always put the list type and
            // topic id.
            listType = getArguments().getInt(ARG_LIST_TYPE);
            uid = getArguments().getString(ARG_UID);
            searchKey = getArguments().getString(ARG_KEY);
            topicId = getArguments().getInt(ARG_TOPIC_ID);
        }
        loadMoreHelper = new LoadMoreHelp();
        //下拉刷新控件取自宿主页面
        Fragment parentFragment = getParentFragment();
        // The refresh layout comes from a CommunityFragment parent or from one of three host
        // activities; in any other host ptrLayout stays null, and onDataLoaded and onRefreshError
        // then do nothing.
        if (parentFragment instanceof CommunityFragment) {
            ptrLayout = ((CommunityFragment) parentFragment).getPtrLayout();
        } else if (getActivity() instanceof PersonalHomepageActivity) {
            ptrLayout = ((PersonalHomepageActivity) getActivity()).getPtrLayout();
        } else if (getActivity() instanceof TopicDetailActivity) {
            ptrLayout = ((TopicDetailActivity) getActivity()).getPtrLayout();
        } else if (getActivity() instanceof DynamicSearchListActivity) {
            ptrLayout = ((DynamicSearchListActivity) getActivity()).getPtrClassicFrameLayout();
        }

        // Runs last because initAdapter binds load-more on the helper created above.
        initAdapter();
    }

    public int getItemCount() {
        // Returns 0 before initAdapter has created the adapter.
        return adapter == null ? 0 : adapter.getData().size();
    }

    public LoadMoreHelp getLoadMoreHelper() {
        return loadMoreHelper;
    }

    /**
     * Needs loadMoreHelper already created and rv_community already bound, because it uses both.
     */
    public final void initAdapter() {
        adapter = new CommunityListAdapter(new ArrayList<>(), presenter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CommunityBean bean = adapter.getItem(position);
            // The position is recorded before the null check, so even a click on a missing item
            // updates it.
            clickedPosition = position;
            if (bean == null) {
                return;
            }
            CommunityDynamicDetailActivity.launch(getActivity(), bean.getId());
        });
        rv_community.setVerticalScrollBarEnabled(false);
        rv_community.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_community.setLayoutManager(layoutManager);
        rv_community.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state cancels the pending next-GIF step and forgets the GIF
                // list, so an animation cycle never carries over to another row.
                if (handler != null && playNextPicRunnable != null) {
                    handler.removeCallbacks(playNextPicRunnable);
                }

                gifPositions.clear();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Rebinds the picture grid of the previously chosen row before the new row is
                    // looked up.
                    if (picRecyclerView != null) {
                        DynamicPicAdapter dynamicPicAdapter = (DynamicPicAdapter) picRecyclerView.getAdapter();
                        if (dynamicPicAdapter != null) {
                            dynamicPicAdapter.notifyDataSetChanged();
                        }
                    }
                    // findViewByPosition returns null when that row is not laid out; the previous
                    // videoPlayer and picRecyclerView are then reused.
                    View childAt = layoutManager.findViewByPosition(scrollPosition);
                    if (childAt != null) {
                        videoPlayer = (SoicalGSYVideoPlayer) childAt.findViewById(R.id.mVideoPlayer);
                        picRecyclerView = childAt.findViewById(R.id.rv_pic);
                    }
                    // A visible picture grid wins over video: GIF cycling restarts from -1.
                    // Otherwise, a player that is not already playing is started and its saved
                    // state is kept in savedPlayer.
                    if (picRecyclerView != null && picRecyclerView.getVisibility() == View.VISIBLE) {
                        playPicPosition = -1;
                        canPlayGif = true;
                        playGifPics();
                    } else if (videoPlayer != null && !videoPlayer.isInPlayingState()) {
                        savedPlayer = videoPlayer.saveState();

                        videoPlayer.startPlayLogic();
                    }
                } else {
                    // Dragging or settling stops further GIF scheduling until the next idle state.
                    canPlayGif = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With three or more rows on screen, the second visible row is chosen; with fewer,
                // the last row is chosen when moving down (dy > 0) and the first otherwise. For
                // example, rows 4 to 7 give 5, while rows 4 to 5 give 5 when moving down and 4
                // when moving up.
                int f = layoutManager.findFirstVisibleItemPosition();
                int l = layoutManager.findLastVisibleItemPosition();
                if (l - f > 1) {
                    scrollPosition = f + 1;
                } else {
                    if (dy > 0) {
                        //向下滚动
                        scrollPosition = l;
                    } else {
                        scrollPosition = f;
                    }
                }
            }
        });

        adapter.setLikeListener(new CommunityListAdapter.OnCommunityLikeListener() {
            @Override
            public void onLikeChanged(CommunityBean bean, int position) {
                if (presenter != null) {
                    // The row position goes along with the request so the presenter's answer can
                    // refer back to this row.
                    presenter.likeDynamic(bean.getId(), position);
                }
            }
        });

        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view, position) -> {
            CommunityBean bean = adapter.getItem(position);
            clickedPosition = position;
            if (bean == null) {
                return;
            }

            switch (view.getId()){
                case R.id.bt_follow://关注和取关
                    if (presenter != null) {
                        // Unfollowing asks for confirmation first and following does not; in both
                        // cases onFollowToggled flips the flag when the presenter answers.
                        if (bean.isFollow()) {
                            ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) getContext(), ll_empty, getString(R.string.follow_dialog_title),
                                    getString(R.string.follow_dialog_tip), getString(R.string.follow_dialog_bt_1),
                                    getString(R.string.follow_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                        // The popup's cancel-side callback sends the unfollow
                                        // request; the commit callback does nothing.
                                        @Override
                                        public void onCancelButtonClick() {
                                            //取关
                                            presenter.updateFollowState(bean.getUid(), position);
                                        }

                                        @Override
                                        public void onCommitButtonClick() {
                                        }
                                    });
                        } else {
                            presenter.updateFollowState(bean.getUid(), position);
                        }
                    }
                    break;
                case R.id.bt_more:
                    // These fields feed the dialog's report and delete actions, which run after
                    // this handler returns.
                    dynamicId = String.valueOf(bean.getId());
                    moreType = 2;
                    // Delete is offered when the logged-in uid is non-empty and equals the post's
                    // author uid; otherwise the dialog offers report.
                    showMoreDialog(!TextUtils.isEmpty(Constants.User.uid) && Constants.User.uid.equals(bean.getUid()));
                    break;
                }
        });

        // Each load-more trigger asks for the page that LoadMoreHelp currently holds.
        loadMoreHelper.bindLoadMore(rv_community, adapter, () -> {
            loadDataList();
            return null;
        });
    }

    /**
     * Moves the animation to the next GIF in the chosen picture grid: the previous GIF gets its
     * tag back, and the next one hides its tag and loads as an animation. With one GIF it just
     * loads it; with several, the loader's duration callback posts playNextPicRunnable after that
     * many milliseconds. For example, with GIFs at indexes 1 and 3, playPicPosition goes from -1
     * to 0 (index 1), then to 1 (index 3), then wraps from 2 to 0.
     */
    public void playGifPics() {
        if (handler != null) {
            if (playNextPicRunnable != null) {
                handler.removeCallbacks(playNextPicRunnable);
            }
        }

        LogUtil.d(logTag, "playPic positionPic:" + playPicPosition);

        // The pending step is cancelled even when playback is disabled.
        if (!canPlayGif) {
            return;
        }

        // The scroll listener checks picRecyclerView for null before it calls this method.
        DynamicPicAdapter dynamicPicAdapter = (DynamicPicAdapter) picRecyclerView.getAdapter();

        if (dynamicPicAdapter != null) {
            gifPositions.clear();
            for (int i = 0; i < dynamicPicAdapter.getData().size(); i++) {
                CommunityBean.PicBean picBean = dynamicPicAdapter.getData().get(i);
                // A picture counts as a GIF when its file name ends in .gif or .GIF, or when its
                // bean flags it as a GIF.
                if (picBean.getImageName().endsWith(".gif") || picBean.getImageName().endsWith(".GIF") ||
                        picBean.isGif()) {
                    gifPositions.add(i);
                }
            }

            if (gifPositions.size() <= 0) {
                return;
            }

            if (playPicPosition >= 0 && playPicPosition < gifPositions.size()) {
                // Shows the tag again on the GIF that was animating before this step.
                View tw = picRecyclerView.getChildAt(gifPositions.get(playPicPosition));
                CommunityBean.PicBean lastPicBean = dynamicPicAdapter.getData().get(gifPositions.get(playPicPosition));
                if (tw != null&&lastPicBean!=null) {
                    ImageView tv_gif_tag = tw.findViewById(R.id.tv_gif_tag);
                    if (tv_gif_tag.getVisibility() == View.GONE) {
                        tv_gif_tag.setVisibility(View.VISIBLE);
                    }
                }
            }

            playPicPosition++;

            // Wraps past the last GIF back to the first, so several GIFs play in a loop.
            if (playPicPosition == gifPositions.size()) {
                playPicPosition = 0;
            }

            if (playPicPosition >= 0 && playPicPosition < gifPositions.size()) {
                View tw = picRecyclerView.getChildAt(gifPositions.get(playPicPosition));
                CommunityBean.PicBean picBean = dynamicPicAdapter.getData().get(gifPositions.get(playPicPosition));
                if (tw != null&&picBean!=null) {

                    ImageView dyPicCommon = tw.findViewById(R.id.dy_pic_common);

                    ImageView tv_gif_tag = tw.findViewById(R.id.tv_gif_tag);
                    if (tv_gif_tag.getVisibility() == View.VISIBLE) {
                        tv_gif_tag.setVisibility(View.GONE);
                    }

                    // A single GIF needs no timer, so nothing is posted and the cycle stops here.
                    if (gifPositions.size() == 1) {
                        ImageLoader.getInstance().loadGif(dyPicCommon, picBean.getImageUrl());
                    } else {
                        ImageLoader.getInstance().loadGifWithDuration(dyPicCommon, picBean.getImageUrl(),
                                new ImageLoader.GifListener() {
                                    @Override
                                    public void onDurationReady(int durationMs) {
                                        // Checked again when the duration arrives, because the
                                        // list may have started moving while the GIF was loading.
                                        if (canPlayGif) {
                                            if (handler != null) {
                                                handler.postDelayed(playNextPicRunnable, durationMs);
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        }

    }

    /**
     * Releases and drops the runnable, then removes every message still queued on the handler;
     * onDestroy calls it.
     */
    public final void stopPlayNextPic() {
        if (handler != null) {
            if (playNextPicRunnable != null) {
                playNextPicRunnable.release();
                handler.removeCallbacks(playNextPicRunnable);
                playNextPicRunnable = null;
            }

            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setSearchKey(String searchKey) {
        // Only stores the key for the next loadDataList call and updates the adapter keyword; it
        // does not reload.
        this.searchKey = searchKey;
        if (adapter != null) {
            adapter.setKeyword(searchKey);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayNextPic();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(logTag, "onPause:" + listType);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            // Restarts only after the scroll listener has started a player and saved its state.
            if (videoPlayer != null && savedPlayer != null) {
                videoPlayer.startPlayLogic();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        LogUtil.d(logTag, "setUserVisibleHint:" + listType + isVisibleToUser);
        // Hiding the fragment releases every video in the shared GSYVideoManager, not just this
        // list's.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public void loadDataList() {
        if (null == presenter || null == loadMoreHelper) {
            return;
        }
        LogUtil.d(logTag, "getDataList");

        // Sends all filter values with the current page and page size; the answer comes back
        // through onDataLoaded or onRefreshError.
        presenter.loadCommunityList(listType, topicId, uid, searchKey, loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideo(PushDynamicsSuccessEvent event) {
        // Inserts a newly posted item at the top of the list when listType is 2; other list types
        // ignore the event.
        if (listType == 2) {
            adapter.addData(0, event.getBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // In the search activity, the empty view is always hidden and that activity's own loading
        // indicator is hidden too.
        if (getActivity() instanceof DynamicSearchListActivity) {
            ((DynamicSearchListActivity) getActivity()).hideLoading();
            ll_empty.setVisibility(View.GONE);
        } else {
            // Elsewhere, the empty view shows exactly when the adapter has no items.
            if (adapter.getItemCount() > 0) {
                ll_empty.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set to 2 by the more-button handler and passed to the report screen.
     */
    public int moreType;
    //点击dialog的position
    public int clickedPosition;
    public String dynamicId;
    public Dialog moreDialog;
    /**
     * Replaces any previous dialog, then builds a full-width bottom sheet whose single action is
     * delete when isDel is true and report otherwise; both actions use dynamicId.
     */
    public final void showMoreDialog(boolean isDel) {
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog = null;
        }
        moreDialog = new Dialog(getActivity());
        View view = View.inflate(getContext(), R.layout.layout_community_more, null);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_tx = view.findViewById(R.id.tv_tx);
        if (isDel) {
            iv_icon.setImageResource(R.drawable.icon_del);
            tv_tx.setText(R.string.delete);
            view.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) getActivity(), ll_empty, "是否删除该动态？",
                            "取消", "确定", () -> {
                                if (presenter != null) {
                                    // dynamicId was written with String.valueOf of the post id in
                                    // the more-button handler.
                                    presenter.deletePost(Integer.parseInt(dynamicId));
                                }
                            }
                    );
                    // The options dialog closes at once, while the delete confirmation popup stays
                    // open.
                    moreDialog.dismiss();
                }
            });
        } else {
            iv_icon.setImageResource(R.drawable.icon_jb26);
            tv_tx.setText(R.string.community_report_title);
            view.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommunityReportActivity.start(getActivity(), moreType, dynamicId);
                    moreDialog.dismiss();
                }
            });
        }
        view.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
        moreDialog.setContentView(view);
        Window window = moreDialog.getWindow();
        // Without a window, the dialog is never shown.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the background and the decor padding lets the layout reach the screen edges
        // without the default dialog frame.
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wlp);
        moreDialog.show();
    }
}
