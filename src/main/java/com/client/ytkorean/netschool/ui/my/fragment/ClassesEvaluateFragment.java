/*
 * Shows a course's summary figures and a paged list of its evaluations, with pull-to-refresh and
 * load-more. initView reads the course id, creates the LoadMoreHelp, then sets up the list and the
 * refresh header, which fires one automatic refresh after 100 ms. Both refresh and load-more end
 * in requestData, which asks the presenter for the summary and for the page that LoadMoreHelp
 * currently holds. Results arrive in showEvaluateInfo and showEvaluateList, and failures arrive in
 * onRequestFailed, which resets the refresh header and the helper.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.CourseEvaluateAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesEvaluatePresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import butterknife.BindView;

public class ClassesEvaluateFragment extends BaseFragment<ClassesEvaluatePresenter>
        implements ClassesEvaluateContract.View {
    @BindView(R.id.iv_avatar)
    public RoundedImageView iv_avatar;
    @BindView(R.id.tv_domain)
    public TextView tv_domain;
    @BindView(R.id.tv_learn_count)
    public TextView tv_learn_count;
    @BindView(R.id.tv_course_praise)
    public TextView tv_course_praise;
    @BindView(R.id.tv_teaching_assistant)
    public TextView tv_teaching_assistant;

    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.rv_evaluate)
    public RecyclerView rv_evaluate;
    public CourseEvaluateAdapter adapter;
    public LoadMoreHelp loadMoreHelper;

    /**
     * Stays -1 only when there are no arguments; arguments without the key give 0.
     */
    public long courseId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_evaluate;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            courseId = getArguments().getLong(ClassesCourseActivity.KEY_COURSE_ID);
        }
        // Must be created before initRecyclerView and initRefresh, because both of them use it.
        loadMoreHelper = new LoadMoreHelp();
        initRecyclerView();
        initRefresh();
    }

    @Override
    public ClassesEvaluatePresenter createPresenter() {
        return new ClassesEvaluatePresenter(this);
    }

    public final void initRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request goes through loadMoreHelper.refresh, which then calls requestData;
                // each lambda returns null to satisfy the callback's return type.
                loadMoreHelper.refresh(() -> {
                    requestData();
                    return null;
                });
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when rv_evaluate can be pulled down, that is, when it is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_evaluate, header);
            }
        });
        if (mPtrClassicFrameLayout != null) {
            // The post runs 100 ms later, so the inner check covers the view field having been
            // cleared by then.
            mPtrClassicFrameLayout.postDelayed(() -> {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.autoRefresh();
                }
            }, 100);
        }
    }

    /**
     * Unlike initRefresh there is no outer null check, so the header view must already be bound
     * when this is called.
     */
    public void autoRefresh() {
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    public final void initRecyclerView() {
        rv_evaluate.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseEvaluateAdapter(context, new ArrayList<>());
        rv_evaluate.setAdapter(adapter);
        // Scrolling near the end makes the helper call requestData, which asks for the helper's
        // current page.
        loadMoreHelper.bindLoadMore(rv_evaluate, adapter, () -> {
            requestData();
            return null;
        });
    }

    public static ClassesEvaluateFragment newInstance(long courseId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ClassesCourseActivity.KEY_COURSE_ID, courseId);
        ClassesEvaluateFragment fragment = new ClassesEvaluateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing is loaded here; the first request comes from the automatic refresh in initRefresh.
     */
    @Override
    public void initData() {

    }

    @Override
    public void showEvaluateInfo(CourseEvaluateInfoBean data) {
        if (data == null || data.getData() == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getData().getIcon())) {
            ImageLoader.getInstance().loadCircleImage(iv_avatar, data.getData().getIcon());
        } else {
            iv_avatar.setImageResource(R.mipmap.ic_launcher);
        }

        if (!TextUtils.isEmpty(data.getData().getProjectName())) {
            tv_domain.setText(data.getData().getProjectName());
        } else {
            tv_domain.setText("");
        }

        long studyNum = data.getData().getStudyNum();
        String text;
        // The count picks a format by size: 999 is shown as "999", 1500 goes to the thousand
        // formatter with "k", and 25000 goes to the wan formatter with "w".
        if (studyNum >= 10000) {
            text = FormatUtils.numFormatToWan(studyNum, "w");
        } else if (studyNum >= 1000) {
            text = FormatUtils.numFormatToThousand(studyNum, "k");
        } else {
            text = String.valueOf(studyNum);
        }
        tv_learn_count.setText(text);

        // Both percentages are server strings with "%" appended, so "98" shows as "98%", and a
        // null or empty value shows "0%".
        if (!TextUtils.isEmpty(data.getData().getGoodReputatio())) {
            tv_course_praise.setText(data.getData().getGoodReputatio().concat("%"));
        } else {
            tv_course_praise.setText("0%");
        }

        if (!TextUtils.isEmpty(data.getData().getHotSale())) {
            tv_teaching_assistant.setText(data.getData().getHotSale().concat("%"));
        } else {
            tv_teaching_assistant.setText("0%");
        }
    }

    @Override
    public void showEvaluateList(CourseEvaluateBean data) {
        // Only a first-page result ends the pull-to-refresh animation; later pages leave the
        // header alone.
        if (loadMoreHelper.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        // first page replaces the list, later pages are appended
        loadMoreHelper.onDataLoaded(data.getData().getDataList().size(), () -> {
            adapter.setNewData(data.getData().getDataList());
            return null;
        }, () -> {
            adapter.addData(data.getData().getDataList());
            return null;
        });

        // The list is hidden whenever the adapter ends up with no items, including after an empty
        // first page.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            rv_evaluate.setVisibility(View.VISIBLE);
        } else {
            rv_evaluate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public final void requestData() {
        // The summary is reloaded on every request, load-more pages included.
        presenter.loadEvaluateInfo(courseId);
        presenter.loadEvaluateList(courseId, loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
    }

    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onLoadFailed();
    }
}
