/*
 * Shows a fixed, locally built list of nine tool entries in a vertical RecyclerView and reacts to
 * taps. When the base activity calls initData, initViews sets the title, builds the list through
 * createToolList, wraps it in AllToolAdapter and installs a click listener. A tap looks up the
 * tapped entry, logs an analytics event labelled with its package name string, and then hands that
 * package name to AppUtils.goRate. The back icon closes the screen, and nothing in this class
 * calls the presenter it creates.
 */
package com.veldarex.client.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.my.AllToolBean;
import com.veldarex.client.ui.my.adapter.AllToolAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllToolActivity extends BaseActivity<AllToolPresenter> implements AllToolContract.View {

    /**
     * ButterKnife fills these views from the layout, and initViews dereferences both of them, so
     * initViews must not run before binding has happened.
     */
    @BindView(R.id.rv_all_tool)
    public RecyclerView rv_all_tool;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Holds the adapter created in initViews and stays null until initData has run.
     */
    public AllToolAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_tool;
    }

    @Override
    public AllToolPresenter createPresenter() {
        return new AllToolPresenter(this);
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void initEvent() {

    }


    /**
     * Builds a new list on every call, in display order. Each entry takes a drawable, a title, a
     * subtitle, a package name string and a tag list, all read from resources, so the activity's
     * context must be ready. Most entries carry two tags, but the fifth carries three and the last
     * only one, so the adapter must cope with varying tag counts.
     */
    public final List<AllToolBean> createToolList() {
        List<AllToolBean> toolList = new ArrayList<>();
        List<String> tags1 = new ArrayList<>();
        tags1.add(getString(R.string.mine_tool_rydc_tag_1));
        tags1.add(getString(R.string.mine_tool_rydc_tag_2));
        toolList.add(new AllToolBean(R.drawable.rydc, getString(R.string.mine_tool_rydc), getString(R.string.mine_tool_rydc_sub), getString(R.string.mine_tool_rydc_package), tags1));

        List<String> tags2 = new ArrayList<>();
        tags2.add(getString(R.string.mine_tool_ytry_tag_1));
        tags2.add(getString(R.string.mine_tool_ytry_tag_2));
        toolList.add(new AllToolBean(R.drawable.ytry, getString(R.string.mine_tool_ytry), getString(R.string.mine_tool_ytry_sub), getString(R.string.mine_tool_ytry_package), tags2));


        List<String> tags3 = new ArrayList<>();
        tags3.add(getString(R.string.mine_tool_ytyy_tag_1));
        tags3.add(getString(R.string.mine_tool_ytyy_tag_2));
        toolList.add(new AllToolBean(R.drawable.ytyy, getString(R.string.mine_tool_ytyy), getString(R.string.mine_tool_ytyy_sub), getString(R.string.mine_tool_ytyy_package), tags3));

        List<String> tags4 = new ArrayList<>();
        tags4.add(getString(R.string.mine_tool_hydc_tag_1));
        tags4.add(getString(R.string.mine_tool_hydc_tag_2));
        toolList.add(new AllToolBean(R.drawable.hydc, getString(R.string.mine_tool_hydc), getString(R.string.mine_tool_hydc_sub), getString(R.string.mine_tool_hydc_package), tags4));

        List<String> tags5 = new ArrayList<>();
        tags5.add(getString(R.string.mine_tool_ytyh_tag_1));
        tags5.add(getString(R.string.mine_tool_ytyh_tag_2));
        tags5.add(getString(R.string.mine_tool_ytyh_tag_3));
        toolList.add(new AllToolBean(R.drawable.ytyh, getString(R.string.mine_tool_ytyh), getString(R.string.mine_tool_ytyh_sub), getString(R.string.mine_tool_ytyh_package), tags5));


        List<String> tags6 = new ArrayList<>();
        tags6.add(getString(R.string.mine_tool_ytys_tag_1));
        tags6.add(getString(R.string.mine_tool_ytys_tag_2));
        toolList.add(new AllToolBean(R.drawable.ytys, getString(R.string.mine_tool_ytys), getString(R.string.mine_tool_ytys_sub), getString(R.string.mine_tool_ytys_package), tags6));


        List<String> tags7 = new ArrayList<>();
        tags7.add(getString(R.string.mine_tool_ytpte_tag_1));
        tags7.add(getString(R.string.mine_tool_ytpte_tag_2));
        toolList.add(new AllToolBean(R.drawable.ytpte, getString(R.string.mine_tool_ytpte), getString(R.string.mine_tool_ytpte_sub), getString(R.string.mine_tool_ytpte_package), tags7));


        List<String> tags8 = new ArrayList<>();
        tags8.add(getString(R.string.mine_tool_ysdc_tag_1));
        tags8.add(getString(R.string.mine_tool_ysdc_tag_2));
        toolList.add(new AllToolBean(R.drawable.ysdc, getString(R.string.mine_tool_ysdc), getString(R.string.mine_tool_ysdc_sub), getString(R.string.mine_tool_ysdc_package), tags8));


        List<String> tags9 = new ArrayList<>();
        tags9.add(getString(R.string.mine_tool_ptedc_tag_1));
        toolList.add(new AllToolBean(R.drawable.ptedc, getString(R.string.mine_tool_ptedc), getString(R.string.mine_tool_ptedc_sub), getString(R.string.mine_tool_ptedc_package), tags9));

        return toolList;
    }

    public final void initViews() {
        tvTitle.setText(getString(R.string.mine_more_tool));
        // A LinearLayoutManager with default arguments lays the rows out vertically, one row per
        // entry.
        rv_all_tool.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllToolAdapter(createToolList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so this reads from the
                // adapter that raised the click. The cast holds because only AllToolBean items are
                // supplied.
                AllToolBean allToolBean = (AllToolBean) adapter.getItem(position);
                // A position with no item returns early, so neither the event nor the goRate call
                // runs.
                if (allToolBean == null) {
                    return;
                }
                // Records the Umeng event with the package name as its label, before control
                // leaves for goRate.
                MobclickAgent.onEvent(getContext(), "app_tool_click", allToolBean.getPackageName());
                AppUtils.goRate(AllToolActivity.this, allToolBean.getPackageName());

            }
        });
        // The adapter is set last, so the click listener is already in place when rows first
        // appear.
        rv_all_tool.setAdapter(adapter);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only iv_left is bound to this handler, so every call it receives passes the check and
        // closes the activity.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
