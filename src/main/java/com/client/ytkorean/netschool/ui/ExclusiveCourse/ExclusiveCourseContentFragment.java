/*
 * Lists teachers for one project type in a two-column grid, filtered by an optional subject and an
 * optional date range. The project type arrives as a serialized argument; it supplies the project
 * id and the names of up to five subject buttons. Every request goes through queryTeachers, which
 * the pull-to-refresh handler calls. The first load comes from an automatic refresh shortly after
 * setup, and picking a subject or resetting the dates queries again. Results arrive in
 * showTeachers or showError, and both end the refresh indicator.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import butterknife.BindView;

public class ExclusiveCourseContentFragment extends BaseFragment<ExclusiveCoursePresenter> implements ExclusiveCourseContract.View, View.OnClickListener {

    /**
     * Earliest date the picker offers: the moment this fragment object was constructed.
     */
    public Calendar startCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Latest pickable date; initView moves it five years past its creation time.
     */
    public Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Deserialized argument; the index of each entry in its subject list matches the index of its
     * button.
     */
    public ProjectTypeBean.DataBean projectType;

    @BindView(R.id.rbType1)
    public TextView rbType1;
    @BindView(R.id.rbType2)
    public TextView rbType2;
    @BindView(R.id.rbType3)
    public TextView rbType3;
    @BindView(R.id.rbType4)
    public TextView rbType4;
    @BindView(R.id.rbType5)
    public TextView rbType5;
    @BindView(R.id.rgGroup)
    public LinearLayout rgGroup;
    @BindView(R.id.mStartTime)
    public TextView mStartTime;
    @BindView(R.id.mEndTime)
    public TextView mEndTime;
    @BindView(R.id.mSearch)
    public TextView mSearch;
    @BindView(R.id.mRecycle)
    public RecyclerView mRecycle;
    @BindView(R.id.mPtrFrame)
    public PtrClassicFrameLayout mPtrFrame;
    /**
     * Shown in place of the grid when a query returns no teachers.
     */
    @BindView(R.id.tv_empty_view)
    public TextView tv_empty_view;
    public TeacherListAdapter teacherAdapter;

    /**
     * Start and end of the date filter, in epoch milliseconds of the picked date. 0 means unset,
     * which is also what the picker's reset writes.
     */
    public long startTime;
    public long endTime;
    /**
     * -1 means the argument carried no project; queryTeachers then sends no request.
     */
    public int projectId = -1;
    /**
     * 0 means no subject filter; otherwise it holds the id of the selected subject.
     */
    public int subjectId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course_content;
    }

    /**
     * Left empty: the first request comes from the automatic refresh started in initPtrFrame.
     */
    @Override
    public void loadData() {

    }

    public static ExclusiveCourseContentFragment newInstance(ProjectTypeBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeList", data);
        ExclusiveCourseContentFragment fragment = new ExclusiveCourseContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Calendar field 1 is Calendar.YEAR, so the picker range ends five years ahead.
        endCalendar.add(1, 5);
        projectType = (ProjectTypeBean.DataBean) getArguments().getSerializable("typeList");
        if (projectType != null) {
            if (projectType.getEduProject() != null) {
                projectId = projectType.getEduProject().getId();
            }
            // The switch shows and labels the first n buttons for n subjects. For example, three
            // subjects reveal rbType1 to rbType3 with the names at indices 0, 1 and 2.
            if (projectType.getSubjects() != null && projectType.getSubjects().size() > 0) {
                rgGroup.setVisibility(View.VISIBLE);
                switch (projectType.getSubjects().size()) {
                    case 1:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        break;
                    case 2:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        break;
                    case 3:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        break;
                    case 4:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        break;
                    case 5:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        rbType5.setVisibility(View.VISIBLE);
                        rbType5.setText(projectType.getSubjects().get(4).getName());
                        break;
                }
            } else {
                rgGroup.setVisibility(View.GONE);
            }
        } else {
            rgGroup.setVisibility(View.GONE);
        }
        // All five buttons share this fragment as their click listener; onClick maps each id to a
        // subject index.
        rbType1.setOnClickListener(this);
        rbType2.setOnClickListener(this);
        rbType3.setOnClickListener(this);
        rbType4.setOnClickListener(this);
        rbType5.setOnClickListener(this);
        initPtrFrame();
        initRecycler();
        mStartTime.setOnClickListener(listener -> showTimePicker(true));
        mEndTime.setOnClickListener(listener -> showTimePicker(false));
        mSearch.setOnClickListener(listener -> queryTeachers());
    }

    /**
     * Sends the current project, subject and time filters to the presenter; with no project id it
     * does nothing.
     */
    public final void queryTeachers() {
        if (projectId != -1) {
            mPresenter.loadTeachers(projectId, subjectId, startTime, endTime);
        }
    }

    public final void initPtrFrame() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                queryTeachers();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the grid rather than the content view passed in, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycle, header);
            }
        });
        // Delayed by 100 ms after setup; the null check skips the refresh if the bound view has
        // been cleared by then.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    public final void initRecycler() {
        mRecycle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        teacherAdapter = new TeacherListAdapter(new ArrayList<>());
        mRecycle.setAdapter(teacherAdapter);
        // Child clicks inside an item, not whole-item clicks, open the reservation screen, passing
        // the tapped teacher as a serializable under "data".
        teacherAdapter.setOnItemChildClickListener((listener, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", teacherAdapter.getItem(position));
            startActivity(TeacherReserveActivity.class, bundle);
        });
    }

    @Override
    public void showProjectTypes(ProjectTypeBean typeListBean) {

    }

    @Override
    public void showTeachers(TeachersListBean bean) {
        // A null or empty list shows the empty view and hides the grid. The adapter keeps its old
        // rows, and the next non-empty result replaces them.
        if (bean.getData() != null && bean.getData().size() > 0) {
            teacherAdapter.setNewData(bean.getData());
            tv_empty_view.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        }
        // Ends the pull indicator in both branches, so it stops after any teacher response.
        mPtrFrame.refreshComplete();
    }

    @Override
    public void showError(String error) {
        // Shows the message, logs it under TAG and also stops the indicator.
        showToast(error);
        LogUtil.e(TAG, "error: " + error);
        mPtrFrame.refreshComplete();
    }

    public void showTimePicker(boolean isStartTime) {
        // A new picker is built on each tap. Confirming stores the date as yyyy/MM/dd text and as
        // milliseconds without querying; the search button runs the query. Dates are limited to
        // the range from startCalendar to endCalendar, and the six setType flags turn on only the
        // first four picker columns.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), (d, v) -> {
            if (isStartTime) {
                mStartTime.setText(TimeUtil.dateToStr(d, "yyyy/MM/dd"));
                startTime = d.getTime();
            } else {
                mEndTime.setText(TimeUtil.dateToStr(d, "yyyy/MM/dd"));
                endTime = d.getTime();
            }
        }).setOutSideCancelable(true).setBgColor(Color.parseColor("#ffffff")).setCancelText("重置").addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartTime.setText("开始时间");
                startTime = 0;
                mEndTime.setText("结束时间");
                endTime = 0;
                queryTeachers();
            }
        }).setCancelColor(Color.parseColor("#333333")).setSubCalSize(14).setRangDate(startCalendar, endCalendar).setContentTextSize(14).setType(new boolean[]{true, true, true, true, false, false}).build();
        pvTime.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rbType1) {
            selectSubject(0);
        } else if (v.getId() == R.id.rbType2) {
            selectSubject(1);
        } else if (v.getId() == R.id.rbType3) {
            selectSubject(2);
        } else if (v.getId() == R.id.rbType4) {
            selectSubject(3);
        } else if (v.getId() == R.id.rbType5) {
            selectSubject(4);
        }
    }

    /**
     * Works as a single-choice toggle. Tapping the selected button clears it and sets subjectId to
     * 0. Tapping another button selects it, takes the id of the subject at the same index and
     * clears whichever other button was selected. Because at most one button is selected at a
     * time, each else-if chain only needs to clear the first match. For example, with rbType2 on,
     * tapping rbType4 selects it, sets subjectId to subjects.get(3).getId() and turns rbType2 off.
     */
    public final void selectSubject(int index) {
        switch (index) {
            case 0:
                if (rbType1.isSelected()) {
                    rbType1.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType1.setSelected(true);
                    subjectId = projectType.getSubjects().get(0).getId();
                    if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 1:
                if (rbType2.isSelected()) {
                    rbType2.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType2.setSelected(true);
                    subjectId = projectType.getSubjects().get(1).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 2:
                if (rbType3.isSelected()) {
                    rbType3.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType3.setSelected(true);
                    subjectId = projectType.getSubjects().get(2).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 3:
                if (rbType4.isSelected()) {
                    rbType4.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType4.setSelected(true);
                    subjectId = projectType.getSubjects().get(3).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 4:
                if (rbType5.isSelected()) {
                    rbType5.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType5.setSelected(true);
                    subjectId = projectType.getSubjects().get(4).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    }
                }
                break;
        }
        // Every selection change, clearing included, reloads through the refresh handler, so the
        // indicator shows while the query runs.
        mPtrFrame.autoRefresh();
    }

    @Override
    public ExclusiveCoursePresenter createPresenter() {
        return new ExclusiveCoursePresenter(this);
    }
}
