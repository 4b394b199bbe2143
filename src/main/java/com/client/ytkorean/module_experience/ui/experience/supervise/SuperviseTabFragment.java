/*
 * Shows the class schedule as a list of titles with a row of up to six radio-button tabs that jump
 * to sections. setData maps each navigation entry to the adapter index of its title, builds the
 * list adapter and scroll listener, then labels and wires the tabs. A tap calls scrollToPosition,
 * which brings the target row to the top directly or, for a row below the visible range, in two
 * steps finished inside the scroll listener through targetPosition and pendingScroll. While
 * scrolling, the same listener checks the tab whose stored title id the first visible row's id has
 * reached.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.client.ytkorean.module_experience.ui.experience.supervise.adapter.SuperviseTabAdapter;
import com.client.ytkorean.module_experience.widgets.MyRecycle;
import com.dreamliner.rvhelper.adapter.BaseDataAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.ytejapanese.client.module_experience.R;

import java.util.ArrayList;
import java.util.List;

public class SuperviseTabFragment extends BaseFragment<DPresenter> implements DConstract.View {

    public MyRecycle rvTabClass;
    public RadioButton rbTab1;
    public RadioButton rbTab2;
    public RadioButton rbTab3;
    public RadioButton rbTab4;
    public RadioButton rbTab5;
    public RadioButton rbTab6;
    public ImageView ivRb6;
    public ImageView ivRb5;
    /**
     * Despite the names, tab1Position to tab6Position hold each navigation entry's title id, not
     * an adapter index; they are the thresholds the scroll listener compares title ids against,
     * and stay 0 for tabs without an entry.
     */
    public int tab1Position;
    public int tab2Position;
    public int tab3Position;
    public int tab4Position;
    public int tab5Position;
    public int tab6Position;
    /**
     * Adapter index of the last tab target, read by the scroll listener when pendingScroll is set.
     */
    public int targetPosition;

    /**
     * Adapter index of the title row that each navigation entry points at, in entry order; rebuilt
     * by setData.
     */
    public List< Integer > tabPositions = new ArrayList <>();

    public boolean pendingScroll;    // 标记是否需要二次滚动
    /**
     * The data last handed over. The pager makes this page's view at its first layout, which the
     * data can precede: initView then shows it.
     */
    public ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean classData;
    public  RadioGroup rgTab;

    public static SuperviseTabFragment newInstance() {
        Bundle args = new Bundle();
        SuperviseTabFragment fragment = new SuperviseTabFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise_tab;
    }

    @Override
    public void initView(View view) {
        ExpandableViewHoldersUtil.getInstance().getKeepOneHolder().setKeepOne(false);
        ExpandableViewHoldersUtil.getInstance().init();
        ((FrameLayout.LayoutParams) rgTab.getLayoutParams()).setMargins(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), 0);
        if (classData != null) {
            setData(classData);
        }
    }

    @Override
    public void showLoading() {

    }

    public void setData(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean superviseViewBean) {
        classData = superviseViewBean;
        // rvTabClass being null marks a call made before the view is bound.
        if (rvTabClass == null) {
            return;
        }
        tabPositions.clear();
        // Example: navigation title ids [7, 12, 20] against title ids [5, 7, 9, 12, 20] give
        // tabPositions [1, 3, 4]; an id matching no title keeps its default 0, so that tab scrolls
        // to the first row, and the first match wins when ids repeat.
        for (int i = 0; i < superviseViewBean.getSuperviseNavigationDomains().size(); i++) {
            tabPositions.add(0);
            for (int j = 0; j < superviseViewBean.getTitleDomainList().size(); j++) {
                if (superviseViewBean.getSuperviseNavigationDomains().get(i).getTitleId() == superviseViewBean.getTitleDomainList().get(j).getId()) {
                    tabPositions.set(i, j);
                    break;
                }
            }
        }
        setupTabAdapter(superviseViewBean.getTitleDomainList());
        setupNavTabs(superviseViewBean.getSuperviseNavigationDomains());
    }

    public final void setupNavTabs(List <ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean> superviseNavigationDomains) {
        // Button n reads entry n-1 of tabPositions. Buttons 4 to 6 do nothing without their entry;
        // with 4 or 5 entries the buttons past them are hidden below.
        rbTab1.setOnClickListener(v -> {
            scrollToPosition(tabPositions.get(0));
        });
        rbTab2.setOnClickListener(v -> {
            scrollToPosition(tabPositions.get(1));
        });
        rbTab3.setOnClickListener(v -> {
            scrollToPosition(tabPositions.get(2));
        });
        rbTab4.setOnClickListener(v -> {
            if (tabPositions.size() > 3) {
                scrollToPosition(tabPositions.get(3));
            }
        });
        rbTab5.setOnClickListener(v -> {
            if (tabPositions.size() > 4) {
                scrollToPosition(tabPositions.get(4));
            }
        });
        rbTab6.setOnClickListener(v -> {
            if (tabPositions.size() > 5) {
                scrollToPosition(tabPositions.get(5));
            }
        });
        // Only counts of 4 and 5 change visibility: 4 hides tabs 5 and 6, 5 hides tab 6; the image
        // view before a hidden tab is made INVISIBLE so it still takes space, while later ones are
        // GONE. Other counts leave the layout as inflated.
        switch (superviseNavigationDomains.size()) {
            case 4:
                ivRb5.setVisibility(View.INVISIBLE);
                ivRb6.setVisibility(View.GONE);
                rbTab5.setVisibility(View.GONE);
                rbTab6.setVisibility(View.GONE);
                break;
            case 5:
                ivRb6.setVisibility(View.INVISIBLE);
                rbTab6.setVisibility(View.GONE);
                break;
        }
        // Labels each button and records its title id as its scroll threshold; entries beyond the
        // sixth are ignored.
        for (int i = 0; i < superviseNavigationDomains.size(); i++) {
            if (i == 0) {
                rbTab1.setText(superviseNavigationDomains.get(i).getName());
                tab1Position = superviseNavigationDomains.get(i).getTitleId();
            } else if (i == 1) {
                rbTab2.setText(superviseNavigationDomains.get(i).getName());
                tab2Position = superviseNavigationDomains.get(i).getTitleId();
            } else if (i == 2) {
                rbTab3.setText(superviseNavigationDomains.get(i).getName());
                tab3Position = superviseNavigationDomains.get(i).getTitleId();
            } else if (i == 3) {
                rbTab4.setText(superviseNavigationDomains.get(i).getName());
                tab4Position = superviseNavigationDomains.get(i).getTitleId();
            } else if (i == 4) {
                rbTab5.setText(superviseNavigationDomains.get(i).getName());
                tab5Position = superviseNavigationDomains.get(i).getTitleId();
            } else if (i == 5) {
                rbTab6.setText(superviseNavigationDomains.get(i).getName());
                tab6Position = superviseNavigationDomains.get(i).getTitleId();
            }
        }
    }
    /**
     * 点击 Tab 时滚动 RecyclerView 到对应位置，保证目标位置始终在屏幕顶部
     *
     * @param position 目标数据位置（RecyclerView 的 adapter position）
     */
    public void scrollToPosition(int position) {
        // Stored for the scroll listener's second step in the out-of-range case.
        targetPosition = position;
        RecyclerView.LayoutManager layoutManager = rvTabClass.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            if (position <= firstVisiblePos) {
                // 目标位置在第一项或在可见区域上方，直接滚动到该位置
                rvTabClass.scrollToPosition(position);

            } else if (position <= lastVisiblePos) {
                // 目标位置在当前可见范围内，计算该 item 相对顶部的偏移量
                // 目标偏移：目标 item 的 top 应该为 0，即让它处于 RecyclerView 的顶部
                int top = rvTabClass.getChildAt(position - firstVisiblePos).getTop();
                // Example: first visible 3, target 5 gives child index 2; if its top is 240 px,
                // the list scrolls down by 240 px.
                rvTabClass.scrollBy(0, top);

            } else {
                // 目标位置超出当前可见区域，则先滚动到该位置，标记需要二次滚动调整位置
                rvTabClass.scrollToPosition(position);
                // Scrolling to a row below the view only brings it in at the bottom edge, so the
                // scroll this triggers lets onScrolled finish by lifting the row to the top.
                pendingScroll = true;
            }
        }
    }

    /**
     * 设置 Tab 区域的 RecyclerView 及滚动监听
     */
    public final void setupTabAdapter(List <ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean> titles) {
        // The listener keeps titles from this call and reads the tab threshold fields at the
        // moment it runs.
        BaseDataAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean, BaseViewHolder> superviseTabAdapter = new SuperviseTabAdapter();
        rvTabClass.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTabClass.setAdapter(superviseTabAdapter);
        superviseTabAdapter.update(titles);
        rvTabClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // NO_POSITION (-1) occurs when no row is laid out, as with an empty list, and
                    // would be an invalid index into titles.
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Checks run from tab 6 down, so the highest threshold reached wins; tabs 5
                    // and 6 count only when their threshold is non-zero. Example with tab2Position
                    // 12, tab3Position 20, tab4Position 30: a first visible id of 15 checks tab 2.
                    // This acts as a range lookup when title ids grow down the list.
                    if (titles.get(firstVisibleItemPosition).getId() >= tab6Position && tab6Position != 0) {
                        rbTab6.setChecked(true);
                    } else if (titles.get(firstVisibleItemPosition).getId() >= tab5Position && tab5Position != 0) {
                        rbTab5.setChecked(true);
                    } else if (titles.get(firstVisibleItemPosition).getId() >= tab4Position) {
                        rbTab4.setChecked(true);
                    } else if (titles.get(firstVisibleItemPosition).getId() >= tab3Position) {
                        rbTab3.setChecked(true);
                    } else if (titles.get(firstVisibleItemPosition).getId() >= tab2Position) {
                        rbTab2.setChecked(true);
                    } else if (titles.get(firstVisibleItemPosition).getId() >= tab1Position) {
                        rbTab1.setChecked(true);
                    } else {
                        rbTab1.setChecked(true);
                    }
                    //若需要二次滚动调整位置，说明目标 item 可能还未加载完全，待滚动到一定距离后进行二次校正
                    if (pendingScroll) {
                        // Cleared first so the correcting scrollBy below, which itself triggers
                        // onScrolled, does not correct a second time.
                        pendingScroll = false;
                        // 通过差值计算对应的可见项，注意：如果目标 item 已经在可见范围内可直接计算偏移
                        int difference = targetPosition - linearLayoutManager.findFirstVisibleItemPosition();
                        // targetPosition minus the value from findFirstVisibleItemPosition() is used as a child index. Only
                        // values within 0 to childCount-1 lead to a correction.
                        if (difference >= 0 && difference < recyclerView.getChildCount()) {
                            // Example: target 12 with first visible now 7 gives child 5, whose top
                            // offset is scrolled away so row 12 starts at the top.
                            int targetTop = recyclerView.getChildAt(difference).getTop();
                            recyclerView.scrollBy(0, targetTop);
                        }
                    }
                }
            }
        });
    }

}
