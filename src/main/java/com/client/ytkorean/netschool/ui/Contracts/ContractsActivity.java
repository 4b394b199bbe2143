/*
 * Runs a contract-signing flow as a sized panel over a ViewPager of five fragment pages. The
 * pager's selected page is mirrored into currentStep, and the next and back buttons branch on it.
 * The pages are taken in the order terms (0), contract choice (4), info input (1), handwritten
 * signature (2), then finish (3). On the finish page, the next button starts merging the pictures.
 * When a ContractsFinishEvent arrives with a file path, the presenter uploads that file. A
 * successful upload deletes the temporary images, posts RefreshContractsEvent and closes the
 * screen.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.chooseStep.ChooseContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.finishStep.FinishContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.OneStepFragment;
import com.client.ytkorean.netschool.ui.Contracts.writeStep.WriteSignFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ContractsActivity extends BaseActivity<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.mNext)
    public TextView mNext;
    @BindView(R.id.mPermissible)
    public TextView mPermissible;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.mClose)
    public ImageView mClose;
    @BindView(R.id.mLeft)
    public ImageView mLeft;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.rl_all)
    public ShadowRelativeLayout rlAll;

    /**
     * The index order matters, because the next button casts fragments.get(1), get(2) and get(3)
     * to the input, signature and finish fragments. Reordering this list would make those casts
     * fail.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Flipped by each tap on the agreement row and checked only when next is pressed on page 0.
     */
    public boolean agreed = false;
    /**
     * The current pager index, written only through setCurrentStep from onPageSelected.
     */
    public int currentStep = 0;
    /**
     * Read from the "sg" extra, which defaults to 1. It is passed to the first three pages and to
     * the upload.
     */
    public int step;
    /**
     * Read from the "exit" extra, which defaults to 0. It decides which other activity the back
     * key also closes, and a value of 2 makes the refresh event carry false.
     */
    public int exitMode = 0;
    public boolean navigable = true;

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contracts;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // These keys must match the ones that launch writes.
        step = getIntent().getIntExtra("sg", 1);
        exitMode = getIntent().getIntExtra("exit", 0);
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams params = rlAll.getLayoutParams();
        // The panel takes 90% of the screen height minus the status bar. With a 2000 px screen and
        // a 60 px status bar, this is 2000*9/10 - 60 = 1740. Multiplying before dividing keeps
        // integer truncation to a single step.
        params.height = DensityUtil.getScreenHeight(getContext()) * 9 / 10 - ScreenUtils.getStatusBarHeight();
        rlAll.setLayoutParams(params);

        Drawable drawableYes = getResources().getDrawable(R.drawable.window_hetong_icon_xz);
        Drawable drawableNo = getResources().getDrawable(R.drawable.window_hetong_icon_wx);
        // Bounds are set here because setCompoundDrawables draws each drawable at the bounds it
        // already has.
        drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
        drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());

        mPermissible.setOnClickListener(v -> {
            if (agreed) {
                mPermissible.setCompoundDrawables(drawableNo, null, null, null);
                agreed = false;
            } else {
                mPermissible.setCompoundDrawables(drawableYes, null, null, null);
                agreed = true;
            }
        });

        fragments.add(OneStepFragment.newInstance(step));
        fragments.add(YoungInputInfoFragment.newInstance(step));
        fragments.add(WriteSignFragment.newInstance(step));
        fragments.add(FinishContractFragment.newInstance());
        fragments.add(ChooseContractFragment.newInstance());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);
        // Keeps pages up to three positions away from the current one alive, so the input and
        // signature pages are not destroyed while the user moves between neighbouring steps.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Syncs currentStep for every page change, whether from setCurrentItem or a swipe,
                // because both button handlers rely on it.
                if (getCurrentStep(ContractsActivity.this) != i) {
                    setCurrentStep(ContractsActivity.this, i);
                }

                // The back arrow appears only on pages 2 and 3, which are the only cases the mLeft
                // handler acts on.
                if (i == 2 || i == 3) {
                    mLeft.setVisibility(View.VISIBLE);
                } else {
                    mLeft.setVisibility(View.GONE);
                }

                // The next-step label is restored here because the page 2 branch of the next
                // button sets the confirm label. Going back from page 3 to page 2 would otherwise
                // keep showing it.
                if (i == 1 || i == 2) {
                    mNext.setText("下一步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mNext.setOnClickListener(v -> {
            switch (currentStep) {
                case 0:
                    // terms must be accepted before moving on to the contract choice page
                    if (agreed) {
                        mPermissible.setVisibility(View.INVISIBLE);
                        // Jumps straight to the choice page without animation and hides the
                        // agreement row once it has been accepted.
                        mViewPager.setCurrentItem(4, false);
                    } else {
                        showToast("请先同意条款");
                    }
                    break;
                case 1:
                    // The pager moves on only if the input fragment reports valid input; otherwise
                    // the step and title stay the same.
                    if (((YoungInputInfoFragment) fragments.get(1)).validateInput()) {
                        mViewPager.setCurrentItem(2);
                        mTitle.setText("手写签名");
                    }

                    break;
                case 2:
                    if (((WriteSignFragment) fragments.get(2)).checkSignature()) {
                        mViewPager.setCurrentItem(3);
                    }
                    mNext.setText("确认签订");
                    mTitle.setText("合同签订");
                    break;
                case 3:
                    // Disabled so repeated taps do not start more merges or uploads. Only
                    // onRequestError re-enables it, and a successful upload closes the activity.
                    mNext.setClickable(false);
                    ((FinishContractFragment) fragments.get(3)).mergePictures();
                    break;
                case 4:
                    mViewPager.setCurrentItem(1, false);
                    mNext.setText("下一步");
                    mTitle.setText("填写信息");
                    break;

                default:
                    break;
            }
        });

        // Goes back one page only from the signature or finish page. On pages 0 and 1 the switch
        // does nothing, and page 4 falls to the default case.
        mLeft.setOnClickListener(v -> {
            switch (currentStep) {
                case 0:
                case 1:
                    break;
                case 2:
                    mViewPager.setCurrentItem(1);
                    break;
                case 3:
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initEvent() {
    }

    public static int getCurrentStep(ContractsActivity activity) {
        return activity.currentStep;
    }

    /**
     * Returns the value it was given, so a caller can assign and use it in one expression.
     */
    public static int setCurrentStep(ContractsActivity activity, int currentStep) {
        activity.currentStep = currentStep;
        return currentStep;

    }

    @Override
    public void onContractLoaded(ContractsBean imageBase64) {

    }

    @Override
    public void onRequestError(String error) {
        // Re-enables the next button disabled on the finish page, so the user can try again after
        // a failed upload.
        mNext.setClickable(true);
        hideLoading();
        showToast(error);
    }

    public boolean isNavigable() {
        return navigable;
    }

    /**
     * Delivered on the main thread. If no file exists at the given path, no request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFinishPicturePath(ContractsFinishEvent event) {
        File file = new File(event.getFinishPath());
        if(file.exists()) {
            mPresenter.uploadFinishPicture(file, step);
        }
    }

    @Override
    public void onFinishSuccess(BaseData baseData) {
        hideLoading();
        // The four temporary images are deleted by fixed names, and only after a successful
        // upload. A failed upload leaves them in place.
        FileUtils.deleteFile(Constants.getFilePath() + "ContractFinish.png");
        FileUtils.deleteFile(Constants.getFilePath() + "OriginalContract.png");
        FileUtils.deleteFile(Constants.getFilePath() + "BottomSign.png");
        FileUtils.deleteFile(Constants.getFilePath() + "TopInfo.png");

        // The refresh event carries true unless the screen was opened with exit mode 2.
        EventBus.getDefault().post(new RefreshContractsEvent(exitMode != 2));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes this screen and also closes either the main activity (exit mode 0)
        // or the class course activity. Returning true keeps the default back handling from
        // running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (exitMode == 0) {
                MyActivityManager.getInstance().finishByClass(NetSchoolMainActivity.class);
            } else {
                MyActivityManager.getInstance().finishByClass(ClassesCourseActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the step and exit mode under the same keys that initIntentData reads.
     */
    public static void launch(Context context, int step, int exit) {
        Bundle b = new Bundle();
        b.putInt("sg", step);
        b.putInt("exit", exit);
        Intent i = new Intent(context, ContractsActivity.class);
        i.putExtras(b);
        context.startActivity(i);
    }

    public void setNavigable(boolean navigable) {
        this.navigable = navigable;
    }
}
