package com.client.ytkorean.library_base.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' base: onCreate sets the layout, binds the views, registers the screen (activity
 * list) and then runs the hooks in order: initParams, initIntentData, readIntentExtras,
 * initView, initViews, initListener, initEvent, initData, loadData, refreshData; a screen that
 * subscribes is then put on EventBus. Screens override the hooks they use.
 */
public abstract class BaseActivity<T extends MvpPresenter> extends MvpBaseActivity<T> implements IBaseView {

    public final String TAG = getClass().getSimpleName();
    public final String tag = TAG;
    public BaseActivity activity;
    public BaseActivity mActivity;
    public Context mContext;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public void initParams() {
    }

    public void initIntentData() {
    }

    public void readIntentExtras() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    /**
     * The screen's data, loaded on opening (and again where a screen asks for it).
     */
    public void refreshData() {
    }

    public void setupView() {
    }

    public void onInitComplete() {
    }

    /**
     * What a screen's back button and the back key do; closing it unless the screen says more.
     */
    public void handleBackPress() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        MyActivityManager.getInstance().addActivity(this);
        MobclickAgent.onEvent(this, "viewDidAppear", TAG);
        initParams();
        initIntentData();
        readIntentExtras();
        initView();
        initViews();
        setupView();
        initListener();
        initEvent();
        initData();
        loadData();
        refreshData();
        onInitComplete();
        // After the hooks, so that a sticky event finds the views it fills.
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    static boolean hasSubscriber(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyActivityManager.getInstance().removeActivity(this);
        hideLoading();
        recycleResources();
        releaseResources();
        super.onDestroy();
        // after the fragments are destroyed: their hideLoading can read this screen's views
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Hooks for a screen's own clean-up, run in onDestroy.
     */
    public void recycleResources() {
    }

    public void releaseResources() {
    }

    // This screen as the context, under the names the screens ask for it by.

    public BaseActivity getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    public BaseActivity getHostContext() {
        return this;
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    public BaseActivity getPtrContext() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public void startActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void startActivity(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    public void finishActivityByClass(Class<? extends Activity> target) {
        MyActivityManager.getInstance().finishByClass(target);
    }

    /**
     * Analytics events (Umeng), under the names the screens use.
     */
    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    public void trackEvent(String eventId, String value) {
        MobclickAgent.onEvent(this, eventId, value);
    }

    public void trackEventWithValue(String eventId, String value) {
        trackEvent(eventId, value);
    }

    public void reportEvent(String eventId) {
        trackEvent(eventId);
    }

    public void reportEvent(String eventId, String value) {
        trackEvent(eventId, value);
    }

    public void trackClick(String eventId) {
        trackEvent(eventId);
    }

    public void reportClick(String eventId) {
        trackEvent(eventId);
    }

    /**
     * The live class (Constants.User.onlineStatus, set by the start screen): its state is 0
     * before, 1 during and 2 after it, 2 when none is known.
     */
    public OnlineStatusBean.DataBean getOnlineData() {
        OnlineStatusBean status = Constants.User.onlineStatus;
        return status == null ? null : status.getData();
    }

    public int getOnlineStatus() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null ? 2 : data.getOnlineStatus();
    }

    public int getLiveStatus() {
        return getOnlineStatus();
    }

    public String getLiveTitle() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null || data.getTitle() == null ? "" : data.getTitle();
    }

    public String getLiveUrl() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null || data.getJumpLink() == null ? "" : data.getJumpLink();
    }

    public void setLiveReserved(boolean reserved) {
        OnlineStatusBean.DataBean data = getOnlineData();
        if (data != null) {
            data.setIsAppointment(reserved);
        }
    }

    /**
     * Opens the live class's page, or says that it has none.
     */
    public void onOnlineClicked() {
        if (TextUtils.isEmpty(getLiveUrl())) {
            showToast("未获得直播间地址");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", getLiveUrl());
        bundle.putString("webTitle", getLiveTitle());
        bundle.putBoolean("showTitle", true);
        bundle.putBoolean("showShareBtn", true);
        ARouter.getInstance().build("/web/Web").with(bundle).navigation(this);
    }

    /**
     * Asks the course advisor (the app config's "winType7" window: its mini program, or its
     * WeChat id copied and WeChat opened).
     */
    public void openConsult() {
        AppConfigUtils.gotoWxMiniProgram(this, "winType7");
    }

    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        return loadingDialog;
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog.Builder(this).setMessage(message).setShowMessage(true).setCancelable(true).create();
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void setStatusBarMode(boolean dark) {
        StatusBarUtil.setMode(this, dark, Color.WHITE);
    }

    public void showFailureMessage(String message) {
        showToast(message);
    }

    public LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this).setMessage("加载中...").setShowMessage(true).setCancelable(true).create();
    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            getLoadingDialog().show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading2() {
        hideLoading();
    }

    @Override
    public void showError() {
    }
}
