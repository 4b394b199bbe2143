/*
 * Shows the collected lessons of one course in a list and lets the user play a lesson, submit an
 * evaluation for it, or cancel its collection by long press. initView reads the course id from the
 * arguments and wires the adapter, and initData asks the presenter for the list, which returns
 * through showCollectList. The evaluate and cancel flows share selectedLesson, set by the click
 * handlers and read later by the dialog callbacks, which call the presenter. The success callbacks
 * then update the row and the host, and every call to the host casts activity to
 * ClassesCourseActivity, so the fragment must live in that activity.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesCollectionAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCollectionPresenter;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

import java.util.ArrayList;

import butterknife.BindView;

public class ClassesCollectionFragment extends BaseFragment<ClassesCollectionPresenter>
        implements ClassesCollectionContract.View, ClassesCollectionAdapter.OnCourseButtonClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_collection)
    public RecyclerView rv_collection;
    /**
     * Starts empty and is filled by showCollectList; removeItem and onEvaluateSuccess skip their
     * row update while it is null.
     */
    public ClassesCollectionAdapter adapter;

    /**
     * Set by onEvaluateClick and onItemLongClick, so whichever lesson was clicked last is the one
     * a dialog acts on when its button is pressed.
     */
    public CollectLessonsBean.DataBean selectedLesson;
    public EvaluateDialog evaluateDialog;
    public DialogCurrency cancelDialog;

    public long courseId;
    /**
     * Index into the adapter's data list without headers, set only by onEvaluateClick and read by
     * onEvaluateSuccess.
     */
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_collection;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            // If the arguments lack this key, getLong returns 0, which is then the id sent to the
            // presenter.
            courseId = getArguments().getLong(ClassesCourseActivity.KEY_COURSE_ID);
        }
        initRecyclerView();
    }

    @Override
    public ClassesCollectionPresenter createPresenter() {
        return new ClassesCollectionPresenter(this);
    }

    public final void initRecyclerView() {
        rv_collection.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassesCollectionAdapter(new ArrayList<>());
        // Button clicks in a row come back as onLessonClick or onEvaluateClick, and long presses
        // come back as onItemLongClick.
        adapter.setOnCourseButtonClickListener((ClassesCollectionAdapter.OnCourseButtonClickListener) this);
        adapter.setOnItemLongClickListener((BaseQuickAdapter.OnItemLongClickListener) this);
        rv_collection.setAdapter(adapter);
    }

    /**
     * The id is stored under KEY_COURSE_ID, the same key initView reads back.
     */
    public static ClassesCollectionFragment newInstance(long courseId) {
        Bundle bundle = new Bundle();
        ClassesCollectionFragment fragment = new ClassesCollectionFragment();
        bundle.putLong(ClassesCourseActivity.KEY_COURSE_ID, courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only tells the host the lesson is no longer collected; the row itself is dropped only
     * through removeItem.
     */
    @Override
    public void onDeleteSuccess(BaseData data) {
        ((ClassesCourseActivity) activity).updateCollectState(false);
    }

    public void removeItem(long lessonId) {
        if (adapter != null) {
            adapter.removeLesson(lessonId);
        }
    }

    @Override
    public void showCollectList(CollectLessonsBean bean) {
        // A null response or null list leaves the current rows as they are.
        if (bean != null && bean.getData() != null) {
            adapter.setNewData(bean.getData());
        }
    }

    @Override
    public void initData() {
        presenter.loadCollectLessons(courseId);
    }

    @Override
    public void onLessonClick(CollectLessonsBean.DataBean data, int position) {
        if (activity == null) {
            return;
        }
        // playLesson takes the course-detail type, so the collected lesson is copied into one with
        // its numeric ids turned into strings (id 42 becomes "42") and the collect flag set to
        // "1".
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean = new MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean();
        dataSubBean.setIsCollect("1");
        dataSubBean.setSubTitle(data.getSubTitle());
        dataSubBean.setLessonsIndex(data.getLessonsIndex());
        dataSubBean.setSectionId(String.valueOf(data.getSectionId()));
        dataSubBean.setId(String.valueOf(data.getId()));
        dataSubBean.setCourseId(String.valueOf(data.getCourseId()));
        dataSubBean.setRecordUrl(data.getRecordUrl());
        ((ClassesCourseActivity) activity).playLesson(dataSubBean);
    }

    @Override
    public void onEvaluateClick(CollectLessonsBean.DataBean data, int position) {
        // Both values are kept for the dialog's onSubmit and for onEvaluateSuccess, which arrives
        // after the request.
        selectedLesson = data;
        this.position = position;
        showEvaluateDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showFailure(String message) {
        showToast(message);
    }

    @Override
    public void showWarning(String warning) {
        showToast(warning);
    }

    /**
     * Nulling the fields after dismissing makes the next show call build a new dialog.
     */
    public final void dismissDialogs() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            evaluateDialog = null;
        }

        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    public final void showEvaluateDialog() {
        // The dialog is built lazily, and its listener reads selectedLesson when submit is
        // pressed, not when the dialog is created.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(activity);
            evaluateDialog.setOnEvaluateDialogClickListener(new EvaluateDialog.OnEvaluateDialogClickListener() {
                @Override
                public void onSubmit(String grade, String content) {
                    if (selectedLesson != null && presenter != null) {
                        // The grade string goes through Integer.parseInt, so "4" becomes 4 and a
                        // non-numeric grade throws NumberFormatException; the lesson id is cast
                        // from long to int.
                        presenter.evaluate(
                                new EvaluateBody(
                                        content,
                                        (int) selectedLesson.getId(),
                                        Integer.parseInt(grade)
                                ));
                    }
                    // This also runs when nothing was sent, so the evaluate dialog is discarded
                    // after every submit.
                    dismissDialogs();
                }
            });
        }
        evaluateDialog.reset();
        evaluateDialog.show();
    }

    @Override
    public void onEvaluateSuccess() {
        showToast(getString(R.string.evaluate_success));
        if (adapter != null) {
            CollectLessonsBean.DataBean dataBean =
                    adapter.getItem(position);
            // Marking the item evaluated in place lets the row redraw without reloading the list.
            dataBean.setEvaluate("1");
            // the adapter position is offset by the header count
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
        ((ClassesCourseActivity) activity).updateEvaluateState(true);
    }

    public final void showCancelDialog() {
        // The dialog is kept after its first build until dismissDialogs runs. Confirm sends the
        // id, course id and index of the lesson that was long-pressed last, and success is
        // reported through onDeleteSuccess.
        if (cancelDialog == null) {
            cancelDialog = new DialogCurrency.Builder(context)
                    .setContent(getString(R.string.collect_cancel_dialog))
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            if (selectedLesson != null) {
                                presenter.cancelCollect(selectedLesson.getId(),
                                        selectedLesson.getCourseId(),
                                        selectedLesson.getLessonsIndex());
                            }
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                    }).build();
        }
        cancelDialog.show();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The lesson is read from the adapter passed to this callback, using the position it
        // reports.
        selectedLesson =
                (CollectLessonsBean.DataBean)
                        adapter.getData().get(position);
        if (selectedLesson == null) {
            return false;
        }
        showCancelDialog();
        // False is returned on both paths, so the long press is not reported as consumed.
        return false;
    }
}
