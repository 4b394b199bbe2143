/*
 * Shows the user's own dubbing works as a paged list with pull-to-refresh, and lets each work be
 * shared, opened or downloaded. Pages of 20 come from UserRecordPresenter through showRecords or
 * onRecordsLoadFailed. The page and noMoreData fields carry paging state between those callbacks.
 * A click stores currentBean and sharePosition for later use by the download path and showResult.
 * A download reuses one progress dialog across checkPermissionAndDownload, downloadVideo and
 * addWatermark, which burns in a logo with FFmpeg and publishes the result.
 */
package com.veldarex.client.ui.my.userrecord;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.veldarex.client.R;
import com.veldarex.client.event.DelRecordEvent;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.module.user.UserRecordBean;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.utils.FFmpegCommands;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.LoadMoreRecyclerOnScrollListener;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordConstract.View, ItemClickListener {

    /**
     * Filled and cleared by UserRecordActivity_ViewBinding, so these fields are null after unbind.
     */
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public RecyclerView rvRecord;
    public ImageView ivEmpty;
    public PtrClassicFrameLayout ptrframe;

    public UserRecordAdapter adapter;
    /**
     * Next page number to request. It starts at 1 and advances only after a non-empty page
     * arrives.
     */
    public int page = 1;
    /**
     * Set once a page comes back empty; it stops load-more until a refresh resets it.
     */
    public boolean noMoreData = false;
    /**
     * Row whose share button was pressed last, or -1 before any share; showResult removes that
     * row.
     */
    public int sharePosition = -1;
    /**
     * Item from the latest click. downloadVideo builds its URL and file names from it, so an item
     * must be clicked first.
     */
    public UserRecordBean.DataBean currentBean;
    /**
     * Created anew for each download and shared by the download and watermark phases.
     */
    public DownloadProgressDialog downloadProgressDialog;


    @Override
    public void showFailure(String info) {
        showToast(info);
    }

    @Override
    public void initView() {
        tvTitle.setText("我的作品");
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserRecordAdapter(this);
        rvRecord.setAdapter(adapter);
        // Load-more asks for 20 items of the current page; once the end of the list is reached it
        // does nothing.
        rvRecord.addOnScrollListener(new LoadMoreRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!noMoreData)
                    presenter.loadRecords(20, page);
            }
        });
        setupPtrFrame();
    }

    /**
     * Runs on the main thread and passes the deleted record's id to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delMyRecord(DelRecordEvent event) {
        presenter.deleteRecord(event.getRecordId());
    }


    public final void checkPermissionAndDownload() {
        // downloadVideo runs only once both storage permissions are granted; a refusal shows a
        // toast instead.
        PermissionHelper.runOnPermissionGranted(UserRecordActivity.this, this::downloadVideo, () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public final void setupPtrFrame() {
        ptrframe.setResistance(1.7f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        final MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvRecord, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page 1 and clears the end-of-list flag so load-more works
                // again.
                page = 1;
                noMoreData = false;
                presenter.loadRecords(20, page);
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The first load is an automatic refresh 100 ms after setup. The null check covers a frame
        // that unbind has already cleared in that time.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                PtrFrameLayout ptrframe = UserRecordActivity.this.ptrframe;
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);
    }


    public final void showDownloadDialog() {
        downloadProgressDialog = new DownloadProgressDialog(this);
        downloadProgressDialog.show();
        downloadProgressDialog.setTip(getString(R.string.download_ing_tip));
        // The back key can cancel the dialog, but taps outside it do not.
        downloadProgressDialog.setCancelable(true);
        downloadProgressDialog.setCanceledOnTouchOutside(false);
    }

    public final void downloadVideo() {
        // With an id of 42 this gives video_42.mp4 for the download and video_42_mark.mp4 for the
        // watermarked copy, both in the download directory.
        final String videoPath = Constants.getDownloadPath() + "video_" + currentBean.getId() + ".mp4";
        final String markedVideoPath = Constants.getDownloadPath() + "video_" + currentBean.getId() + "_mark.mp4";
        // Any earlier raw file is removed so the download starts fresh.
        FileUtils.deleteFile(videoPath);
        showDownloadDialog();
        DownloadUtil.download(currentBean.getUserVideoUrl(), videoPath, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final int progress) {
                // Each callback is posted through a view so the dialog and toast work runs on the
                // UI thread.
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadProgressDialog.isShowing()) {
                            downloadProgressDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String errorInfo) {
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(errorInfo);
                        downloadProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        // The watermark step reads the file from videoPath, not from the
                        // callback's path argument. The dialog stays open into the watermark
                        // phase.
                        addWatermark(videoPath, markedVideoPath);
                    }
                });

            }
        }, false);

    }

    @Override
    public void onRecordsLoadFailed(String info) {
        // Stops the refresh spinner. page and noMoreData are left unchanged, so the next scroll
        // retries the same page.
        ptrframe.refreshComplete();
        showToast(info);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back button handler, wired to iv_left by the view binding.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public UserRecordPresenter createPresenter() {
        return new UserRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userrecord;
    }

    @Override
    public void setListeners() {

    }

    public final void addWatermark(final String path, final String outPath) {
        // The logo is copied from a bundled resource into the download directory once, then reused
        // while that file exists.
        final String watermarkPngFilePath = Constants.getDownloadPath() + "img_logo_shuiyin.png";
        InputStream is = UserRecordActivity.class.getResourceAsStream("/assets/picture/logo_shuiyin.png");
        // Removes an older watermarked copy so FFmpeg writes a new output.
        FileUtils.deleteFile(outPath);
        if (!new File(watermarkPngFilePath).exists()) {
            try {
                byte[] imgData = FileUtils.InputStreamToByte(is);
                FileUtils.writetoSDCard(imgData, watermarkPngFilePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String[] commandVideo = FFmpegCommands.addWaterMark(path, watermarkPngFilePath, outPath);
        try {
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(commandVideo)
                    .subscribe(new RxFFmpegSubscriber() {
                        @Override
                        public void onFinish() {
                            downloadProgressDialog.dismiss();
                            ToastUtil.showToastShort(activity, R.string.download_success_tip);
                            // On success the raw download is deleted, leaving only the marked
                            // copy. That copy is added to the media store and announced to the
                            // media scanner.
                            FileUtils.deleteFile(path);
                            FileUtils.insertVideoToMediaStore(activity, outPath);
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outPath)));
                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {
                            if (downloadProgressDialog.isShowing()) {
                                // The tip switches from downloading to composing, and FFmpeg
                                // progress now drives the bar.
                                downloadProgressDialog.setTip(getString(R.string.compose_ing_tip));
                                downloadProgressDialog.setProgress(progress);
                            }
                        }

                        @Override
                        public void onCancel() {
                            downloadProgressDialog.dismiss();
                        }

                        @Override
                        public void onError(String message) {
                            showToast(message);
                            downloadProgressDialog.dismiss();
                            LogUtil.d("extractVideo", "onFailure:" + message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showResult(BaseData baseData) {
        // The bounds check stops a stale index from removing past the end after the list has
        // shrunk, for example after a refresh.
        if (sharePosition != -1 && adapter.getDataList().size() > sharePosition) {
            adapter.remove(sharePosition);
        }
    }

    @Override
    public void showRecords(UserRecordBean dataBean) {
        ptrframe.refreshComplete();
        // Null, missing or empty data all mean the end of the list. On page 1 this clears the list
        // and shows the empty image.
        if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 0) {
            // Page 1 replaces the list and later pages append. For example, a refresh that returns
            // 20 items moves page to 2, so the next load-more asks for page 2.
            if (page == 1) {
                ivEmpty.setVisibility(View.GONE);
                adapter.update(dataBean.getData());

            } else {
                adapter.addAll((Collection) dataBean.getData());
            }
            page++;
        } else {
            if (page == 1) {
                adapter.clear();
                ivEmpty.setVisibility(View.VISIBLE);
            }
            noMoreData = true;
        }
    }


    @Override
    public void onItemClick(View view, int i) {
        // The item is remembered on every click, before the view id is checked.
        currentBean = adapter.getDataList().get(i);
        switch (view.getId()) {
            case R.id.iv_share:
                sharePosition = i;

                // The share link points at the work's page by id. The message starts with the
                // shared nickname set by the nickname screen.
                ShowPopWinowUtil.showShareLinkAndMore(UserRecordActivity.this, BaseHttpUrl.BaseURL.baseUrl + "appPage/share/shareWorks.html?wid=" + currentBean.getId(), currentBean.getTitle(),
                        Constants.User.nickName + "分享了一个超棒的配音作品，距离声优的境界就差你一个鼓励了，康康？", currentBean.getId(), currentBean.getUserVideoUrl(), new ShowPopWinowUtil.onDownloadMyVideoListener() {

                    @Override
                    public void onDownloadMyVideoClick(String channel, int channelIvresid) {
                        // Choosing download leads to the permission check and then to downloading
                        // currentBean.
                        checkPermissionAndDownload();
                    }
                });
                break;
            case R.id.srl_my_user_work:
                // The event is posted as sticky before the new screen opens, so a subscriber that
                // registers there still receives the work's id.
                EventBus.getDefault().postSticky(new DubWorkListDataEvent(currentBean.getId(), 0, true));
                openActivity(DubFailarmyWorkListActivity.class);
                break;

        }
    }
}
