/*
 * Shows one section of a point map and its stations. The section list, type and starting index
 * come from the launching intent. The presenter fetches the current section's stations, and they
 * arrive in showStationList to fill the header, the progress counters and the list. sectionIndex
 * picks the section in pointMap and stationIndex the station last opened. Both change as the user
 * pages through sections or as EventBus events arrive. The unlocked flag is derived from progress
 * in showStationList and clearanceNext, and it decides whether iv_next may move to the next
 * section.
 */
package com.veldarex.client.ui.dialogue.dialoguestation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.ClearanceEvent;
import com.veldarex.client.event.GoNextEvent;
import com.veldarex.client.event.NextSceneEvent;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.module.dialogue.StationListBean;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.utils.ShowDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogueStationActivity extends BaseActivity<DialogueStationPresenter>implements DialogueStationConstract.View {


    public ImageView ivPic;
    public ImageView ivLeft;
    public TextView tvHeadback;
    public RelativeLayout headContainer;
    public LinearLayout headAll;
    public RecyclerView rvStation;
    public LinearLayout rlTop;
    public TextView tvStudyNum;
    public TextView tvStudyTotal;
    public TextView tvStudyCl;
    public ImageView ivLast;
    public ImageView ivNext;
    public LinearLayout rlMenu;
    public ImageView ivLeft2;
    public ImageView ivRight;
    public TextView tvTitle;
    public TextView tvDesc;
    public TextView tvAdress;
    /**
     * The section list passed as the "data" extra. showStationList and clearanceNext write done
     * and total counts back into its entries, so later checks read those updated counts.
     */
    public PointMapBean pointMap;
    /**
     * Type 2 always counts as unlocked and never shows the clearance dialog; the type also picks
     * the header background.
     */
    public int type = 1;
    /**
     * Index into pointMap.getData() of the section being shown.
     */
    public int sectionIndex;
    public StationListAdapter adapter;
    //是否解锁下一个章节
    public boolean unlocked = false;

    /**
     * Adapter position of the station last opened, which clearanceNext checks to see whether that
     * station was already complete.
     */
    public int stationIndex = 0;

    @Override
    public DialogueStationPresenter createPresenter() {
        return new DialogueStationPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialogue_station;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        type = getIntent().getIntExtra("type", 1);
        sectionIndex = getIntent().getIntExtra("index", 0);
        if (type == 1) {
            rlTop.setBackgroundResource(R.drawable.bg_dialogue_station_type2);
        } else {
            rlTop.setBackgroundResource(R.drawable.bg_dialogue_station_type1);
        }
        // Assumes the intent carries extras with a PointMapBean under "data"; sectionIndex must be
        // a valid index into its list.
        pointMap = (PointMapBean) getIntent().getExtras().getSerializable("data");
        // Starts empty and is filled when showStationList receives the fetched stations.
        adapter = new StationListAdapter(new ArrayList<>());

        ImageLoader.getInstance().loadImage(ivPic, pointMap.getData().get(sectionIndex).getImg());

        rvStation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStation.setAdapter(adapter);
        presenter.loadStations(pointMap.getData().get(sectionIndex).getId());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Records the tapped position so that a later ClearanceEvent checks this station
                // and the row stays underlined.
                adapter.setSelectedPosition(position);
                stationIndex = position;
                Bundle bundle = new Bundle();
                bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, adapter.getItem(position).getId());
                bundle.putBoolean("complete", adapter.getItem(position).isComplete());
                openActivity(DialogueListActivity.class, bundle);
            }
        });

    }

    /**
     * A station opened while still incomplete counts as newly done. The section is not the last
     * one. For example, done 4 of total 5 gives actDone 5, which reaches the total. The section is
     * then stored as 5 done, and if the next section has a non-zero total and the type isn't 2, it
     * unlocks and shows the clearance dialog for that section. Below the total nothing is written
     * back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearanceNext(ClearanceEvent event) {
        if (MyApplication.hasToken()&&pointMap.getData() != null && adapter.getData() != null) {
            // Keeps sectionIndex + 1 inside the list before the next section is read.
            if (sectionIndex != pointMap.getData().size() - 1) {
                if (!adapter.getItem(stationIndex).isComplete()) {
                    int actDone = pointMap.getData().get(sectionIndex).getDone() + 1;
                    if (actDone >= pointMap.getData().get(sectionIndex).getTotal()) {
                        pointMap.getData().get(sectionIndex).setDone(actDone);
                        if (pointMap.getData().get(sectionIndex + 1).getTotal() != 0 && type != 2) {
                            unlocked = true;
                            ShowDialogUtils.showClearanceDialog(getActivity(), pointMap.getData().get(sectionIndex + 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Advances one section. If that section's stored total is 0, it only shows a tip and loads
     * nothing, but sectionIndex stays advanced. At the last section it shows a toast.
     */
    public final void goNextSection() {
        if (sectionIndex < pointMap.getData().size() - 1) {
            sectionIndex++;

            if (pointMap.getData().get(sectionIndex).getTotal() == 0) {
                ShowDialogUtils.showTips(getActivity(), "内容即将上线，敬请期待~");
            } else {
                stationIndex = 0;
                presenter.loadStations(pointMap.getData().get(sectionIndex).getId());

            }
        } else {
            showToast("已经到头了");
        }
    }

    /**
     * As a sticky subscriber it also receives an event posted before registration. It finds the
     * station whose id matches the event, then opens the station after it. An unknown id does
     * nothing, and the last station only shows a toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void findNextSection(NextSceneEvent event) {
        List<StationListBean.DataBean> list = adapter.getData();
        int index = -1;

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (event.getId() == list.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        }
        StationListBean.DataBean dataBean = null;
        if (index != -1) {
            if (index+1<list.size()) {
                dataBean = list.get(index+1);
            }else {
                showToast("已是最后一首");

            }
        }
        if (dataBean != null) {
            adapter.setSelectedPosition(index+1);
            stationIndex = index+1;
            Bundle bundle = new Bundle();
            bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, dataBean.getId());
            bundle.putBoolean("complete", dataBean.isComplete());
            openActivity(DialogueListActivity.class, bundle);
        }
    }

    /**
     * Moves to the next section like goNextSection but without the zero-total check, so the fetch
     * runs even for an empty section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goNext(GoNextEvent event) {
        if (sectionIndex < pointMap.getData().size() - 1) {
            sectionIndex++;
            stationIndex = 0;
            presenter.loadStations(pointMap.getData().get(sectionIndex).getId());
        } else {
            showToast("已经到头了");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that completion changes made in DialogueListActivity show in
        // the list and counters.
        if (adapter.getData() != null) {
            presenter.loadStations(pointMap.getData().get(sectionIndex).getId());
        }
    }

    /**
     * Handles the previous-section, back and next-section buttons. Moving a section resets
     * stationIndex to 0 because positions belong to the old list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                if (sectionIndex > 0) {
                    sectionIndex--;
                    stationIndex = 0;
                    presenter.loadStations(pointMap.getData().get(sectionIndex).getId());
                } else {
                    showToast("已经到头了");
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_next:
                // While locked, advancing is allowed only if every station in the latest response
                // is complete. If no response has arrived yet, the tap does nothing.
                if (!unlocked) {
                    if (stationList != null && stationList.getData() != null) {
                        boolean allcomplete = true;
                        for (int i = 0; i < stationList.getData().size(); i++) {
                            if (!stationList.getData().get(i).isComplete()) {
                                allcomplete = false;
                                break;
                            }
                        }
                        if (allcomplete) {
                            goNextSection();
                        } else {
                            showToast("您还未解锁下一章节");
                        }
                    }
                } else {
                    goNextSection();
                }

                break;

        }
    }

    /**
     * Latest fetched response, kept for the iv_next completeness check.
     */
    public StationListBean stationList;

    @Override
    public void showStationList(StationListBean investBean) {
        stationList = investBean;
        tvDesc.setText(pointMap.getData().get(sectionIndex).getDesc());
        tvAdress.setText(pointMap.getData().get(sectionIndex).getName());
        tvTitle.setText(pointMap.getData().get(sectionIndex).getTitle());
        int doneCount = 0;
        for (int i = 0; i < investBean.getData().size(); i++) {
            if (investBean.getData().get(i).isComplete()) {
                doneCount++;
            }
        }
        pointMap.getData().get(sectionIndex).setDone(doneCount);
        pointMap.getData().get(sectionIndex).setTotal(investBean.getData().size());
        tvStudyTotal.setText("/" + investBean.getData().size());
        tvStudyNum.setText("" + doneCount);
        ImageLoader.getInstance().loadImage(ivPic, pointMap.getData().get(sectionIndex).getImg());
        if (type == 2||doneCount>=investBean.getData().size()) {
            unlocked = true;
        }else {
            unlocked = false;
        }
        // Replaces the whole list. The adapter's selectedPosition is not reset here.
        adapter.setNewData(investBean.getData());

    }
}
