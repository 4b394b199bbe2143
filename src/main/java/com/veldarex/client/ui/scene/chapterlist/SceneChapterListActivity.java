/*
 * Shows a scene's sections and their words in a pull-to-refresh list, keeps the scene's downloaded
 * resources current, and opens a word for study. A refresh asks the presenter for scene info.
 * onSceneInfoLoaded fills the adapter, binds the header, and compares the server resource version
 * with the one stored in versionFile, offering an update when the server's is newer. The update
 * downloads the packages one after another through downloadPackages and unzipPackage, which share
 * updateIndex, and writes the new version only after the last package. Opening a word records
 * pendingWordIndex, fetches its action info and saves a study record; onActionInfoLoaded then
 * posts sticky events and launches the learning screen, and a returned result moves on to the next
 * word.
 */
package com.veldarex.client.ui.scene.chapterlist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.base.activity.BaseActivity;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.db.bean.SceneStudyRecord;
import com.veldarex.client.db.dbutils.SceneStudyRecordUtils;
import com.veldarex.client.event.SceneActionEvent;
import com.veldarex.client.event.SceneInfosEvent;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.module.scene.SceneActionInfoBean;
import com.veldarex.client.module.scene.SceneInfoBean;
import com.veldarex.client.ui.my.feedback.FeedBackActivity;
import com.veldarex.client.ui.scene.detail.SceneLearningActivity;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.DensityUtils;
import com.veldarex.client.utils.FileDownloadUtil;
import com.veldarex.client.utils.FileUtils;
import com.veldarex.client.utils.MD5Util;
import com.veldarex.client.utils.StatusBarUtil;
import com.veldarex.client.utils.ZipUtils;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SceneChapterListActivity extends BaseActivity<SceneChapterListPresenter> implements SceneChapterListConstract.View {
    /**
     * Dialog for the scene info request; its back key cancels both presenter requests and pauses
     * the current download.
     */
    public LoadingDialog loadingDialog4;
    /**
     * Transparent, undimmed dialog shown while a word's action info loads.
     */
    public LoadingDialog actionDialog;
    /**
     * Bottom progress dialog for package downloads; each showUpdateProgressDialog call creates a
     * new one.
     */
    public Dialog updateDialog;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public SceneChapterListRvAdapter adapter;
    /**
     * Read from the "id" extra in initViews, or -1 when the extra is missing; it names the scene
     * directory and keys the study record.
     */
    public long sceneId;
    public String sceneRootDir;//存放scene完整资源内容的根目录
    public String sceneDir;//存放当前scene完整资源内容的目录
    public String updateDir;//存放下载的更新包的目录
    public String versionFile;//存放当前scene本地资源版本号的文件
    /**
     * Parsed from versionFile; 0 means no readable version yet, and refreshes then send null
     * instead of a version.
     */
    public double localVersion;//当前的scene本地资源版本号
    public SceneInfoBean.DataBean sceneData;//从后台获取到的scene信息，包含版本号 和 包列表（下载后，zip也会解压）
    public SceneInfoBean.DataBean.SectionsBean.WordsBean lastWord;//上一次学习到的单词
    /**
     * Id of the most recent download task, paused from the dialogs' back keys and from onDestroy.
     */
    public int downloadTaskId;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_fadeback)
    public TextView tvFadeback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_chapter_list;
    }

    @Override
    public void initData() {

    }

    /**
     * Starts the screen with the scene id under "id", the key initViews reads back.
     */
    public static void start(Context context, long contentId) {
        Intent intent = new Intent(context, SceneChapterListActivity.class);
        intent.putExtra("id", contentId);
        context.startActivity(intent);
    }

    @Override
    public SceneChapterListPresenter createPresenter() {
        return new SceneChapterListPresenter(this);
    }

    /**
     * 加载过程中的提示信息
     */
    public final void setLoadingTip(String tip) {
        // A null tip falls back to "Loading..."; the text changes only while loadingDialog4 is
        // showing, so a call made while it is hidden has no effect.
        if (tip == null) {
            tip = "Loading...";
        }
        if (loadingDialog4 != null && loadingDialog4.isShowing()) {
            ((TextView) loadingDialog4.findViewById(R.id.tipTextView)).setText(tip);
        }
    }

    @Override
    public void onLoadError(String error) {
        mPtrClassicFrameLayout.refreshComplete();
        showToast(error);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(this);
        // FileDownloader is set up here, before any download or pause goes through getImpl.
        FileDownloader.setup(this);
        sceneId = getIntent().getLongExtra("id", -1);
        // For example, sceneId 42 gives sceneDir <filesDir>/scene/fullRes_wordId_42/ and a
        // versionFile named sceneResVersion inside it. createDirs needs these paths, so it runs
        // after them.
        sceneRootDir = getFilesDir().getPath() + "/scene";
        sceneDir = sceneRootDir + "/fullRes_wordId_" + sceneId + "/";
        updateDir = sceneRootDir + "/update/";
        versionFile = sceneDir + "sceneResVersion";

        // The directories, version file and dialogs must exist before the pull-refresh's automatic
        // refresh sends the first request and its response arrives.
        createDirs();
        initLoadingDialog();
        initActionDialog();
        initPullRefresh();
        initRecyclerView();

    }

    /**
     * Creates the root directory, the scene directory and an empty version file when they are
     * absent; an IOException from creating the file is only printed.
     */
    public final void createDirs() {
        File file = new File(sceneRootDir);
        if (!file.exists())
            file.mkdirs();
        file = new File(sceneDir);
        if (!file.exists())
            file.mkdirs();
        file = new File(versionFile);
        if (!file.exists())
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Scans the adapter's flat item list for the word whose id matches lastWord and returns its
     * adapter position, or -1. Section rows are skipped by the type check. lastWord must already
     * be set, which refreshContinueLabel does.
     */
    public final int findWordPosition() {
        long id = lastWord.getId();
        List<MultiItemEntity> infos = adapter.getData();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i) instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean) {

                if (((SceneInfoBean.DataBean.SectionsBean.WordsBean) infos.get(i)).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final double readLocalVersion() {
        // Line breaks are stripped before parsing, so a file holding "1.5\n" gives 1.5. An empty
        // or non-numeric file yields 0, which makes any positive server version look newer.
        String version = FileUtils.readFile(new File(versionFile)).replaceAll("[\r\n]", "");
        try {
            return Double.valueOf(version);
        } catch (NumberFormatException e) {

            return 0;
        }
    }

    /**
     * 加载提示dialog，按返回键时取消请求和下载
     */
    public final void initLoadingDialog() {
        loadingDialog4 = new LoadingDialog.Builder(this)
                .setMessage("Loading...")
                .setShowMessage(true)
                .setCancelable(false)
                .create();

        // Returning false leaves the back key to the dialog's default handling; the listener only
        // cancels both requests and pauses the download task.
        loadingDialog4.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (loadingDialog4 != null && loadingDialog4.isShowing()) {
                    presenter.cancelSceneInfos();
                    presenter.cancelSceneActionInfos();
                    FileDownloader.getImpl().pause(downloadTaskId);
                }
            }
            return false;
        });
    }

    /**
     * 下拉刷新设置
     */
    public final void initPullRefresh() {
        MyCustomHeader header = new MyCustomHeader(this);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A refresh can start only when the RecyclerView can't scroll further up, i.e. it
                // is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Sends the local version as text, or null when it is 0. localVersion is first
                // read in onSceneInfoLoaded, so the first automatic refresh always sends null.
                presenter.fetchSceneInfos(sceneId,
                        localVersion == 0 ? null : String.valueOf(localVersion));
            }
        });
        // Posted so the automatic refresh starts after the layout has run; it triggers the first
        // fetch without a user pull.
        mPtrClassicFrameLayout.post(() -> mPtrClassicFrameLayout
                .autoRefresh());
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置  初始化数据集和多item类型集合
        adapter = new SceneChapterListRvAdapter(new ArrayList<>());
        adapter.addHeaderView(View.inflate(this, R.layout.item_scene_list_head, null));
        mRecyclerView.setAdapter(adapter);
        // Child clicks use position as an index into adapter.getData(), the same list that
        // pendingWordIndex and goToNextWord index.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.layout_h5:
                    MobclickAgent.onEvent(SceneChapterListActivity.this, "scene_list_h5");
                    SceneInfoBean.DataBean.SectionsBean.WordsBean wordsBean = (SceneInfoBean.DataBean.SectionsBean.WordsBean) adapter.getData().get(position);
                    WebViewActivity.startSimple(SceneChapterListActivity.this, wordsBean.getSourceJumpH5(), wordsBean.getSourceJumpHint(), true, false, null, null);
                    break;
                case R.id.ll_content:
                    MobclickAgent.onEvent(SceneChapterListActivity.this, "scene_list_item");
                    //如果本地资源版本不低于最新的资源版本
                    double sceneNewVer = sceneData.getResNowVer();
                    if (localVersion >= sceneNewVer) {
                        SceneInfoBean.DataBean.SectionsBean.WordsBean sectData = (SceneInfoBean.DataBean.SectionsBean.WordsBean) adapter.getData().get(position);

                        startWord(sectData, position);
                    } else {
                        showUpdateDialog(sceneData);
                    }
                    break;

            }
        });
        LinearLayout headerView = (LinearLayout) adapter.getHeaderLayout();
        // The continue row resumes lastWord at its current list position; -1 means the word is no
        // longer in the list, for example after a refresh hid it.
        headerView.findViewById(R.id.layout_continue).setOnClickListener(v -> {

            int wordPosition = findWordPosition();
            if (wordPosition == -1) {
                showToast("数据不存在");
                return;
            }
            startWord(lastWord, wordPosition);
        });
    }

    /**
     * 打开单词时的透明加载dialog，按返回键时取消请求和下载
     */
    public final void initActionDialog() {
        actionDialog = new LoadingDialog.Builder(this)
                .setMessage("")
                .setShowMessage(true)
                .setCancelable(false)
                .create();
        // Hides the tip text and clears the background and dim, so only the spinner shows over the
        // list.
        actionDialog.findViewById(R.id.tipTextView).setVisibility(View.GONE);
        actionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        actionDialog.getWindow().setDimAmount(0);
        actionDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (actionDialog != null && actionDialog.isShowing()) {
                    presenter.cancelSceneInfos();
                    presenter.cancelSceneActionInfos();
                    FileDownloader.getImpl().pause(downloadTaskId);
                }
            }
            return false;
        });


    }

    /**
     * 在底部显示更新包下载进度的dialog
     */
    public final void showUpdateProgressDialog() {
        // Full-width, bottom-aligned dialog with no padding or background. Its back key only
        // pauses the download and leaves updateIndex where it stopped.
        updateDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_scene_update_progress, null);
        updateDialog.setContentView(view);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (updateDialog != null && updateDialog.isShowing()) {
                    FileDownloader.getImpl().pause(downloadTaskId);
                }
            }
            return false;
        });
        WindowManager.LayoutParams attr = updateDialog.getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Window window = updateDialog.getWindow();
        window.setAttributes(attr);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        updateDialog.show();
    }

    @SuppressLint("CheckResult")
    public final void refreshContinueLabel() {
        // Looks up the stored study record for this scene and rebuilds the continue row. The
        // record's chapterId is matched against section ids and its sectionId against that
        // section's status-1 word ids. A match sets lastWord, and the matching section is passed
        // to notifySectionChanged. The row is shown only when both a section name and a word name
        // were found.
        SceneStudyRecordUtils.queryRecord(this, sceneId)
                .as(RxLife.as(this))
                .subscribe(record -> {
                    if (record == null
                            || sceneData.getSections() == null
                            || sceneData == null
                            || adapter == null) {
                        return;
                    }
                    View layout_continue = adapter.getHeaderLayout().findViewById(R.id.layout_continue);
                    if (layout_continue == null) {
                        return;
                    }
                    List<SceneInfoBean.DataBean.SectionsBean> sectionBeans = sceneData.getSections();
                    if (sectionBeans == null) {
                        return;
                    }
                    String sectionName = "";
                    String wordName = "";
                    for (int i = 0; i < sectionBeans.size(); i++) {
                        long sectionId = sectionBeans.get(i).getId();
                        // chapterId holds a section id and sectionId holds a word id, as
                        // saveStudyRecord writes them.
                        if (record.chapterId == sectionId) {
                            adapter.notifySectionChanged(sectionId);
                            sectionName = sectionBeans.get(i).getName();
                            List<SceneInfoBean.DataBean.SectionsBean.WordsBean> wordsBeanList = sectionBeans.get(i).getWords();
                            if (wordsBeanList == null) {
                                break;
                            }
                            for (SceneInfoBean.DataBean.SectionsBean.WordsBean word : wordsBeanList) {
                                long wordId = word.getId();
                                int wordStatus = word.getStatus();
                                // When several words match, the last one in the list wins; words
                                // whose status isn't 1 are never picked.
                                if (record.sectionId == wordId && wordStatus == 1) {
                                    lastWord = word;
                                    wordName = word.getName();
                                }
                            }
                        }
                    }
                    // 只有同时不为空时才进行设置
                    if (!TextUtils.isEmpty(sectionName) && !TextUtils.isEmpty(wordName)) {
                        ((TextView) layout_continue.findViewById(R.id.iv_last_title)).setText("上次进行到 " + sectionName + " " + wordName);
                        layout_continue.setVisibility(View.VISIBLE);
                    } else {
                        layout_continue.setVisibility(View.GONE);
                    }
                }, e -> {
                    // On a query error, the first section is passed to notifySectionChanged
                    // instead.
                    if (sceneData != null) {
                        List<SceneInfoBean.DataBean.SectionsBean> sectionBeans = sceneData.getSections();
                        if (!sectionBeans.isEmpty()) {
                            adapter.notifySectionChanged(sectionBeans.get(0).getId());
                        }
                    }
                });
    }

    /**
     * 绑定头部数据
     */
    public final void bindHeaderData() {
        // Fills the header from sceneData: actor sex 0 selects the women icon, and any other value
        // the man icon. It ends by refreshing the continue row, so sceneData must be set first.
        LinearLayout headerView = (LinearLayout) adapter.getHeaderLayout();
        ImageLoader.with(this).loadImage((ImageView) headerView.findViewById(R.id.iv_title_bg), sceneData.getBackUrl());
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(sceneData.getName());
        ((TextView) headerView.findViewById(R.id.tv_desc)).setText(sceneData.getDesc());
        ((TextView) headerView.findViewById(R.id.tv_num)).setText(sceneData.getParticipate() + "");
        ((TextView) headerView.findViewById(R.id.tv_last_title)).setText(sceneData.getNewestSection());
        ((TextView) headerView.findViewById(R.id.tv_role)).setText(sceneData.getActorName());
        ((ImageView) headerView.findViewById(R.id.iv_role_sex)).setImageResource(
                sceneData.getActorSex() == 0 ? R.drawable.women_190813 : R.drawable.man_190813);
        refreshContinueLabel();
    }


    /**
     * Adapter position of the word being opened; -1 until the first word is opened.
     * onActionInfoLoaded and onActivityResult read it.
     */
    public int pendingWordIndex = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 2 opens the word after pendingWordIndex.
        if (requestCode == 1 && resultCode == 2) {
            if (adapter != null && pendingWordIndex >= 0) {
                goToNextWord(pendingWordIndex);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_fadeback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fadeback:
                // Feedback opens only when checkLogin passes.
                if (MyApplication.checkLogin(this)) {
                    navigate(FeedBackActivity.class);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pauses the active download before the screen is destroyed.
        FileDownloader.getImpl().pause(downloadTaskId);
        super.onDestroy();
    }

    @Override
    public void onActionError(String error) {
        showToast(error);
        // Closes the action dialog after an error, so the list can be used again.
        actionDialog.dismiss();
    }

    /**
     * Position of the package being downloaded. downloadPackages and unzipPackage share it, and it
     * resets to 0 after the last package.
     */
    public int updateIndex = 0;

    /**
     * 显示更新提示弹窗
     *
     * @param sceneData 用于更新过程中取出包列表
     */
    public final void showUpdateDialog(SceneInfoBean.DataBean sceneData) {
        // A fixed 210dp wide dialog that touch and back can't cancel. OK starts the sequential
        // download, unless the package list is null or empty, in which case the dialog just
        // closes.
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_scene_update, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dialog.dismiss();
            List<SceneInfoBean.DataBean.PackagesBean> packages = sceneData.getPackages();
            if (packages == null || packages.size() == 0) {
                return;
            }
            showUpdateProgressDialog();
            downloadPackages(packages);
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = DensityUtils.dip2px(this, 210);
        dialog.getWindow().setAttributes(attr);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();
    }

    @Override
    public void onSceneInfoLoaded(SceneInfoBean sceneInfoBean) {
        // Stops the refresh spinner first, even when the response carries no data.
        mPtrClassicFrameLayout.refreshComplete();
        if (sceneInfoBean.getData() == null) {
            return;
        }
        sceneData = sceneInfoBean.getData();
        // Builds the flat list: each section gets only its status-1 words as sub-items, and
        // sections with no such word are dropped. For example, a section with words of status 1, 0
        // and 1 keeps two words.
        List<MultiItemEntity> data = new ArrayList<>();
        List<SceneInfoBean.DataBean.SectionsBean> allSects = sceneInfoBean.getData().getSections();
        if (allSects != null && allSects.size() != 0) {
            for (SceneInfoBean.DataBean.SectionsBean sectsBean : allSects) {
                boolean hasVisible = false;
                List<SceneInfoBean.DataBean.SectionsBean.WordsBean> wordsBeans = sectsBean.getWords();
                if (wordsBeans == null || wordsBeans.size() == 0) {
                    continue;
                }
                for (SceneInfoBean.DataBean.SectionsBean.WordsBean wordBean : wordsBeans) {
                    if (wordBean.getStatus() == 1) {
                        sectsBean.addSubItem(wordBean);
                        hasVisible = true;
                    }
                }
                if (hasVisible)
                    data.add(sectsBean);
            }
        }
        adapter.setNewData(data);
        bindHeaderData();

        //比对版本号，显示是否更新
        double netVersion = sceneInfoBean.getData().getResNowVer();
        // Version check: server 1.2 against local 1.0 shows the update dialog, while an equal or
        // lower server version dismisses the loading dialog.
        localVersion = readLocalVersion();

        if (netVersion > localVersion) {
            showUpdateDialog(sceneInfoBean.getData());
        } else {
            loadingDialog4.dismiss();
        }
    }

    /**
     * 下载更新包
     */
    public final void downloadPackages(List<SceneInfoBean.DataBean.PackagesBean> packages) {
        // End of the chain: after the last package the dialog closes and updateIndex resets to 0.
        // The server version is then written to versionFile and read back into localVersion, so
        // words open without another refresh.
        if (updateIndex >= packages.size()) {
            if (updateDialog != null && updateDialog.isShowing())
                updateDialog.dismiss();
            updateIndex = 0;
            //更新本地版本号
            boolean ok = FileUtils.write(versionFile, String.valueOf(sceneData.getResNowVer()));
            if (ok) {
                localVersion = readLocalVersion();
                showToast("资源已经更新完成");
            } else {
                showToast("版本号写入失败，请重试");
            }
            return;
        }

        // Shows a one-based counter (index 0 of 3 shows 1/3) and resets the bar.
        setDownloadProgress(updateIndex, packages.size(), 0, 0);
        String remoteZipUrl = packages.get(updateIndex).getResUrl();
        // The local zip name is the MD5 of the URL; any leftover file with that name is deleted,
        // so the download starts from scratch.
        String fileName = MD5Util.MD5(remoteZipUrl) + ".zip";
        String localZipFilePath = updateDir + fileName;
        File file = new File(localZipFilePath);
        if (file.exists()) file.delete();

        // The task id is kept so the back key and onDestroy can pause this download.
        downloadTaskId = FileDownloadUtil.getInstance().startDownLoadFileSingle(remoteZipUrl, localZipFilePath, new FileDownloadUtil.FileDownLoaderCallBack() {

            @Override
            public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                setDownloadProgress(-1, 0, soFarBytes, totalBytes);
            }

            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                // Completion unzips and moves on, while an error closes the progress dialog and
                // leaves updateIndex unchanged.
                unzipPackage(task, packages);
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                showToast("资源文件下载失败，请稍后重试");
                if (updateDialog != null && updateDialog.isShowing())
                    updateDialog.dismiss();
            }
        });
    }

    /**
     * An i of -1 marks a byte-progress update: the percent is soFar / total * 100, so 512 of 2048
     * bytes gives 25. Any other i sets the package counter.
     */
    public final void setDownloadProgress(int i, int totalNumber, int soFarBytes, int totalBytes) {
        if (updateDialog != null && updateDialog.isShowing()) {
            ProgressBar progressBar = updateDialog.findViewById(R.id.progress);
            if (i != -1) {
                ((TextView) updateDialog.findViewById(R.id.tv_percent)).setText((i + 1) + "/" + totalNumber);
                progressBar.setProgress(0);
            } else {
                progressBar.setProgress((int) ((((float) soFarBytes) / totalBytes) * 100));
            }
        }
    }

    /**
     * Extracts the downloaded zip into sceneDir, then increments updateIndex and calls
     * downloadPackages again, which starts the next package or finishes. A failed unzip stops the
     * chain with updateIndex unchanged.
     */
    public final void unzipPackage(BaseDownloadTask task, List<SceneInfoBean.DataBean.PackagesBean> packages) {
        try {
            String sourceFilePath = task.getTargetFilePath();
            ZipUtils.unzipFile(sourceFilePath, sceneDir);
        } catch (Exception e) {
            showToast("文件解压失败，请稍后重试");
            loadingDialog4.dismiss();
            e.printStackTrace();
            return;
        }
        //下载下一个
        updateIndex++;
        downloadPackages(packages);
    }

    @Override
    public void onActionInfoLoaded(SceneActionInfoBean actionInfoBean) {
        actionDialog.dismiss();
        List<MultiItemEntity> infos = adapter.getData();
        // Both events are posted sticky, so they stay available to subscribers that register after
        // this point; they are posted before the learning screen starts.
        EventBus.getDefault().postSticky(new SceneActionEvent(actionInfoBean));
        EventBus.getDefault().postSticky(new SceneInfosEvent(infos));
        // pendingWordIndex must point at a word row of this same list; startWord set it before
        // sending the request.
        SceneInfoBean.DataBean.SectionsBean.WordsBean word = (SceneInfoBean.DataBean.SectionsBean.WordsBean) infos.get(pendingWordIndex);
        word.getOrder();
        long wordNumber = word.getId();
        SceneLearningActivity.start(this, sceneDir, wordNumber, pendingWordIndex, sceneData.getName(), 1);
    }

    /**
     * 从详情页面返回后，继续学习下一个单词
     */
    public final void goToNextWord(int currentPosition) {
        // Walks forward from currentPosition: a status-1 word opens, a section row recurses to the
        // next index, and the end of the list shows a toast. For example, from 3 with a section at
        // 4 and a word at 5, word 5 opens.
        int nextIndex = currentPosition + 1;
        if (nextIndex >= adapter.getData().size()) {
            showToast("已是最后一章");
            return;
        }
        MultiItemEntity sceneInfo = adapter.getData().get(nextIndex);
        if (sceneInfo instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean) {
            if (((SceneInfoBean.DataBean.SectionsBean.WordsBean) sceneInfo).getStatus() == 1) {
                startWord((SceneInfoBean.DataBean.SectionsBean.WordsBean) sceneInfo, nextIndex);
                return;
            }
        }
        if (sceneInfo instanceof SceneInfoBean.DataBean.SectionsBean) {
            goToNextWord(nextIndex);
        }
    }

    public final void startWord(SceneInfoBean.DataBean.SectionsBean.WordsBean wordsBean, int position) {
        if (wordsBean == null) {
            showToast("数据不存在");
            return;
        }
        // A position of -1 keeps the previous pendingWordIndex.
        if (position != -1) {
            pendingWordIndex = position;
        }
        setLoadingTip(null);
        actionDialog.show();
        // The action info request is answered in onActionInfoLoaded or onActionError; the study
        // record is saved without waiting for it.
        presenter.fetchSceneActionInfos(wordsBean.getId());
        saveStudyRecord(wordsBean);
    }

    @SuppressLint("CheckResult")
    public final void saveStudyRecord(SceneInfoBean.DataBean.SectionsBean.WordsBean wordsBean) {
        // The record stores the word id in sectionId and the word's section id in chapterId. If a
        // record for this scene already exists, its id is reused for the save; otherwise a new
        // record is saved. Either way, the continue row is refreshed after saving.
        SceneStudyRecord bean = new SceneStudyRecord();
        bean.workId = sceneId;
        bean.sectionId = wordsBean.getId();
        bean.chapterId = wordsBean.getSectionId();
        bean.userToken = BaseApplication.userToken;
        SceneStudyRecordUtils.queryRecord(this, sceneId)
                .as(RxLife.as(this))
                .subscribe(record -> {
                    bean.id = record.id;
                    SceneStudyRecordUtils.saveRecord(this, bean).as(RxLife.as(this)).subscribe(d -> refreshContinueLabel());
                }, e -> {
                    SceneStudyRecordUtils.saveRecord(this, bean).as(RxLife.as(this)).subscribe(d -> refreshContinueLabel());
                });
    }
}
