/*
 * Lists classroom entries from the point-map request with type 2 in a RecyclerView and opens
 * DialogueStationActivity for a tapped entry. initView builds the list with an empty
 * ClassRoomAdapter and its child-click listener, initEvent asks ClassRoomPresenter for the data,
 * and showPointMap stores the response in mapBean and appends its items to the adapter.
 */
package com.veldarex.client.ui.dialogue.classroom;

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
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.ui.dialogue.dialoguestation.DialogueStationActivity;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class ClassRoomActivity extends BaseActivity<ClassRoomPresenter> implements ClassRoomConstract.View {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.iv_left2)
    public ImageView ivLeft2;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.head_all)
    public LinearLayout headAll;
    @BindView(R.id.head_container)
    public RelativeLayout headContainer;
    @BindView(R.id.rl_classRoom)
    public RecyclerView rlClassRoom;
    /**
     * Starts empty; items come only from showPointMap's addData.
     */
    public ClassRoomAdapter adapter;
    public PointMapBean mapBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom;
    }

    @Override
    public void initEvent() {
        presenter.loadClassRoom(2);
    }

    @Override
    public void initView() {
        tvTitle.setText("课堂目录");
        rlClassRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassRoomAdapter(new ArrayList<>());
        rlClassRoom.setAdapter(adapter);
        // Fires for the rl_item_all child that ClassRoomAdapter registers in convert; i is the
        // adapter position, used as the index into mapBean's data with type 2. Before the first
        // response mapBean is null and the list is empty, so there is no row to tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mapBean);
                bundle.putInt("type", 2);
                bundle.putInt("index", i);
                openActivity(DialogueStationActivity.class, bundle);
            }
        });
    }

    @Override
    public ClassRoomPresenter createPresenter() {
        return new ClassRoomPresenter(this);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showPointMap(PointMapBean bean) {
        mapBean = bean;
        // addData appends rather than replaces; because the adapter starts empty, positions line
        // up with bean.getData() indices.
        adapter.addData(bean.getData());
    }


    @OnClick({R.id.tv_headback, R.id.iv_left2})
    public void onViewClicked() {
        finish();
    }
}
