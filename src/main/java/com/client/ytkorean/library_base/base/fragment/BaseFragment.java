/*
 * onCreate puts the fragment on EventBus when its class has a @Subscribe method, onCreateView
 * inflates getLayoutId, and onViewCreated binds the views and runs the setup hooks. lazyLoad is
 * tied to the current view: onDestroyView clears both flags, so a recreated view loads again on
 * its next resume. The shared helpers open screens, send Umeng events, read and change the live
 * class held in Constants.User.onlineStatus and show a loading dialog. onDestroy ends the
 * presenter and the EventBus registration.
 */
package com.client.ytkorean.library_base.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragments' base: the view comes from getLayoutId, is bound, and then the hooks run in
 * order: initView, initViews, initListener, initData. lazyLoad runs once, the first time the
 * fragment is resumed with its view. The fragment is on EventBus while it subscribes.
 */
public abstract class BaseFragment<T extends MvpPresenter> extends MvpBaseFragment<T> implements IBaseView {

    public final String TAG = getClass().getSimpleName();
    public final String logTag = TAG;
    /**
     * Set in onAttach, so they stay null until the fragment is first attached.
     */
    public Context context;
    public Context mContext;
    public Activity activity;
    public Activity mActivity;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    /**
     * True from the end of onViewCreated until onDestroyView; onResume needs it before running
     * lazyLoad.
     */
    public boolean viewCreated;
    /**
     * Marks lazyLoad as done for the current view.
     */
    public boolean dataLoaded;
    /**
     * Set by the fragments that track it (FortyTonesFragment in onResume).
     */
    public boolean isResumed;

    public abstract int getLayoutId();

    public void initView(View rootView) {
    }

    public void initViews(View rootView) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void lazyLoad() {
    }

    /**
     * Starts the fragment's pull-to-refresh load, in the fragments that have one.
     */
    public void autoRefresh() {
    }

    /**
     * Runs after the other hooks, once the view is bound.
     */
    public void onViewCreated(View view) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when registering a class without public @Subscribe methods, hence the
        // check; isRegistered keeps a second onCreate from registering twice.
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    static boolean hasSubscriber(Class<?> type) {
        // getMethods lists public methods including inherited ones, so a @Subscribe method
        // declared in a superclass also counts.
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the FragmentManager adds the returned
        // view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the hooks so the injected views are ready when initView runs.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initViews(view);
        initListener();
        initData();
        // This is the one-argument hook, not the framework method it is called from.
        onViewCreated(view);
        // Set last, so lazyLoad only ever follows a view whose hooks have all run.
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume after the view is made runs lazyLoad; a resume after a pause
        // does not; after onDestroyView and a new view, both flags are false and it runs again.
        if (viewCreated && !dataLoaded) {
            dataLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // while the views are bound: the fragments' hideLoading reads them
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cleared so that a fragment whose view is later recreated lazy-loads again.
        viewCreated = false;
        dataLoaded = false;
    }

    @Override
    public void onDestroy() {
        // presenter can be null, so it is checked; its clean-up runs before super.onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Messages sent to the handler arrive here, on the main thread.
     */
    public void handleMessage(Message msg) {
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Every dispatched message goes straight to handleMessage, which subclasses override.
        handleMessage(msg);
    }

    // Opening a screen, under the names the fragments use.

    public void launchActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void launchActivity(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    public void launchActivityWithExtras(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    public void startActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void startActivity(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    /**
     * Analytics events (Umeng), under the names the fragments use.
     */
    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(getContext(), eventId);
    }

    public void trackLabeledEvent(String eventId, String label) {
        MobclickAgent.onEvent(getContext(), eventId, label);
    }

    public void onEvent(String eventId, String label) {
        trackLabeledEvent(eventId, label);
    }

    /**
     * The live class (Constants.User.onlineStatus): its state is 0 before, 1 during and 2 after
     * it, 2 when none is known.
     */
    public OnlineStatusBean.DataBean getOnlineData() {
        OnlineStatusBean status = Constants.User.onlineStatus;
        return status == null ? null : status.getData();
    }

    public int getOnlineStatus() {
        OnlineStatusBean.DataBean data = getOnlineData();
        // Example: with no status loaded, or status without data, this returns 2, the after-class
        // state.
        return data == null ? 2 : data.getOnlineStatus();
    }

    /**
     * Changes the shared DataBean in place, so every screen reading Constants.User.onlineStatus
     * sees the new state; with no data it does nothing.
     */
    public void setOnlineStatus(int status) {
        OnlineStatusBean.DataBean data = getOnlineData();
        if (data != null) {
            data.setOnlineStatus(status);
        }
    }

    public boolean isOnlineReserved() {
        OnlineStatusBean.DataBean data = getOnlineData();
        // False when nothing is loaded.
        return data != null && data.isIsAppointment();
    }

    public void setAppointed(boolean appointed) {
        OnlineStatusBean.DataBean data = getOnlineData();
        if (data != null) {
            data.setIsAppointment(appointed);
        }
    }

    /**
     * What the live-class dialog says: the class's title.
     */
    public String getFlowDialogContent() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null || data.getTitle() == null ? "" : data.getTitle();
    }

    /**
     * Opens the live class's page, or says that it has none.
     */
    public void enterOnlineClass() {
        OnlineStatusBean.DataBean data = getOnlineData();
        // Covers a missing status and a null or empty link alike, since TextUtils.isEmpty accepts
        // null.
        if (data == null || TextUtils.isEmpty(data.getJumpLink())) {
            showToast("未获得直播间地址");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", data.getJumpLink());
        bundle.putString("webTitle", getFlowDialogContent());
        bundle.putBoolean("showTitle", true);
        bundle.putBoolean("showShareBtn", true);
        // The bundle goes along as the routed screen's extras, and the host activity is the
        // context it navigates from.
        ARouter.getInstance().build("/web/Web").with(bundle).navigation(getActivity());
    }

    public void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void openActivity(Class<?> target, Bundle extras) {
        // getActivity gives the host, so the fragment has to be attached when this runs.
        Intent intent = new Intent(getActivity(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Does nothing while detached, since the dialog needs the host activity.
        if (getActivity() == null) {
            return;
        }
        // Built once and kept, so repeated calls reuse one dialog made with the first host
        // activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getActivity()).setMessage("加载中...").setShowMessage(true).setCancelable(true).create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was made or it is already hidden, so onDestroyView can call
        // it every time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
    }
}
