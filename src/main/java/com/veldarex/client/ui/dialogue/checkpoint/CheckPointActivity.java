/*
 * Shows the spoken-practice map of areas (type 1 of the point-map request), lets the user pick an
 * area and opens DialogueStationActivity for it. initView builds the loading dialog, initEvent
 * shows it and asks CheckPointPresenter for the map, and the presenter answers through
 * showPointMap or showError, both of which dismiss it. showPointMap stores the response in mapBean
 * and wires the map view's tap callback; that callback and the start button share selectIndex and
 * selectedView to track the current area. onResume reloads the map once a first response exists,
 * so progress counts refresh after returning from a station.
 */
package com.veldarex.client.ui.dialogue.checkpoint;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.ui.dialogue.dialoguestation.DialogueStationActivity;
import com.veldarex.client.utils.ShowDialogUtils;
import com.veldarex.client.widgets.checkpoint.CheckPointView;
import com.veldarex.client.widgets.checkpoint.CheckpointMapView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 口语驿站
 */
public class CheckPointActivity extends BaseActivity<CheckPointPresenter> implements CheckPointConstract.View {
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.point_map)
    public CheckpointMapView pointMap;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    /**
     * Created in initView; initEvent, showError and showPointMap all dereference it, so initView
     * must run before any of them.
     */
    public LoadingDialog loadingDialog;
    /**
     * Last map response; null until the first successful load, which gates the reload in onResume
     * and is what the start button and tap callback read.
     */
    public PointMapBean mapBean;
    /**
     * Index into mapBean's data of the chosen area; -1 means none, which makes the start button
     * show a toast instead of navigating.
     */
    public int selectIndex = -1;
    /**
     * Map item currently expanded by a tap, kept so it can be collapsed when another item is
     * tapped.
     */
    public CheckPointView selectedView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_point;
    }

    @Override
    public void initEvent() {
        loadingDialog.show();
        // The argument 1 selects the check-point map; the same value is passed as "type" when
        // opening the station.
        presenter.loadCheckPoints(1);
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getContext());
        loadingDialog = createLoadingDialog();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public CheckPointPresenter createPresenter() {
        return new CheckPointPresenter(this);
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload until a first map has arrived, so a resume before the initial response
        // does not send a second request alongside initEvent's.
        if (mapBean != null) {
            presenter.loadCheckPoints(1);
        }
    }

    @Override
    public void showPointMap(PointMapBean bean) {
        loadingDialog.dismiss();
        mapBean = bean;
        // A tap on a collapsed item selects and expands it; a tap on an already expanded item acts
        // like the start button for that index.
        pointMap.setCallback(new CheckpointMapView.ClickItemCallback() {
            @Override
            public void onItemClick(CheckPointView view, int index) {
                if (!view.expanded) {
                    // Collapse the previous selection only when a different item is tapped and it
                    // is still expanded; selectedView is null before the first tap.
                    if (selectIndex != index) {
                        if (selectedView != null) {
                            if (selectedView.expanded) {
                                selectedView.collapse();
                            }
                        }
                    }
                    selectIndex = index;
                    view.expand();
                    selectedView = view;
                } else {
                    // An area with a total of 0 gets a tip dialog rather than navigation.
                    if (mapBean.getData().get(index).getTotal() == 0) {
                        ShowDialogUtils.showTips(getContext(), "内容即将上线，敬请期待~");
                    } else {
                        // The station receives the whole map, type 1 and the tapped index under
                        // the keys "data", "type" and "index".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", mapBean);
                        bundle.putInt("type", 1);
                        bundle.putInt("index", index);
                        openActivity(DialogueStationActivity.class, bundle);
                    }
                }

            }
        });
        // Preselect the first area that still has unfinished items
        if (selectIndex == -1) {
            // Runs only while nothing is selected, so a reload from onResume keeps the user's
            // choice; e.g. done/total of 5/5 then 2/6 selects index 1, and if every area is
            // complete selectIndex stays -1.
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getTotal() > bean.getData().get(i).getDone()) {
                    selectIndex = i;
                    break;
                }
            }
        }
        pointMap.setSelectIndex(selectIndex);
        pointMap.setPoints(bean.getData());
    }


    @OnClick({R.id.iv_close, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_start:
                // Uses the same total-0 check and bundle as a second tap on an expanded map item.
                if (selectIndex != -1) {

                    if (mapBean.getData().get(selectIndex).getTotal() == 0) {
                        ShowDialogUtils.showTips(getContext(), "内容即将上线，敬请期待~");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", mapBean);
                        bundle.putInt("type", 1);
                        bundle.putInt("index", selectIndex);
                        openActivity(DialogueStationActivity.class, bundle);
                    }
                } else {
                    showToast("请先选择一个地区");
                }
                break;
        }
    }
}
