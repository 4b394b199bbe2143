/*
 * Shows a vertically paged list of dubbing works with video players, then lets the user like,
 * comment on, share and re-dub the work currently on screen. A sticky list-data event supplies the
 * first works, the start position and a list type. The list type decides how the adapter's
 * load-more asks the presenter for more works. The presenter answers through the View callbacks,
 * which patch adapter data and then call refreshCurrentWork. The adapter's selected position is
 * the shared "current work" that most actions read, and likeTarget and commentTarget are set
 * before a request so that the matching callback knows whether it concerns the work or a comment.
 */
package com.veldarex.client.ui.dub.dubfailarmywork;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.DubCommitWorkSuccEvent;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.module.dub.DubLikeWorkBean;
import com.veldarex.client.module.dub.DubUserWorkListBean;
import com.veldarex.client.module.dub.VideoInfoDetail;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;
import com.veldarex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.veldarex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.veldarex.client.ui.dub.dubpreview.DubPreviewRackDialogAdapter;
import com.veldarex.client.ui.dub.dubshow.DubShowActivity;
import com.veldarex.client.ui.my.feedback.FeedBackActivity;
import com.veldarex.client.utils.FileDownloadUtil;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.utils.SuccessiveShareHelper;
import com.veldarex.client.widgets.TopLinearSmoothScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the work list. The list adapter is only created in dubWorkListDataEvent, so
 * getWorkAdapter returns null until that event has been handled. Methods that go through
 * getCurrentWorkItem or getWorkAdapter().getData() without a check therefore assume the list is
 * already built.
 */
public class DubFailarmyWorkListActivity extends BaseActivity<DubFailarmyWorkListPresenter> implements DubFailarmyWorkListConstract.View {


    /**
     * Selects the load-more strategy in the adapter listener: 1 loads by the current work's play
     * id, 2 loads a start/count slice inside rangeStart..rangeEnd, 3 loads by pageIndex. It stays
     * 1 until the list-data event overwrites it.
     */
    public int listType = 1;
    /**
     * Written just before a like request, by likeWork or by a comment's like button, so that
     * onLikeResult knows whether to update the selected work or the comment with
     * selectedCommentId.
     */
    public int likeTarget = 1;//1:作品 2:用户评论
    /**
     * Read by sendComment to choose between commenting on the selected work and replying to
     * replyCommentId; the comment dialog's input row sets 1 and the reply popup sets 2.
     */
    public int commentTarget = 1;//1:作品的评论 2：用户评论
    /**
     * Adapter position captured before loadUserWork, either the first visible row or the row whose
     * user head was tapped. onWorkUpdated places the returned work relative to this index.
     */
    public int currentPosition;
    /**
     * Rebuilt on every showCommentDialog. Presenter callbacks may arrive after the user closed it,
     * so each callback checks both null and isShowing before touching its views.
     */
    public Dialog commentDialog;

    /**
     * rangeStart and rangeEnd only matter for list type 2 and are passed to loadUserWorkList;
     * pageIndex only matters for type 3 and is passed to loadRecommendRefresh.
     */
    public int rangeStart, rangeEnd, pageIndex;
    /**
     * replyCommentId is the comment a reply goes to when commentTarget is 2; selectedCommentId is
     * the comment whose like result is still awaited.
     */
    public int replyCommentId, selectedCommentId;
    /**
     * Replaced by a new instance each time the comment dialog opens, so comment paging starts over
     * for every opening.
     */
    public LoadMoreHelp commentLoadMoreHelper;
    public RecyclerView mRecyclerView;
    /**
     * Paging state for list type 2; its start and count are seeded from the list-data event and
     * read by loadWorkPage.
     */
    public LoadMoreHelp workLoadMoreHelper;
    public LoadingDialog loadingDialog;
    public Dialog commentEditDialog;
    public SuccessiveShareHelper shareHelper;
    public DownloadProgressDialog mDownloadProgressDialog;
    /**
     * Id of the last download started by downloadAndPlay. onDestroy and the download dialog's back
     * key pause this id.
     */
    public int mDownloadDubTaskId;
    /**
     * Kept so that opening the speed dialog again first dismisses a copy that is still showing.
     */
    public Dialog mSpeedDialog;
    /**
     * True while the list settles after a fling; dragging or reaching idle sets it back to false.
     */
    public boolean isScrolling = false;
    /**
     * Limits notifyListScrolled to one call per scroll: set after the first moving onScrolled and
     * cleared when scrolling goes idle.
     */
    public boolean isLoadMoreTriggered = false;
    /**
     * Set from the list-data event for type 3; when true, load-more ends instead of requesting
     * pageIndex.
     */
    public boolean isLastPage=false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_failarmy_work_list;
    }

    /**
     * Sets up FileDownloader before any download can start and creates the helpers used later. The
     * loading dialog is shared by comment sending, so onCommentPosted and onSubmitFailed both
     * dismiss it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        //设置状态栏样式
        StatusBarUtil.setMode(this, false, Color.parseColor("#1a1a1a"));
        FileDownloader.setup(this);
        workLoadMoreHelper = new LoadMoreHelp();
        shareHelper = new SuccessiveShareHelper();
        loadingDialog = createLoadingDialog();
    }

    /**
     * Left empty because the list listeners can only be attached once the adapter exists, in
     * dubWorkListDataEvent.
     */
    @Override
    public void setListeners() {


    }

    @Override
    public DubFailarmyWorkListPresenter createPresenter() {
        return new DubFailarmyWorkListPresenter(this);
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public void onNetworkError(String message) {
        showToast(message);
    }

    /**
     * Marks the adapter's load-more as failed so its footer leaves the loading state, then shows
     * the message.
     */
    @Override
    public void onRefreshFailed(String message) {
        getWorkAdapter().loadMoreFail();
        showToast(message);
    }

    /**
     * Only informs the comment paging helper; unlike the work-list failure, no message is shown to
     * the user.
     */
    @Override
    public void onCommentLoadFailed(String message) {
        commentLoadMoreHelper.onLoadFailed();
    }

    @Override
    public void onWorkLoadFailed(String message) {
        showToast(message);
        workLoadMoreHelper.onLoadFailed();
    }


    /**
     * Fills the comment dialog with one page of comments. The result is dropped if the dialog was
     * dismissed before the response arrived.
     */
    @Override
    public void onCommentsLoaded(DubCommentBean dubCommentBean) {
        if (commentDialog == null) {
            return;
        }
        if (commentDialog.isShowing()) {
            // The comment list is a view inside the dialog rather than a field, so it is looked up
            // again through the dialog.
            RecyclerView mRecyclerView = commentDialog.findViewById(R.id.mRecyclerView);
            DubFailarmyWorkListCommentAdapter adapter = (DubFailarmyWorkListCommentAdapter) mRecyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
            commentDialog.findViewById(R.id.ll_loading).setVisibility(View.GONE);
            // The helper receives the page size and two callbacks: the first replaces the whole
            // list and the second appends to it, and the helper decides which one runs.
            commentLoadMoreHelper.onDataLoaded(dubCommentBean.getData().size(),
                    () -> {
                        adapter.setNewData(dubCommentBean.getData());
                        return null;
                    }, () -> {
                        adapter.addData(dubCommentBean.getData());
                        return null;
                    });

            TextView commentNumTextView = commentDialog.findViewById(R.id.tv_comment_num);
            // The label counts the comments loaded so far, not a server total; after two pages of
            // 10 it reads "20条评论".
            commentNumTextView.setText(adapter.getData().size() + "条评论");
            //没有评论时弹出评论输入框
            if (adapter.getData().size() == 0) {
                showCommentEditDialog(null);
            }
        }
    }

    /**
     * Applies the server's like state and count as returned instead of toggling locally, so the
     * shown count always matches the response. likeTarget, set before the request, chooses which
     * item receives them.
     */
    @Override
    public void onLikeResult(DubLikeWorkBean dubLikeWorkBean) {
        boolean hasLiked = dubLikeWorkBean.getData().isStatus();
        int likeNum = dubLikeWorkBean.getData().getLikeNum();
        switch (likeTarget) {
            case 1:
                // A work like always updates the selected work, then refreshCurrentWork redraws
                // it.
                getCurrentWorkItem().setLike(hasLiked);
                getCurrentWorkItem().setLikeNum(likeNum);
                refreshCurrentWork();
                break;

            case 2:
                if (commentDialog == null) {
                    return;
                }
                if (commentDialog.isShowing()) {
                    RecyclerView mRecyclerView = commentDialog.findViewById(R.id.mRecyclerView);
                    if (mRecyclerView == null) {
                        return;
                    }
                    DubFailarmyWorkListCommentAdapter commentAdapter = (DubFailarmyWorkListCommentAdapter)
                            mRecyclerView.getAdapter();
                    if (commentAdapter == null) {
                        return;
                    }
                    // Finds the awaited comment by selectedCommentId and stops at the first match;
                    // the whole list is then redrawn because the matching row's index is not
                    // tracked.
                    for (DubCommentBean.DataBean commentBean : commentAdapter.getData()) {
                        if (selectedCommentId == commentBean.getId()) {
                            commentBean.setIsLike(hasLiked);
                            commentBean.setLikeNum(likeNum);
                            break;
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * Same replace-or-append split as the comment page, used for list type 2 pages requested by
     * loadWorkPage.
     */
    @Override
    public void onWorksLoaded(DubUserWorkListBean dubUserWorkListBean) {
        workLoadMoreHelper.onDataLoaded(dubUserWorkListBean.getData().size(),
                () -> {
                    getWorkAdapter().setNewData(dubUserWorkListBean.getData());
                    return null;
                }, () -> {
                    getWorkAdapter().addData(dubUserWorkListBean.getData());
                    return null;
                });
    }

    /**
     * Handles both new comments and replies, since both are posted through sendComment.
     */
    @Override
    public void onCommentPosted(DubCommentBean.DataBean dataBean) {
        if (commentEditDialog != null && commentEditDialog.isShowing()) {
            commentEditDialog.dismiss();
        }
        loadingDialog.dismiss();
        if (commentDialog != null && commentDialog.isShowing()) {
            RecyclerView mRecyclerView = commentDialog.findViewById(R.id.mRecyclerView);
            DubFailarmyWorkListCommentAdapter adapter = (DubFailarmyWorkListCommentAdapter) mRecyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
            // A new comment is inserted at index 0 so it shows at the top of the open list.
            adapter.addData(0, dataBean);
            //更新评论
            TextView commentNumTextView = commentDialog.findViewById(R.id.tv_comment_num);
            commentNumTextView.setText(adapter.getData().size() + "条评论");
        }
        //更新评论数量
        int commentCount = getCurrentWorkItem().getCommentCount();
        getCurrentWorkItem().setCommentCount(++commentCount);

        refreshCurrentWork();
    }


    /**
     * Receives a user's work requested through loadUserWork and reports a play for it before
     * placing it in the list.
     */
    @Override
    public void onWorkUpdated(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> dataBean) {

        if (mPresenter != null) {
            mPresenter.reportPlay(dataBean.getData().getId());
        }
        //调整位置
        PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorks = dataBean.getData();

        // If currentPosition is inside the list, prefer the slot that already holds the watch
        // work. currentPosition is checked first, then currentPosition + 1. Only when neither
        // holds it does currentPosition + 1 get a new entry through addData.
        if (currentPosition < getWorkAdapter().getData().size()) { //正常情况

            // Example: with currentPosition 3 and 10 items, if item 3 is not a watch work and item
            // 4 is, item 4 is replaced and the list scrolls to 4.
            boolean firstIsWatchWork = getWorkAdapter().getData().get(currentPosition).isCustomIsWatchUserWork();
            boolean secondIsWatchWork = false;
            if (currentPosition + 1 < getWorkAdapter().getData().size()) {
                secondIsWatchWork =
                        getWorkAdapter().getData().get(currentPosition + 1).isCustomIsWatchUserWork();
            }

            if (firstIsWatchWork) {
                getWorkAdapter().setData(currentPosition, videoUserWorks);
                mRecyclerView.smoothScrollToPosition(currentPosition);
            } else if (secondIsWatchWork) {
                getWorkAdapter().setData(currentPosition + 1, videoUserWorks);
                mRecyclerView.smoothScrollToPosition(currentPosition + 1);
            } else {
                getWorkAdapter().addData(currentPosition + 1, videoUserWorks);
                mRecyclerView.smoothScrollToPosition(currentPosition + 1);
            }

            // Marking the placed work means the next user work requested at this position
            // overwrites this slot instead of growing the list again.
            videoUserWorks.setCustomIsWatchUserWork(true);

        } else {
            // Reached when currentPosition is not inside the list, for example an empty list with
            // currentPosition 0; the work is then put at the head.
            getWorkAdapter().addData(0, videoUserWorks);
            mRecyclerView.smoothScrollToPosition(currentPosition + 1);
        }

        refreshCurrentWork();
    }


    /**
     * Closes the load-more state before appending, so the next approach to the end can fire
     * load-more again; no end-of-data check is made here.
     */
    @Override
    public void onNextWorksLoaded(PopularVideoNextBean data) {
        getWorkAdapter().loadMoreComplete();
        getWorkAdapter().addData(data.getData());
    }

    /**
     * Arrives after the dub button asked for video info; the role picker opens instead of playback
     * starting straight away.
     */
    @Override
    public void playVideo(VideoInfoDetail.DataBean videoInfoBean) {
        showRoleSelect(videoInfoBean);
    }


    @Override
    public void onSubmitFailed(String message) {
        showToast(message);
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void onFailed(String message) {
        showToast(message);
    }

    /**
     * Builds a fresh input dialog at the bottom of the screen on each call. A null or empty hint
     * keeps the layout's default hint. A blank or whitespace-only entry is ignored on send;
     * otherwise the loading dialog is shown until onCommentPosted or onSubmitFailed dismisses it.
     */
    public final void showCommentEditDialog(String hint) {
        commentEditDialog = new Dialog(this, R.style.DubFailarmyWorkCommetEditDialog);
        View view = View.inflate(this, R.layout.dialog_dub_failarmy_work_comment_edit, null);
        EditText commentEditText = view.findViewById(R.id.et_comment);
        TextView sendTextView = view.findViewById(R.id.tv_send);
        if (!TextUtils.isEmpty(hint)) {
            commentEditText.setHint(hint);
        }

        commentEditDialog.setContentView(view);

        sendTextView.setOnClickListener(v -> {
            String comment = commentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                return;
            }

            loadingDialog.show();
            sendComment(comment);

        });


        Window window = commentEditDialog.getWindow();
        // If the dialog has no window it is never shown, and commentEditDialog still holds the
        // unshown dialog.
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        commentEditDialog.show();
        // Focus is requested after show so the input field can take it inside an attached window.
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();


    }

    /**
     * Posts text for the target picked by commentTarget, passing "1" for a work comment and "2"
     * for a reply. Any other value sends nothing.
     */
    public final void sendComment(String comment) {
        switch (commentTarget) {
            case 1: {
                //获取当前作品id
                int currentPosition = getWorkAdapter().getSelectedPosition();
                int currentWorkId = getWorkAdapter().getData().get(currentPosition).getId();
                if (mPresenter != null) {
                    mPresenter.commitComment(currentWorkId, comment, "1");
                }
                break;
            }

            case 2:
                if (mPresenter != null) {
                    mPresenter.commitComment(replyCommentId, comment, "2");
                }
                break;
        }
    }

    /**
     * 配音秀成功界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {
        showCommitSuccessDialog();

        shareHelper.init(this, BaseHttpUrl.BaseURL.BASE_URL + "appPage/share/shareWorks.html?wid=" +
                        event.getWorkId(),
                event.getTitle(), Constants.User.nickName + "在示例应用里创作了一段配音作品，快来参与点评~");
        shareHelper.setShareOrder(event.getShareOrder());
        shareHelper.startNextShare();

    }


    /**
     * Handles two cases. Once the adapter already has data, the event only asks to fetch one
     * user's work at the first visible row, and the result goes through onWorkUpdated. Otherwise
     * it builds the whole list: data, paging state, layout, adapter and listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void dubWorkListDataEvent(DubWorkListDataEvent dataEvent) {

        if (getWorkAdapter() != null && !getWorkAdapter().getData().isEmpty()) {
            int playId = dataEvent.getPlayId();
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                currentPosition = layoutManager.findFirstVisibleItemPosition();
                if (mPresenter != null) {
                    mPresenter.loadUserWork(playId);
                }
            }
            return;
        }

        // The works are copied into a new list so the adapter never shares the event's list; a
        // null list becomes an empty one.
        List<PopularVideoBean.DataBean.VideoUserWorksBean> data =
                dataEvent.getWorks() == null ? new ArrayList<>() : new ArrayList<>(dataEvent.getWorks());

        int startPosition = dataEvent.getStartPosition();
        listType = dataEvent.getListType();

        // Type 1 needs no extra state. Type 2 seeds the paging helper and range. Type 3 stores the
        // page position and fetches the user work for the given play id straight away.
        switch (listType) {

            case 2:

                int dubFinishedCount = dataEvent.getLoadStart();
                int workCountLeft = dataEvent.getLoadCount();
                rangeStart = dataEvent.getRangeStart();
                rangeEnd = dataEvent.getRangeEnd();
                workLoadMoreHelper.setStart(dubFinishedCount);
                workLoadMoreHelper.setCount(workCountLeft);
                break;

            case 3:
                int currentPlayId = dataEvent.getPlayId();
                pageIndex = dataEvent.getPageIndex();
                isLastPage = dataEvent.isLastPage();
                if (mPresenter != null) {
                    mPresenter.loadUserWork(currentPlayId);
                }
                break;
        }

        // The snap helper makes each fling stop on one item. The layout manager overrides
        // smoothScrollToPosition so every smooth scroll, including those in onWorkUpdated and the
        // default click, goes through TopLinearSmoothScroller.
        DubWorkListPagerSnapHelper dubWorkListPagerSnapHelper = new DubWorkListPagerSnapHelper();

        dubWorkListPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                TopLinearSmoothScroller scroller = new TopLinearSmoothScroller(DubFailarmyWorkListActivity.this);
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };

        mRecyclerView.setLayoutManager(mLayoutManager);


        DubFailarmyWorkListAdapter dubFailarmyWorkListAdapter = new DubFailarmyWorkListAdapter(data,
                startPosition);
        // No callback is passed here; loading for the work list is done by the adapter listener
        // set below.
        workLoadMoreHelper.bindLoadMore(mRecyclerView, dubFailarmyWorkListAdapter, null);
        dubFailarmyWorkListAdapter.setEnableLoadMore(true);
        dubFailarmyWorkListAdapter.setLoadMoreView(new DubFailaymyWorkListLoadMoreView());
        // Load-more fires when the user is within 2 items of the end, so the next works are
        // requested before the last one is reached.
        dubFailarmyWorkListAdapter.setPreLoadNumber(2);
        dubFailarmyWorkListAdapter.setOnLoadMoreListener(() -> {
            switch (listType) {
                case 1:
                    playCurrentWork();
                    break;

                case 2:
                    loadWorkPage();
                    break;

                case 3:
                    if (isLastPage) {
                        // On the last page load-more is ended rather than requesting pageIndex
                        // again.
                        dubFailarmyWorkListAdapter.loadMoreEnd( false);
                    } else {
                        loadPageAt(pageIndex);
                    }

                    break;
            }

        }, mRecyclerView);

        mRecyclerView.setAdapter(dubFailarmyWorkListAdapter);

        // When scrolling stops on a different row, that row becomes the selected work, the adapter
        // redraws, and a play is reported for it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                        if (isScrolling) {
                            isScrolling = false;
                        }

                        isLoadMoreTriggered = false;

                        // getChildAt(0) is the topmost attached row, which is checked for a video
                        // player view before the first visible position is selected.
                        if (recyclerView.getChildCount() > 0 && mRecyclerView != null) {
                            View view = recyclerView.getChildAt(0);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                int fistItem = layoutManager.findFirstVisibleItemPosition();
                                if (getWorkAdapter().getSelectedPosition() != fistItem && view != null) {
                                    // Only rows that contain the video player view can become
                                    // selected.
                                    if (view.findViewById(R.id.mGSYVideoPlayer) != null) {

                                        getWorkAdapter().setSelectedPosition(fistItem);
                                        getWorkAdapter().notifyDataSetChanged();
                                        refreshCurrentWork();
                                        if (mPresenter != null) {
                                            mPresenter.reportPlay(getCurrentWorkItem().getId());
                                        }
                                    }


                                }
                            }

                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        isScrolling = true;

                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first movement of a scroll cancels all pending presenter work; the flag
                // blocks further calls until the list goes idle.
                if (!isLoadMoreTriggered && dy != 0) {
                    notifyListScrolled();
                    isLoadMoreTriggered = !isLoadMoreTriggered;
                }
            }
        });

        // Jumps without animation to the position given by the event, so the chosen work is shown
        // first.
        mRecyclerView.scrollToPosition(startPosition);

        // The analytics event is sent before the login check, so taps by logged-out users are
        // counted too. Share, like, comment and dub only run after login; the like animation also
        // waits for login.
        dubFailarmyWorkListAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.ll_share:
                    MobclickAgent.onEvent(this, "dub_detail_share");
                    if (MyApplication.checkLoginOrRedirect(this)) {
                        shareWork();
                    }
                    break;

                case R.id.ll_like:
                    MobclickAgent.onEvent(this, "dub_detail_like");
                    if (MyApplication.checkLoginOrRedirect(this)) {
                        likeWork();
                        //动画
                        playLikeAnimation(view);

                    }

                    break;

                case R.id.ll_comment:
                    MobclickAgent.onEvent(this, "dub_comment_btn");
                    if (MyApplication.checkLoginOrRedirect(this)) {
                        loadComments();
                    }
                    break;

                case R.id.ll_dub:
                    MobclickAgent.onEvent(this, "dub_works_atonce");
                    if (MyApplication.checkLoginOrRedirect(this)) {
                        if (mPresenter != null) {
                            // Fetches video info for the selected work; the reply comes through
                            // playVideo, which opens the role picker.
                            mPresenter.loadVideoInfo(getCurrentWorkItem().getVideoId());
                        }

                    }
                    break;

                case R.id.iv_more:
                    showMoreDialog(dubFailarmyWorkListAdapter, position);
                    break;

                case R.id.iv_back:
                    finish();
                    break;

                case R.id.tv_failarmy_name:
                    // Uses the tapped row's position rather than the selected position.
                    DubFailarmyDetailActivity.start(this,
                            getWorkAdapter().getData().get(position).getVideoFailarmy().getId());
                    break;
                default:
                    // Taps on any other child view smooth-scroll the tapped row into place.
                    mRecyclerView.smoothScrollToPosition(position);
                    break;
            }


        });

        // Stores the tapped row as currentPosition before loadUserWork, so onWorkUpdated inserts
        // the fetched work next to that row.
        dubFailarmyWorkListAdapter.setOnUserHeadClickListener((jzVideoPlayerStandard, currentScreen) -> {
            currentPosition = currentScreen;

            if (mPresenter != null) {
                mPresenter.loadUserWork(jzVideoPlayerStandard);
            }

        });

        refreshCurrentWork();
    }

    /**
     * Forwards the index to loadRecommendRefresh; without a presenter nothing is requested.
     */
    public final void loadPageAt(int pageIndex) {
        if (mPresenter == null){
            return;
        }
       mPresenter.loadRecommendRefresh(pageIndex);
    }

    /**
     * Used by list type 1: the selected work's play id is the argument passed to loadPageAt.
     */
    public final void playCurrentWork() {
        int workId = getCurrentWorkItem().getPlayId();
        loadPageAt(workId);
    }

    /**
     * Requests the next slice for list type 2 using the range from the event and the helper's
     * current start and count.
     */
    public final void loadWorkPage() {

        if (mPresenter == null) {
            return;
        }
        int startPosition = workLoadMoreHelper.getStart();
        int pageSize = workLoadMoreHelper.getCount();
        mPresenter.loadUserWorkList(rangeStart, rangeEnd, startPosition, pageSize);
    }

    /**
     * The dialog must be shown first, because showCommentDialog creates the new
     * commentLoadMoreHelper whose start and count are read here.
     */
    public final void loadComments() {

        showCommentDialog();

        int currentPosition = getWorkAdapter().getSelectedPosition();
        int currentWorkId = getWorkAdapter().getData().get(currentPosition).getId();

        if (mPresenter != null) {
            mPresenter.loadDubComments(currentWorkId, commentLoadMoreHelper.getStart(),
                    commentLoadMoreHelper.getCount());
        }
    }

    /**
     * Builds the bottom comment sheet, its list, and a new paging helper whose load-more requests
     * more comments of the selected work. The height is two thirds of the screen using integer
     * maths, for example 1920 / 3 * 2 = 1280. Closing the sheet asks the presenter to dispose the
     * "getDubComment" request.
     */
    public final void showCommentDialog() {

        commentDialog = new Dialog(this, R.style.DubFailarmyWorkCommetDialog);
        View view = View.inflate(this, R.layout.dialog_dub_failarmy_work_comment_detail, null);
        RecyclerView commentRecyclerView = view.findViewById(R.id.mRecyclerView);
        View commentTextView = view.findViewById(R.id.tv_comment);
        View cancelImageView = view.findViewById(R.id.iv_cancel);

        commentTextView.setOnClickListener(v -> {
            // Resets the target to the work, since an earlier reply may have left it at 2; the
            // empty hint keeps the default text.
            commentTarget = 1;
            showCommentEditDialog("");
        });

        cancelImageView.setOnClickListener(v -> commentDialog.dismiss());

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DubFailarmyWorkListCommentAdapter adapter = new DubFailarmyWorkListCommentAdapter(new ArrayList<>());
        View emptyView = View.inflate(this, R.layout.layout_dub_failarmy_work_comment_empty_view, null);
        adapter.setEmptyView(emptyView);
        commentRecyclerView.setAdapter(adapter);

        int screenHeight = DensityUtil.getScreenHeight(this) / 3 * 2;
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setContentView(view);
        Window window = commentDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = screenHeight;
        // An empty ColorDrawable replaces the theme's window background with a transparent one.
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        commentDialog.show();


        commentLoadMoreHelper = new LoadMoreHelp();
        //加载更多监听器
        commentLoadMoreHelper.bindLoadMore(commentRecyclerView, adapter, () -> {
            int currentPosition = getWorkAdapter().getSelectedPosition();
            int currentWorkId = getWorkAdapter().getData().get(currentPosition).getId();

            if (mPresenter != null) {
                mPresenter.loadDubComments(currentWorkId, commentLoadMoreHelper.getStart(),
                        commentLoadMoreHelper.getCount());
            }
            return null;
        });

        commentDialog.setOnDismissListener(dialog -> {
            if (mPresenter != null) {
                mPresenter.dispose(new String[]{"getDubComment"});
            }
        });


        // Like sets likeTarget to 2 and records the comment id before the request, so onLikeResult
        // updates that comment. Reply opens a popup next to the tapped button.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view1, position) -> {

            switch (view1.getId()) {
                case R.id.ll_like:
                    MobclickAgent.onEvent(this, "dub_detail_like");
                    likeTarget = 2;
                    int commentId = adapter.getData().get(position).getId();
                    selectedCommentId = commentId;
                    if (mPresenter != null) {
                        mPresenter.likeWork(commentId, "2");
                    }
                    //动画
                    playLikeAnimation(view1);
                    break;

                case R.id.ll_revert:
                    DubCommentBean.DataBean dataBean = adapter.getData().get(position);
                    showReplyPopup(view1, dataBean);
                    break;
            }

        });


    }

    /**
     * Shows a small reply popup beside the tapped button, shifted 100dp left and 60dp up. Choosing
     * reply targets that comment, puts "回复:@" plus the author's nickname as the hint, and closes
     * the popup.
     */
    public final void showReplyPopup(View v, DubCommentBean.DataBean dataBean) {
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.layout_dub_comment_revert_popup, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, DensityUtil.dip2px(this, -100),
                DensityUtil.dip2px(this, -60), Gravity.END);
        View revertLayout = view.findViewById(R.id.ll_revert);

        revertLayout.setOnClickListener(v1 -> {
            commentTarget = 2;
            replyCommentId = dataBean.getId();
            showCommentEditDialog("回复:@" + dataBean.getUser().getNickName());
            popupWindow.dismiss();
        });
    }


    /**
     * Shares a link built from the base URL and the selected work's id, with the work title and
     * the user's nickname in the text.
     */
    public final void shareWork() {
        int currentPosition = getWorkAdapter().getSelectedPosition();
        ShowPopWinowUtil.showShareLink(this, BaseHttpUrl.BaseURL.BASE_URL + "appPage/share/shareWorks.html?wid=" +
                        getWorkAdapter().getData().get(currentPosition).getId(),
                getWorkAdapter().getData().get(currentPosition).getTitle(), Constants.User.nickName + "分享了一个超棒的配音作品，距离声优就差你一个鼓励了，康康？");

    }


    /**
     * likeTarget is set before the request so onLikeResult updates the work rather than a comment.
     */
    public final void likeWork() {
        likeTarget = 1;
        int currentPosition = getWorkAdapter().getSelectedPosition();
        int currentWorkId = getWorkAdapter().getData().get(currentPosition).getId();
        if (mPresenter != null) {
            mPresenter.likeWork(currentWorkId, "1");
        }

    }


    /**
     * Returns null before the list view exists, or while it has no adapter; most callers in this
     * class do not check for that.
     */
    public final DubFailarmyWorkListAdapter getWorkAdapter() {
        if (mRecyclerView == null) {
            return null;
        }
        return (DubFailarmyWorkListAdapter) mRecyclerView.getAdapter();
    }

    /**
     * No null or range check: callers rely on the list being built and the selected position being
     * valid.
     */
    public final PopularVideoBean.DataBean.VideoUserWorksBean getCurrentWorkItem() {
        return getWorkAdapter().getData().get(getWorkAdapter().getSelectedPosition());
    }

    /**
     * Opens a bottom dialog listing the roles of the requested video; if the dialog has no window,
     * nothing is shown.
     */
    public final void showRoleSelect(VideoInfoDetail.DataBean videoInfoF0Bean) {

        Dialog selectRoleDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.layout_dub_role_select, null);
        bindRoleList(selectRoleDialog, view, videoInfoF0Bean);
        selectRoleDialog.setContentView(view);

        Window window = selectRoleDialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        selectRoleDialog.show();
    }

    public final void bindRoleList(Dialog selectRoleDialog, View rootView, VideoInfoDetail.DataBean
            videoInfoBean) {
        Button cancelBtn = rootView.findViewById(R.id.btn_role_select_cancel);
        RecyclerView roleRecyclerView = rootView.findViewById(R.id.rv_dub_role_select);

        cancelBtn.setOnClickListener(v -> selectRoleDialog.dismiss());
        roleRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Tapping a role closes the dialog and passes that role's index on to downloadAndPlay.
        DubPreviewRackDialogAdapter adapter = new DubPreviewRackDialogAdapter(videoInfoBean.getVideoRoles());
        roleRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view, position) -> {
            if (selectRoleDialog != null && selectRoleDialog.isShowing()) {
                selectRoleDialog.dismiss();
            }
            downloadAndPlay(position, videoInfoBean);
            MobclickAgent.onEvent(this, "dub_material_atonce");
        });
    }

    /**
     * Caches the video under the app files directory, keyed by the selected work's id, for example
     * work 42 gives .../dub/video_42.mp4. A cached file opens right away; otherwise it is
     * downloaded first while a progress dialog shows.
     */
    public final void downloadAndPlay(int position, VideoInfoDetail.DataBean videoInfoBean) {
        String localVideoFilePath = getFilesDir().getPath() + "/dub/video_" + getCurrentWorkItem().getId() + ".mp4";

        File file = new File(localVideoFilePath);
        if (file.exists()) {
            openDubShow(localVideoFilePath, position, videoInfoBean);

        } else {
            showDownloadDialog();
            mDownloadDubTaskId = FileDownloadUtil.getInstance()
                    .startDownLoadFileSingle(videoInfoBean.getVideoUrl(), localVideoFilePath,
                            new FileDownloadUtil.FileDownLoaderCallBack() {
                                @Override
                                public void downLoadCompleted(BaseDownloadTask task) {
                                    mDownloadProgressDialog.dismiss();
                                    openDubShow(localVideoFilePath, position, videoInfoBean);
                                }

                                @Override
                                public void downLoadError(BaseDownloadTask task, Throwable e) {
                                    // On error the dialog closes and no dub screen opens; a
                                    // partial file is not removed here.
                                    showToast(e.getMessage());
                                    mDownloadProgressDialog.dismiss();
                                }

                                @Override
                                public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    if (mDownloadProgressDialog.isShowing()) {
                                        // Progress is a whole percentage: 512000 of 2048000 bytes
                                        // gives 51200000 / 2048000 = 25.
                                        mDownloadProgressDialog.updateProgress((soFarBytes * 100) / totalBytes);
                                    }
                                }

                                @Override
                                public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }
                            });
        }
    }

    /**
     * Opens the dub screen for the role at position, using the local file and that role's audio
     * url and group role ids.
     */
    public final void openDubShow(String localVideoFilePath, int position, VideoInfoDetail.DataBean
            videoInfoBean) {
        PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles videoRoles = videoInfoBean.getVideoRoles().get(position);
        //使用视频帧作为封面
        String videoUserCover = videoInfoBean.getCoverImageUrl();
        // With no cover image, a frame-grab query is appended to the video URL so a frame of the
        // video is used as the cover.
        if (TextUtils.isEmpty(videoUserCover)) {
            videoUserCover = videoInfoBean.getVideoUrl() + "?vframe/jpg/offset/1";
        }
        DubShowActivity.start(this,
                videoInfoBean.getId(),
                videoInfoBean.getTitle(),
                localVideoFilePath,
                videoUserCover,
                videoRoles.getErasureAudioUrl(),
                videoRoles.getId(),
                videoRoles.getGroupRoleIds() == null ? null : new ArrayList<>(videoRoles.getGroupRoleIds()));

    }


    /**
     * The back key pauses the running download but returns false, so the cancelable dialog still
     * closes on back; touching outside does not close it.
     */
    public final void showDownloadDialog() {
        mDownloadProgressDialog = new DownloadProgressDialog(this);
        mDownloadProgressDialog.show();
        mDownloadProgressDialog.setCancelable(true);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
        mDownloadProgressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
                    FileDownloader.getImpl().pause(mDownloadDubTaskId);
                    return false;
                }
            }
            return false;
        });
    }

    /**
     * The names shown come from the tapped row at currentPosition, while the material and legion
     * actions use getCurrentWorkItem, the selected work. Every option dismisses the dialog;
     * feedback and share also need login.
     */
    public final void showMoreDialog(DubFailarmyWorkListAdapter mAdapter, int currentPosition) {
        Dialog mDialog = new Dialog(this);
        View rootView = View.inflate(this, R.layout.dialog_dub_failarmy_work_more, null);
        mDialog.setContentView(rootView);
        Window window = mDialog.getWindow();

        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        mDialog.show();


        View cancelTextView = rootView.findViewById(R.id.tv_cancel);

        View feedbackLayout = rootView.findViewById(R.id.ll_talk);
        View materialLayout = rootView.findViewById(R.id.ll_material);
        View failarmyLayout = rootView.findViewById(R.id.ll_failarmy);
        View speedLayout = rootView.findViewById(R.id.ll_speed);
        View shareLayout = rootView.findViewById(R.id.ll_share);

        cancelTextView.setOnClickListener(v -> mDialog.dismiss());

        //填充数据

        PopularVideoBean.DataBean.VideoUserWorksBean workBean =
                mAdapter.getData().get(currentPosition);

        TextView materialName = rootView.findViewById(R.id.tv_material_name);
        materialName.setText(workBean.getVideoTitle());

        TextView failarmyName = rootView.findViewById(R.id.tv_failarmy_name);
        failarmyName.setText(workBean.getVideoFailarmy().getTitle());

        // Reads the saved speed, 1.0 when none is stored, and shows it as, for example, "X1.0".
        float articleSpeed = (float) SharedPreferenceUtil.get(this, "DUB_VIDEO_SPEED", 1.0f);
        TextView speedText = rootView.findViewById(R.id.tv_speed);
        speedText.setText("X" + articleSpeed);


        //意见反馈
        feedbackLayout.setOnClickListener(v -> {
            if (MyApplication.checkLoginOrRedirect(this)) {
                startActivity(FeedBackActivity.class);
            }
            mDialog.dismiss();
        });
        //素材详情
        materialLayout.setOnClickListener(v -> {
            DubPreviewActivity.launch(this, getCurrentWorkItem().getVideoId());
            mDialog.dismiss();

        });
        //失败军团
        failarmyLayout.setOnClickListener(v -> {

            DubFailarmyDetailActivity.start(this, getCurrentWorkItem().getVideoFailarmy().getId());
            mDialog.dismiss();

        });
        //调整速度
        speedLayout.setOnClickListener(v -> {
            showSpeedDialog(articleSpeed);
            mDialog.dismiss();
        });
        //分享
        shareLayout.setOnClickListener(v -> {
            if (MyApplication.checkLoginOrRedirect(this)) {
                shareWork();
            }
            mDialog.dismiss();
        });

    }

    /**
     * Maps the seek bar's steps onto five fixed speeds. The current speed's index comes from a
     * binary search on the sorted array, for example 1.5f gives index 3. Each change saves the
     * chosen speed and applies it to the player at once.
     */
    public final void showSpeedDialog(float currentSpeed) {
        if (mSpeedDialog != null && mSpeedDialog.isShowing()) {
            mSpeedDialog.dismiss();
        }
        mSpeedDialog = new Dialog(this);
        View rootView = View.inflate(this, R.layout.dialog_dub_failarmy_work_speed, null);
        mSpeedDialog.setContentView(rootView);

        Window window = mSpeedDialog.getWindow();

        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        mSpeedDialog.show();


        View cancelTextView = rootView.findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(v -> {
            mSpeedDialog.dismiss();
        });

        float[] speedVideo = {0.5f, 0.8f, 1f, 1.5f, 2f};

        int speedProgress = Arrays.binarySearch(speedVideo, currentSpeed);

        final SeekBar volumeSeekBar = rootView.findViewById(R.id.sb_speed);

        volumeSeekBar.setProgress(speedProgress);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //速度
                SharedPreferenceUtil.put(DubFailarmyWorkListActivity.this,
                        "DUB_VIDEO_SPEED", speedVideo[progress]);
                GSYVideoManager.instance().setSpeed(speedVideo[progress], true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Leaves full-screen playback first, so the activity only closes when no player was full
        // screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses any download started by downloadAndPlay so it does not keep running after the screen
     * is gone.
     */
    @Override
    public void onDestroy() {
        FileDownloader.getImpl().pause(mDownloadDubTaskId);
        super.onDestroy();
        GSYVideoManager.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // All players are released on pause; onResume calls the manager's resume with false.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }


    /**
     * Shows a centred 260dp-wide dialog with the user's round avatar, raised by 80dp through a
     * negative y offset.
     */
    public final void showCommitSuccessDialog() {
        final Dialog mIosDialog = new Dialog(this, R.style.BaseDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dub_commit_video_succ_dialog, null);
        mIosDialog.setContentView(view);
        mIosDialog.show();

        View greatBtn = view.findViewById(R.id.btn_great);
        greatBtn.setOnClickListener(v -> mIosDialog.dismiss());

        //显示头像
        ImageView iconImageView = view.findViewById(R.id.iv_user_icon);
        ImageLoader.getInstance()
                .loadCircleWithPlaceholder(iconImageView, Constants.User.avatarUrl,
                        R.drawable.default_headimg,
                        R.drawable.default_headimg);

        mIosDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams layoutParams = mIosDialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil.dip2px(this, 260);
        layoutParams.y = DensityUtil.dip2px(this, -80);

        mIosDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Null-safe, so the callbacks can call it before the list exists.
     */
    public final void refreshCurrentWork() {
        if (getWorkAdapter() != null) {
            getWorkAdapter().refreshCurrentItem();
        }
    }

    /**
     * Pulses the view from scale 1.0 to 1.4 and back over 250 ms, with an overshoot at the end.
     */
    public final void playLikeAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(250);
        animatorSet.start();
    }

    /**
     * Called once per scroll gesture to cancel every pending presenter request.
     */
    public final void notifyListScrolled() {
        if (mPresenter != null) {
            mPresenter.cancelAll();
        }
    }


}
