/*
 * Reveals a dialogue step by step. The presenter loads it, showDialogueList keeps every box in
 * boxs, and the adapter is given only boxs[0..current]. Each tap on next appends one more box;
 * after the last box, the same tap sends the finish request. current indexes both boxs and the
 * adapter's data, not counting the header, and recording blocks moving on while the recorder runs.
 * Row taps arrive through the adapter's child-click listener and play the line, record it, show
 * pictures or compare the two recordings.
 */
package com.veldarex.client.ui.dialogue.dialoguelist;

import android.Manifest;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.veldarex.client.R;
import com.veldarex.client.event.ClearanceEvent;
import com.veldarex.client.event.NextSceneEvent;
import com.veldarex.client.module.dialogue.DialogueListBean;
import com.veldarex.client.module.dialogue.FinishDialogBean;
import com.veldarex.client.module.dialogue.KnowledgeListBean;
import com.veldarex.client.utils.MyRecordUitl;
import com.veldarex.client.utils.SceneMediaManager;
import com.veldarex.client.utils.ShowDialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One dialogue (a station, a song section or a book section, by SECTION_ID_EXTRA): its boxes
 * come one at a time; the current line can be heard, recorded by the user (the recording is
 * uploaded as theirs) and compared, its knowledge opened. After the last box the dialogue is
 * finished on the server, and the screen below may open the next one (NextSceneEvent). A
 * dialogue finished before ("complete") shows all its boxes at once.
 */
public class DialogueListActivity extends BaseActivity<DialogueListPresenter> implements DialogueListConstract.View {

    public static final String SECTION_ID_EXTRA = "SECTION_ID_EXTRA";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_dialogue)
    public RecyclerView rvDialogue;

    /**
     * Read from SECTION_ID_EXTRA; it is -1 when the extra is absent, and is passed unchanged to
     * every presenter call.
     */
    public int sectionId;
    public boolean complete;
    public DialogueListAdapter adapter;
    public List<DialogueListBean.DataBean.BoxsBean> boxs = new ArrayList<>();
    /**
     * Index in boxs of the newest box on screen; once data has loaded, 0 <= current < boxs.size().
     */
    public int current;
    /**
     * Shared by all rows. It is true between a first and a second record tap, so the second tap
     * stops the recording whichever row it comes from, and the path is stored on that row's box.
     */
    public boolean recording;
    public float speed = 1f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialogue_list;
    }

    @Override
    public DialogueListPresenter createPresenter() {
        return new DialogueListPresenter(this);
    }

    @Override
    public void initView() {
        sectionId = getIntent().getIntExtra(SECTION_ID_EXTRA, -1);
        complete = getIntent().getBooleanExtra("complete", false);
        rvDialogue.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DialogueListAdapter(new ArrayList<>(), rvDialogue);
        // The empty header shifts adapter positions by one, which is why the scroll below adds
        // getHeaderLayoutCount().
        adapter.addHeaderView(new View(this));
        rvDialogue.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            DialogueListBean.DataBean.BoxsBean box = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_play_voice:
                case R.id.iv_play_voice_right:
                    // The left and right play buttons pass animation styles 1 and 3 to
                    // SceneMediaManager.
                    playLine(box, (ImageView) view, view.getId() == R.id.iv_play_voice ? 1 : 3);
                    break;
                case R.id.iv_record_line:
                    // record runs only once RECORD_AUDIO is granted; if it is refused, a toast
                    // reports that recording permission is missing.
                    PermissionHelper.runOnPermissionGranted(this, () -> record(box),
                            () -> showToast("没有录音权限"), Manifest.permission.RECORD_AUDIO);
                    break;
                case R.id.rl_pic:
                    ShowDialogUtils.showPics(this, box.getChinese(), box.getImages());
                    break;
                case R.id.rl_item_all:
                    // The comparison opens only when both the user's recording and the reference
                    // audio are present.
                    if (!TextUtils.isEmpty(box.getUserAudio()) && !TextUtils.isEmpty(box.getAudio())) {
                        ShowDialogUtils.showRecordLine(this, box.getUserAudio(), box.getAudio());
                    }
                    break;
            }
        });
        presenter.loadDialogueList(sectionId);
    }

    public void playLine(DialogueListBean.DataBean.BoxsBean box, ImageView icon, int style) {
        // A box without audio is skipped, so no play animation is bound to a silent line.
        if (TextUtils.isEmpty(box.getAudio())) {
            return;
        }
        SceneMediaManager.getInstance().bindAminView(icon, style);
        SceneMediaManager.getInstance().play(SceneMediaManager.CHANNEL_VOICE, box.getAudio(), false, 1);
    }

    /**
     * The first tap records the user reading the line, the second stops and uploads it.
     */
    public void record(DialogueListBean.DataBean.BoxsBean box) {
        if (!recording) {
            recording = true;
            MyRecordUitl.startRecord(this);
            showToast("正在录音...");
            return;
        }
        recording = false;
        String path = MyRecordUitl.stopRecord();
        // recording is already false at this point, so after an empty path the next tap starts a
        // new recording; the box stays unchanged and nothing is uploaded.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        box.setUserAudio(path);
        // Refreshes the list so the row can show the user's audio before the upload answers.
        adapter.notifyDataSetChanged();
        presenter.uploadRecord(path, box.getId(), sectionId);
    }

    @OnClick({R.id.iv_left, R.id.tv_next, R.id.tv_knowledge, R.id.iv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                if (recording) {
                    showToast("正在录音...");
                } else if (current < boxs.size() - 1) {
                    current++;
                    adapter.setAnimateEnabled(true);
                    adapter.addData(boxs.get(current));
                    adapter.setCurrentPosition(current);
                    // Adding the header count turns the data index into an adapter position, so
                    // current 2 scrolls to row 3.
                    rvDialogue.scrollToPosition(current + adapter.getHeaderLayoutCount());
                } else {
                    presenter.loadFinishDialog(sectionId);
                }
                break;
            case R.id.tv_knowledge:
                // Before data loads, boxs is empty and current is 0, so no knowledge request is
                // sent.
                if (current < boxs.size()) {
                    presenter.loadKnowledgeList(boxs.get(current).getId());
                }
                break;
            case R.id.iv_speed:
                // Cycles 1 to 0.8 to 0.6 and back to 1. The exact float comparisons hold because
                // speed only ever takes these literal values.
                speed = speed == 1f ? 0.8f : speed == 0.8f ? 0.6f : 1f;
                ShowDialogUtils.showChangeSpeed(this, String.valueOf(speed), speed);
                break;
        }
    }

    @Override
    public void showDialogueList(DialogueListBean bean) {
        // Null or empty data leaves boxs empty and current at 0, so a tap on next goes straight to
        // the finish request.
        if (bean.getData() == null || bean.getData().getBoxs() == null || bean.getData().getBoxs().isEmpty()) {
            showToast("内容即将上线，敬请期待~");
            return;
        }
        tvTitle.setText(bean.getData().getTitle());
        boxs = bean.getData().getBoxs();
        // A finished dialogue starts at its last box, so all of it shows at once; for example, 6
        // boxes give current 5 and the sublist 0..5.
        current = complete ? boxs.size() - 1 : 0;
        // The sublist is copied into a new list, so the adapter's later addData never writes into
        // boxs.
        adapter.setNewData(new ArrayList<>(boxs.subList(0, current + 1)));
        adapter.setCurrentPosition(current);
    }

    @Override
    public void showFinishDialog(FinishDialogBean bean) {
        // Posted as soon as the finish response arrives, before the user picks either button.
        EventBus.getDefault().post(new ClearanceEvent());
        complete = true;
        Dialog dialog = new Dialog(this, R.style.transparentDialog);
        View view = View.inflate(this, R.layout.dialog_dialogue_finish, null);
        dialog.setContentView(view);
        // Without data, the count text stays as the layout defines it.
        if (bean.getData() != null) {
            ((TextView) view.findViewById(R.id.tv_finish_num)).setText(bean.getData().getDone() + "/" + bean.getData().getTotal());
        }
        view.findViewById(R.id.tv_back).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        view.findViewById(R.id.tv_go_next).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
            // The same sectionId fills all three NextSceneEvent arguments.
            EventBus.getDefault().post(new NextSceneEvent(sectionId, sectionId, sectionId));
        });
        dialog.show();
    }

    @Override
    public void showKnowledgeList(KnowledgeListBean bean) {
        ShowDialogUtils.showKnowLedgeList(this, bean);
    }

    @Override
    public void showError(String msg) {
        // Hides any loading indicator first, so a failed request does not leave it spinning.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses scene audio whenever the screen leaves the foreground.
        SceneMediaManager.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        // A recording still running when the screen is destroyed is released; a stopped one needs
        // nothing more.
        if (recording) {
            MyRecordUitl.release();
        }
        super.onDestroy();
    }
}
