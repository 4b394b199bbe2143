/*
 * Lists the knowledge groups in a three-column grid and opens a detail screen for the one the user
 * taps. initView builds the grid and the adapter, and loadData asks the presenter to fetch. The
 * presenter answers through showCircleData or showError. The last response is kept in circleData,
 * and onItemClick reads the tapped group from it by position. It then starts
 * KnowledgeDetailActivity with the group, a WeChat id and a mini program path in a Bundle.
 */
package com.veldarex.client.ui.knowledgecircle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;
import com.veldarex.client.ui.knowledgecircle.detail.KnowledgeDetailActivity;

import java.io.Serializable;

public class KnowledgeCircleActivity extends BaseActivity<KnowledgeCirclePresenter> implements ItemClickListener, KnowledgeCircleConstract.View {


    @BindView(R.id.head_back)
    public TextView tvHeadback;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_right)
    public TextView tvRight;

    @BindView(R.id.head_all)
    public LinearLayout headAll;
    @BindView(R.id.tv_know_intr)
    public TextView tvKnowIntr;
    @BindView(R.id.rv_know_detail)
    public RecyclerView rvKnowDetail;

    /**
     * Created in initView, with this activity as its click listener.
     */
    public KnowCircleAdapter knowAdapter;
    /**
     * Holds the latest response, and onItemClick indexes into its group list. That only lines up
     * with the grid because the adapter is filled from the same list.
     */
    public KnowledgeCircleData circleData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledgecircle;
    }

    @Override
    public void loadData() {
        // Results come back asynchronously through showCircleData or showError, never as a return
        // value.
        presenter.fetchCircle();
    }

    @Override
    public void initView() {
        tvTitle.setText("资料圈");

        // Three columns, where each cell takes its fixed 115dp height from KnowCircleAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvKnowDetail.setLayoutManager(gridLayoutManager);
        knowAdapter = new KnowCircleAdapter(this);
        rvKnowDetail.setAdapter(knowAdapter);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public KnowledgeCirclePresenter createPresenter() {
        return new KnowledgeCirclePresenter(this);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @Override
    public void showCircleData(KnowledgeCircleData data) {
        circleData = data;
        // The presenter only forwards "success" responses, but a null body or a different message
        // is still rejected here. The field is set before the check, so it holds even a rejected
        // response.
        if (circleData == null || circleData.getData() == null || !"success".equals(data.getMsg())) {
            return;
        }
        // A null or empty group list leaves the grid, the use count and the description as they
        // were.
        if (circleData.getData().getDataGroups() != null && circleData.getData().getDataGroups().size() > 0) {
            knowAdapter.update(circleData.getData().getDataGroups());
            // The count is followed by a literal suffix, so a use count of 120 shows "120人用过".
            tvRight.setText(circleData.getData().getUseCount() + "人用过");
            tvKnowIntr.setText(circleData.getData().getDescribe());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position is sent as the analytics event's string value, for example "2" for
        // the third cell.
        MobclickAgent.onEvent(this, "know_circle_item_click", "" + position);
        Bundle bundle = new Bundle();
        // The group must be Serializable to go into the Bundle. KnowledgeDetailActivity reads it
        // back under the key "data".
        bundle.putSerializable("data", (Serializable) circleData.getData().getDataGroups().get(position));
        bundle.putString("weChatId", circleData.getData().getWx());
        bundle.putString("miniprogramPath", circleData.getData().getDataGroups().get(position).getMiniprogramPath());
        startActivity(KnowledgeDetailActivity.class, bundle);
    }
}
