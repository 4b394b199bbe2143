package com.client.ytkorean.netschool.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * The net school, opened from the "My" tab once the school token is stored. It opens on my
 * courses; a SwitchFragmentEvent shows another page in its place (0 my courses, at its lessons
 * or scrolled to its contracts, 1 the booking, 2 the course centre). While my courses lists
 * lessons, their start times are refreshed every minute. A signed contract's image is shown over
 * the page until tapped.
 */
@Route(path = "/NetSchool/NetSchoolMain")
public class NetSchoolMainActivity extends BaseActivity<BasePresenter> {
    private static final long MINUTE = 60_000L;

    @BindView(R.id.iv_contract)
    public ImageView ivContract;
    public String contractImageUrl;
    public boolean timerStarted;

    private final Runnable classTimer = new Runnable() {
        @Override
        public void run() {
            Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (page instanceof MyCourseFragment) {
                ((MyCourseFragment) page).updateClassTime();
            }
            ivContract.postDelayed(this, MINUTE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_main;
    }

    @Override
    public void initData() {
        ivContract.setOnClickListener(v -> ivContract.setVisibility(View.GONE));
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            show(MyCourseFragment.newInstance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(SwitchFragmentEvent event) {
        if (event.index == 0) {
            MyCourseFragment page = MyCourseFragment.newInstance();
            show(page);
            getSupportFragmentManager().executePendingTransactions();
            if (event.contracts) {
                // each time the contract list is laid out (its rows arrived), the page scrolls down to it
                page.mContractList.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> page.scrollToBottom());
            } else if (event.study) {
                page.scrollToTop();
            }
        } else if (event.index == 1) {
            show(ExclusiveCourseFragment.newInstance());
        } else if (event.index == 2) {
            show(NewCourseCenterFragment.newInstance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startCourseTimer(StartMyCourseTimerEvent event) {
        if (!timerStarted) {
            timerStarted = true;
            ivContract.postDelayed(classTimer, MINUTE);
        }
    }

    public void setContractImageUrl(String url) {
        contractImageUrl = url;
    }

    public void showContractImage() {
        ImageLoader.getInstance().loadImage(ivContract, contractImageUrl);
        ivContract.setVisibility(View.VISIBLE);
    }

    private void show(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ivContract.removeCallbacks(classTimer);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
