/*
 * Shows a result card at the end of a practice run, built from the counts, time and test name
 * passed in the intent. When groupId is non-zero, the counts are uploaded through
 * NumSharePresenter and the card is bound in showShareData or, on failure, in showError. When it
 * is zero, the card is bound locally right away and the returned star value is saved with the
 * passed bean. The share button captures rlAll as a bitmap for a share popup, and releaseResources
 * recycles that bitmap and drops the view references.
 */
package com.veldarex.client.ui.fiftytones.voicepractice.finish;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.fifty.FiftyTonesBean;
import com.veldarex.client.module.fifty.NumShareData;
import com.veldarex.client.module.netBody.WordPracticeUpLoadBody;
import com.veldarex.client.utils.ScreenShotUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.NumShareCardView;

import butterknife.BindView;

public class NumShareActivity extends BaseActivity<NumSharePresenter> implements NumShareConstract.View {

    @BindView(R.id.num_share)

    public NumShareCardView numShare;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.rl_all)
    public RelativeLayout rlAll;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * allCount, rightCount, groupId and allTestTime default to 0 when the intent lacks them.
     */
    public int allCount;
    public int rightCount;
    public int groupId;
    public int allTestTime;
    public String testName;
    public Bitmap shareBitmap;
    public FiftyTonesBean.DataBean.DoubleBean doubleBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_num_share;
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getBaseActivity());
        groupId = getIntent().getIntExtra("groupId", 0);
        allCount = getIntent().getIntExtra("allCount", 0);
        rightCount = getIntent().getIntExtra("rightCount", 0);
        allTestTime = getIntent().getIntExtra("allTestTime",0);
        testName = getIntent().getStringExtra("testName");
        // getExtras() is dereferenced directly, so the intent must carry extras, though the "bean"
        // entry itself may be absent.
        doubleBean = (FiftyTonesBean.DataBean.DoubleBean) getIntent().getExtras().getSerializable("bean");
        ivClose.setOnClickListener(v -> {
            finish();
        });
        // A groupId of 0 skips the upload entirely.
        if (groupId != 0) {
            WordPracticeUpLoadBody body = new WordPracticeUpLoadBody(allCount, rightCount, groupId);
            presenter.uploadPractice(body);
        } else {
            NumShareData numShareData = new NumShareData();
            numShareData.getData().setAllCount(allCount);
            numShareData.getData().setRightNum(rightCount);
            numShareData.getData().setTestName(testName);
            numShareData.getData().setTime(allTestTime);
            // bindData returns a star count, which is written into doubleBean and stored as JSON
            // under "lastLearnLine" in shared preferences.
            int i = numShare.bindData(numShareData);
            if(doubleBean!=null){
                doubleBean.setStar(i);
                SharedPreferenceUtil.put(this,"lastLearnLine", GsonUtil.toJson(doubleBean));
            }
        }

        numShare.setCallBack(new NumShareCardView.onClickShareCallBack() {
            @Override
            public void onShareClick() {
                if (numShare != null) {
                    // Screenshot mode is on only for the capture and is switched back off once a
                    // bitmap was obtained, before the popup anchored at tvTitle opens.
                    numShare.setScreenshotMode(true);
                }
                shareBitmap = ScreenShotUtils.getViewBp(rlAll);
                if (shareBitmap != null) {
                    if (numShare != null) {
                        numShare.setScreenshotMode(false);
                    }
                    ShowPopWinowUtil.showNewSharePic(getBaseActivity(), tvTitle, shareBitmap);
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public NumSharePresenter createPresenter() {
        return new NumSharePresenter(this);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (numShare != null) {
            numShare.release();
        }
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (rlAll != null && rlAll.getChildCount() > 0) {
            rlAll.removeAllViewsInLayout();
        }
        // Nulling these views makes showError return early if the upload answers after release.
        numShare = null;
        rlAll = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showShareData(NumShareData data) {
        if (data != null && data.getData() != null) {
            // The server reply's data object is kept, but its counts, name and time are replaced
            // by this run's values, so the card shows the local results.
            data.getData().setAllCount(allCount);
            data.getData().setRightNum(rightCount);
            data.getData().setTestName(testName);
            data.getData().setTime(allTestTime);
            numShare.bindData(data);
        }
    }

    @Override
    public void showError(String error) {
        // The upload failed, so the card is filled with this run's local results.
        if (numShare == null) {
            return;
        }
        NumShareData numShareData = new NumShareData();
        numShareData.getData().setAllCount(allCount);
        numShareData.getData().setRightNum(rightCount);
        numShareData.getData().setTestName(testName);
        numShareData.getData().setTime(allTestTime);
        numShare.bindData(numShareData);
    }


}
