/*
 * Shows one dubbing video with its title, role tabs, labels and a paged list of user works, and
 * lets a logged-in user pick a role to dub, comment or share. initData reads the video id from the
 * launch extras or a link query, and 100 ms later an automatic pull refresh asks
 * DubPreviewPresenter for the video detail. onVideoDetailLoaded stores the detail, fills the list
 * header, starts playback and then requests the first work page. That page comes back through
 * onWorkListLoaded, and LoadMoreHelp routes it into DubRackAdapter. Picking a role downloads the
 * video into app storage unless a copy is already there, then opens DubShowActivity; EventBus
 * callbacks for a committed work show a success dialog and run a share sequence.
 */
package com.veldarex.client.ui.dub.dubpreview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.DubCommitWorkSuccEvent;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.event.ShareSuccEvent;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.module.dub.VideoInfoDetail;
import com.veldarex.client.module.dub.VideoUserWork;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.ui.dub.DubVideoInitHelper;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.dub.dubpreview.dubrack.DubRackAdapter;
import com.veldarex.client.ui.dub.dubshow.DubShowActivity;
import com.veldarex.client.ui.init.InitActivity;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.utils.FileDownloadUtil;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.utils.SuccessiveShareHelper;
import com.veldarex.client.widgets.CommentInputDialog;
import com.veldarex.client.widgets.CustomDubGSYVideoPlayer;
import com.veldarex.client.widgets.DubHeadLayout;
import com.veldarex.client.widgets.FlowLayout;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DubPreviewActivity extends BaseActivity<DubPreviewPresenter> implements DubPreviewConstract.View, View.OnClickListener {

    @BindView(R.id.ivv_dub_video)
    public CustomDubGSYVideoPlayer ivv_dub_video;

    @BindView(R.id.btn_dub_bottom_box_dub)
    public Button btn_dub_bottom_box_dub;

    @BindView(R.id.tv_dub_preview_comment)
    public TextView tvDubPreviewComment;

    @BindView(R.id.tv_dub_preview_share)
    public TextView tvDubPreviewShare;

    @BindView(R.id.mPtrFrame)
    public PtrClassicFrameLayout ptrframe;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public DubRackAdapter rackAdapter;

    public LoadMoreHelp loadMoreHelper;

    /**
     * Set only by readVideoIdFromIntent. It stays 0 when the intent has neither extras nor data,
     * and getInt also gives 0 when extras exist without the "videoId" key.
     */
    public int videoId;

    /**
     * Null until the first successful detail load. onClick ignores all three buttons while it is
     * null, and the refresh callback uses it to choose between loading the detail and loading
     * works.
     */
    public VideoInfoDetail.DataBean videoDetail;

    public PopupWindow loadingPopup;

    public DubVideoInitHelper videoInitHelper;

    public SuccessiveShareHelper shareHelper;

    public CommentInputDialog commentDialog;

    public DownloadProgressDialog downloadDialog;

    /**
     * Holds the id returned by the last startDownLoadFileSingle call. The back key in the progress
     * dialog and onDestroy both pause it; it is 0 if no download has started.
     */
    public int downloadTaskId;

    /**
     * Stores the id under the "videoId" key, which is the key readVideoIdFromIntent reads back.
     */
    public static void launch(Context context, int videoId) {
        Intent intent = new Intent(context, DubPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_dubbing_preview;
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#141315"));

        // FileDownloader is set up here, before any role pick can start a download.
        FileDownloader.setup(this);
        shareHelper = new SuccessiveShareHelper();
        videoInitHelper = new DubVideoInitHelper();
        loadMoreHelper = new LoadMoreHelp();

        // videoId must be read and loadMoreHelper created before setupPullToRefresh, because its
        // delayed auto refresh uses both. setupRecyclerView then creates rackAdapter, which the
        // detail and work callbacks fill.
        readVideoIdFromIntent();
        setupPullToRefresh();
        setupRecyclerView();
        bindClickListeners();
    }

    /**
     * Extras take priority over the intent data. With no extras, the id comes from the data Uri's
     * "id" query parameter, parsed as an int.
     */
    public final void readVideoIdFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getInt("videoId");
        } else if (getIntent().getData() != null) {
            videoId = Integer.parseInt(getIntent().getData().getQueryParameter("id"));
        }
    }

    public final void bindClickListeners() {
        btn_dub_bottom_box_dub.setOnClickListener(this);
        tvDubPreviewComment.setOnClickListener(this);
        tvDubPreviewShare.setOnClickListener(this);
    }

    public final void setupPullToRefresh() {
        MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is checked against mRecyclerView rather than the given content view, so
                // a refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The lambda does the actual load through LoadMoreHelp. The first refresh always
                // fetches the detail, and later refreshes go straight to the work list.
                loadMoreHelper.refresh(() -> {
                    // Without the video detail the work list cannot be shown yet, so load it first
                    if (videoDetail == null) {
                        if (presenter != null) presenter.loadVideoDetail(videoId);
                    } else {
                        loadWorkList();
                    }
                    return null;
                });
            }
        });
        // The post lets the first load run through onRefreshBegin with the header spinner showing.
        // The null check covers a view that is gone by the time the 100 ms delay ends.
        ptrframe.postDelayed(() -> {
            if (ptrframe != null) ptrframe.autoRefresh();
        }, 100L);
    }

    public final void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        rackAdapter = new DubRackAdapter(new ArrayList<>());
        // This header view holds the title, role tab container, label flow layout and people
        // count. Later lookups through getHeaderLayout search inside it.
        rackAdapter.addHeaderView(createRackNumHeader());
        rackAdapter.setEmptyView(View.inflate(this, R.layout.layout_dub_rack_empty, null));
        // Keeps the header on screen together with the empty view, so the title and tags still
        // show when the video has no works.
        rackAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(rackAdapter);
        // When the list nears its end, LoadMoreHelp calls back here, and loadWorkList fetches the
        // page that LoadMoreHelp currently reports.
        loadMoreHelper.bindLoadMore(mRecyclerView, rackAdapter, () -> {
            loadWorkList();
            return null;
        });
        rackAdapter.setOnItemChildClickListener((adapter, adapterView, position) -> {
            if (adapterView.getId() == R.id.ll_item) {
                int workId = rackAdapter.getData().get(position).getId();
                // The event is posted sticky before the new activity starts, so that activity can
                // read the work id, play id and false flag after it is created.
                EventBus.getDefault().postSticky(new DubWorkListDataEvent(workId, videoDetail.getPlayId(), false));
                startActivity(DubFailarmyWorkListActivity.class);
            }
        });
    }

    public final View createRackNumHeader() {
        return LayoutInflater.from(this).inflate(R.layout.item_dub_rack_num, null, false);
    }

    @Override
    public DubPreviewPresenter createPresenter() {
        return new DubPreviewPresenter(this);
    }

    /**
     * Builds a bottom sheet: the window sits at the bottom with a MATCH_PARENT (-1) width and
     * WRAP_CONTENT (-2) height. A null background and zero decor padding let the content reach
     * both screen edges.
     */
    public final void showRoleSelectDialog() {
        Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dub_role_select, null);
        bindRoleSelect(dialog, contentView);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        lp.height = -2;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);

        dialog.show();
    }

    public final void bindRoleSelect(Dialog dialog, View contentView) {
        Button btnCancel = contentView.findViewById(R.id.btn_role_select_cancel);
        RecyclerView rvRole = contentView.findViewById(R.id.rv_dub_role_select);

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        rvRole.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        // The role list comes from videoDetail, which is non-null here because onClick returns
        // early until the detail has loaded.
        DubPreviewRackDialogAdapter adapter = new DubPreviewRackDialogAdapter(videoDetail.getVideoRoles());
        rvRole.setAdapter(adapter);
        adapter.setOnItemChildClickListener((clickedAdapter, adapterView, position) -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            // The clicked position indexes the same getVideoRoles list that openDubShowActivity
            // reads.
            downloadAndPlay(position);
        });
    }

    public final void downloadAndPlay(int index) {
        // The cache path depends only on the video, so every role shares one file; for example,
        // videoId 42 gives <filesDir>/dub/video_42.mp4. An existing file skips the download
        // entirely.
        String filePath = getFilesDir().getPath() + "/dub/video_" + videoId + ".mp4";
        String videoUrl = videoDetail.getVideoUrl();
        File videoFile = new File(filePath);
        if (videoFile.exists()) {
            openDubShowActivity(filePath, index);
            return;
        }
        showDownloadProgress();
        downloadTaskId = FileDownloadUtil.getInstance()
                .startDownLoadFileSingle(videoUrl, filePath, new FileDownloadUtil.FileDownLoaderCallBack() {
                    @Override public void downLoadCompleted(BaseDownloadTask task) {
                        // Success closes the progress dialog and opens the dubbing screen with the
                        // file just written. An error shows the message and only closes the
                        // dialog.
                        downloadDialog.dismiss();
                        openDubShowActivity(filePath, index);
                    }
                    @Override public void downLoadError(BaseDownloadTask task, Throwable e) {
                        showToast(e.getMessage());
                        downloadDialog.dismiss();
                    }
                    @Override public void downLoadPrepare(BaseDownloadTask task, int sofar, int total) { }
                    @Override public void downLoadProgress(BaseDownloadTask task, int sofar, int total) {
                        if (downloadDialog.isShowing() && sofar != 0) {
                            // Progress is shown as a whole percent; for example, 512 of 2048 bytes
                            // gives 512*100/2048 = 25. Updates with sofar at 0 are skipped.
                            downloadDialog.setProgress(sofar * 100 / total);
                        }
                    }
                });
    }

    public final void showDownloadProgress() {
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        // Back cancels the dialog, but a touch outside it does not. The key listener below returns
        // false, so the dialog still closes after the download is paused.
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        // Pressing back while the dialog is shown stops the running download
        downloadDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    FileDownloader.getImpl().pause(downloadTaskId);
                }
            }
            return false;
        });
    }

    public final void openDubShowActivity(String filePath, int index) {
        PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles role = videoDetail.getVideoRoles().get(index);
        // The cover URL is the video URL plus the same frame suffix that playVideo uses. The group
        // role ids are copied into an ArrayList for the launch, and null is passed through
        // unchanged.
        DubShowActivity.start(this, videoId, videoDetail.getTitle(), filePath, videoDetail.getVideoUrl() + "?vframe/jpg/offset/1", role.getErasureAudioUrl(), role.getId(), role.getGroupRoleIds() == null ? null : new ArrayList<>(role.getGroupRoleIds()));
    }

    public final void showCommitSuccessDialog() {
        Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dub_commit_video_succ_dialog, null);
        dialog.setContentView(contentView);
        dialog.show();
        contentView.findViewById(R.id.btn_great).setOnClickListener(v -> dialog.dismiss());
        ImageView ivUserIcon = contentView.findViewById(R.id.iv_user_icon);
        ImageLoader.getInstance().loadCircleWithPlaceholder(ivUserIcon, Constants.User.avatar, R.drawable.default_headimg, R.drawable.default_headimg);
        // This changes the attributes object in place, and the next line reads back the same
        // object. The result is a dialog 260 dp wide, centered and moved up by 80 dp.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.dip2px(this, 260f);
        params.y = DensityUtil.dip2px(this, -80f);
        dialog.getWindow().setAttributes(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccEvent(ShareSuccEvent event) {
        // Each share result is forwarded to the same helper that dubCommitWorkSuccEvent
        // configured.
        shareHelper.onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {
        showCommitSuccessDialog();
        // The share link carries the committed work's id, and the helper gets the event's title
        // and share order before the first share starts.
        String shareLink = BaseHttpUrl.BaseURL.webUrl + "appPage/share/shareWorks.html?wid=" + event.getWorkId();
        shareHelper.init(DubPreviewActivity.this, shareLink, event.getTitle(), Constants.User.nickName + "在示例学堂里创作了一段配音作品，快来参与点评~");
        shareHelper.setShareOrder(event.getShareOrder());
        shareHelper.startNextShare();
    }

    public final void showCommentDialog() {
        // A new dialog is built on each open, and the field keeps the latest one so
        // onCommentSucceeded can dismiss it.
        commentDialog = new CommentInputDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dub_comment_dialog, null);
        bindCommentSend(contentView);
        commentDialog.setContentView(contentView);
        commentDialog.show();
    }

    public final void bindCommentSend(View contentView) {
        EditText etContent = contentView.findViewById(R.id.et_content);
        TextView tvSend = contentView.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> {
            // The text is trimmed first, so input made only of spaces is rejected with a toast.
            // Valid text is sent with "1" as the last argument.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("评论内容不能为空");
                return;
            }
            if (presenter != null) presenter.submitComment(videoId, content, "1");
        });
    }

    public final void loadWorkList() {
        // Page number and page size always come from LoadMoreHelp, so refresh and load-more share
        // one paging state.
        if (presenter != null) presenter.loadUserWorks(loadMoreHelper.getPage(), loadMoreHelper.getPageSize(), videoId);
    }

    @Override
    public void initViews() { }

    @Override
    public void onVideoDetailLoaded(VideoInfoDetail.DataBean data) {
        // The field is stored first because fillRoleTabs and playVideo read videoDetail rather
        // than the argument.
        this.videoDetail = data;
        fillRoleTabs();
        playVideo();
        List<String> labels = new ArrayList<>();
        for (VideoInfoDetail.DataBean.VideoLabelsBean label : data.getVideoLabels()) {
            labels.add(label.getName());
        }
        ((FlowLayout) rackAdapter.getHeaderLayout().findViewById(R.id.mFlowLayout)).setTexts(labels);
        // Works are requested only after the detail is in place, which ties the first page to a
        // filled header.
        loadWorkList();
    }

    @Override
    public void onVideoDetailFailed(String errorMessage) {
        // Ending the refresh lets the user pull again to retry the detail load.
        ptrframe.refreshComplete();
        showToast(errorMessage);
    }

    /**
     * The header shows the total, e.g. 12 becomes "12人". Only a page-1 result ends the pull
     * refresh. onDataLoaded gets the batch size and two callbacks; the second one appends the batch.
     */
    @Override
    public void onWorkListLoaded(VideoUserWork data) {
        TextView tvNum = rackAdapter.getHeaderLayout().findViewById(R.id.tv_dub_rack_people_num);
        tvNum.setText(data.getTotal() + "人");
        if (loadMoreHelper.getPage() == 1) ptrframe.refreshComplete();
        loadMoreHelper.onDataLoaded(data.getData().size(), () -> {
            rackAdapter.setNewData(data.getData());
            return null;
        }, () -> {
            rackAdapter.addData(data.getData());
            return null;
        });
    }

    @Override
    public void onWorkListFailed(String errorMessage) {
        // A failed page ends both the pull refresh and the load-more state, so either gesture can
        // retry.
        ptrframe.refreshComplete();
        loadMoreHelper.onLoadFailed();
    }

    @Override
    public void onCommentSucceeded(DubCommentBean.DataBean data) {
        showToast("评论成功");
        if (commentDialog != null && commentDialog.isShowing()) commentDialog.dismiss();
    }

    @Override
    public void onCommitFailed(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Rebuilds the tabs on every detail load; removeAllViews keeps repeated refreshes from
     * stacking duplicate tabs. Sex 1 gets the blue style, and every other value gets the pink
     * style.
     */
    public final void fillRoleTabs() {
        DubHeadLayout headLayout = rackAdapter.getHeaderLayout().findViewById(R.id.mDubHeadLayout);
        headLayout.setText(videoDetail.getTitle());
        LinearLayout container = rackAdapter.getHeaderLayout().findViewById(R.id.role_tab_container);
        container.removeAllViews();
        List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> roles = videoDetail.getVideoRoles();
        if (roles == null) return;
        boolean first = true;
        for (PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles role : roles) {
            TextView tab = (TextView) View.inflate(this, R.layout.item_dub_failarmy_role_tab, null);
            tab.setText(role.getRoleName());
            tab.setTextSize(12f);
            if (role.getSex() == 1) {
                tab.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role);
                tab.setTextColor(Color.parseColor("#3377ff"));
            } else {
                tab.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role_nv);
                tab.setTextColor(Color.parseColor("#ff5991"));
            }
            container.addView(tab);
            // Every tab after the first is spaced from its predecessor
            if (!first) {
                // The cast works only after addView: the tab was inflated with no parent, so the
                // container gives it LinearLayout params when it is added. With three roles, the
                // second and third tabs get a 10 dp left margin.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.leftMargin = DensityUtil.dip2px(this, 10f);
                tab.setLayoutParams(lp);
            }
            first = false;
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The popup shown here is the one hideLoading dismisses. DubPreviewPresenter.submitComment
        // calls the two methods as a pair.
        loadingPopup = ShowPopWinowUtil.showLoadViewImmediately(this, null);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingPopup.dismiss();
    }

    public final void playVideo() {
        // The video URL serves as both the source and, with the frame suffix, the cover image; the
        // video then loops.
        videoInitHelper.setupPlayer(ivv_dub_video, this, videoDetail.getVideoUrl(), videoDetail.getVideoUrl() + "?vframe/jpg/offset/1");
        ivv_dub_video.setLooping(true);
        ivv_dub_video.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoInitHelper != null) videoInitHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The video helper handles back first, and the activity stays open when the helper reports
        // that it consumed the press.
        if (videoInitHelper != null && videoInitHelper.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (videoInitHelper != null) videoInitHelper.release();
        // Pauses the last download so it does not keep running after the screen is gone.
        FileDownloader.getImpl().pause(downloadTaskId);
        // When MyActivityManager finds no MainActivity, InitActivity is started as this screen
        // closes.
        if (MyActivityManager.getInstance().findActivity(MainActivity.class) == null) startActivity(InitActivity.class);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every button needs videoDetail, so clicks are ignored until the detail has loaded.
        if (videoDetail == null) return;
        switch (v.getId()) {
            case R.id.btn_dub_bottom_box_dub:
                MobclickAgent.onEvent(this, "dub_material_atonce");
                // The analytics event is logged before the login check here, while for sharing it
                // is logged only after login passes.
                if (MyApplication.checkLoginOrRedirect(this)) showRoleSelectDialog();
                break;
            case R.id.tv_dub_preview_comment:
                if (MyApplication.checkLoginOrRedirect(this)) showCommentDialog();
                break;
            case R.id.tv_dub_preview_share:
                if (MyApplication.checkLoginOrRedirect(this)) {
                    MobclickAgent.onEvent(this, "dub_detail_share");
                    String shareLink = BaseHttpUrl.BaseURL.webUrl + "appPage/share/shareMaterial.html?vid=" + videoId;
                    ShowPopWinowUtil.showShareLink(this, shareLink, videoDetail.getTitle(), "示例学堂里有一段经典《" + videoDetail.getTitle() + "》，快来参与配音点评~");
                }
                break;
        }
    }

    /**
     * Always returns null.
     */
    public StickyNestedScrollLayout getStickyNestedScrollLayout() {
        return null;
    }
}
