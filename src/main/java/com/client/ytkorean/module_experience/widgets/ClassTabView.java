/*
 * Shows a supervise section as a row of up to four radio tabs above a vertical course list,
 * keeping the checked tab in step with the list while it scrolls. bindSuperviseView inflates the
 * layout, then fills the tab titles and stores each tab's domain id, and only after that builds
 * the list. The list's scroll listener reads those stored ids through the static getters, so the
 * tab ids must be set before any scrolling. The tab fields, list fields and domain ids are shared
 * between the binding methods and the listener.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.experience.supervise.adapter.SuperviseTabAdapter;
import com.dreamliner.rvhelper.adapter.BaseDataAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.ytejapanese.client.module_experience.R;

import java.util.List;

/**
 * Supervise tab View: 顶部tab与下方列表随滚动联动
 */
public class ClassTabView extends FrameLayout {

    /**
     * View references stay null until bindSuperviseView runs, so the other bind methods must not
     * be called before it.
     */
    public RadioGroup rgTab;
    public RadioButton rbTab1;
    public RadioButton rbTab2;
    public RadioButton rbTab3;
    public RadioButton rbTab4;
    public RecyclerView rvTabClass;
    /**
     * Domain ids of the four tabs, filled by bindTabTitles; a tab with no matching navigation
     * entry keeps its previous value, which is 0 on a new view.
     */
    public int firstTabDomainId;
    public int secondTabDomainId;
    public int thirdTabDomainId;
    public int fourthTabDomainId;

    public ClassTabView(@NonNull Context context) {
        super(context);
    }

    public ClassTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Entry point: inflates the layout with this view as parent, so the children attach directly
     * here, then binds the tabs before the list so the scroll listener has ids to compare against.
     */
    public void bindSuperviseView(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean data) {
        View view = View.inflate(getContext(), R.layout.fragment_supervise_tab, this);
        rbTab1 = view.findViewById(R.id.rb_tab1);
        rbTab2 = view.findViewById(R.id.rb_tab2);
        rbTab3 = view.findViewById(R.id.rb_tab3);
        rbTab4 = view.findViewById(R.id.rb_tab4);
        rgTab = view.findViewById(R.id.rg_tab);
        rgTab.setBackgroundResource(R.drawable.shape_index_tab_rg);
        rvTabClass = view.findViewById(R.id.rv_tab_class);
        // Must precede setupClassList, since the list's scroll handling depends on the domain ids
        // set here.
        bindTabTitles(data.getSuperviseNavigationDomains());
        setupClassList(data.getTitleDomainList());
    }

    //绑定Tab Titles
    public final void bindTabTitles(List<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean> data) {
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_tab1){

            }
        });
        // Only the first four entries are used; an empty list leaves every tab's text and id as
        // they were.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0){
                rbTab1.setText(data.get(i).getName());
                firstTabDomainId = data.get(i).getId();
            } else if (i == 1){
                rbTab2.setText(data.get(i).getName());
                secondTabDomainId = data.get(i).getId();

            } else if (i == 2){
                rbTab3.setText(data.get(i).getName());
                thirdTabDomainId = data.get(i).getId();

            } else if (i == 3){
                rbTab4.setText(data.get(i).getName());
                fourthTabDomainId = data.get(i).getId();
            }
        }
    }

    //绑定下方课程列表
    public final void setupClassList(List<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean> data) {
        // A new adapter and scroll listener are attached on each call, and the listener captures
        // this call's data list for position lookups.
        BaseDataAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean, BaseViewHolder> superviseTabAdapter = new SuperviseTabAdapter();
        rvTabClass.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTabClass.setAdapter(superviseTabAdapter);
        superviseTabAdapter.update(data);
        rvTabClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //获取可视的第一个item的位置
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The item at the top edge decides which tab is checked; for example, with tab
                    // ids 5 and 8, a top item whose domain id is 8 checks rbTab2.
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // NO_POSITION comes back when nothing is laid out, such as an empty list, and
                    // indexing data with it would throw.
                    if (firstItemPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Comparisons run in tab order, so if two tabs share an id the earlier tab
                    // wins.
                    if (data.get(firstItemPosition).getDomainId() == getFirstTabDomainId(ClassTabView.this)) {
                        rbTab1.setChecked(true);
                    } else if (data.get(firstItemPosition).getDomainId() == getSecondTabDomainId(ClassTabView.this)) {
                        rbTab2.setChecked(true);
                    } else if (data.get(firstItemPosition).getDomainId() == getThirdTabDomainId(ClassTabView.this)) {
                        rbTab3.setChecked(true);
                    } else if (data.get(firstItemPosition).getDomainId() == getFourthTabDomainId(ClassTabView.this)) {
                        rbTab4.setChecked(true);
                    } else {
                        // A domain id that matches no tab falls back to the first tab; in the
                        // example above, an item with id 3 checks rbTab1.
                        rbTab1.setChecked(true);
                    }
                }
            }
        });

    }

    public ClassTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static getters read the fields of the given view; the scroll listener passes the enclosing
     * ClassTabView.
     */
    public static int getFirstTabDomainId(ClassTabView view) {
        return view.firstTabDomainId;
    }


    public static int getSecondTabDomainId(ClassTabView view) {
        return view.secondTabDomainId;
    }


    public static int getThirdTabDomainId(ClassTabView view) {
        return view.thirdTabDomainId;
    }


    public static int getFourthTabDomainId(ClassTabView view) {
        return view.fourthTabDomainId;
    }
}
