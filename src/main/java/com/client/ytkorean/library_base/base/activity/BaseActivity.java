package com.client.ytkorean.library_base.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.manager.MyActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' base: onCreate sets the layout, binds the views, registers the screen (activity
 * list, EventBus when it subscribes) and then runs the hooks in order: initParams,
 * initIntentData, readIntentExtras, initView, initViews, initListener, initEvent, initData,
 * loadData. Screens override the ones they use.
 */
public abstract class BaseActivity<T extends MvpPresenter> extends MvpBaseActivity<T> implements IBaseView {

    public final String TAG = getClass().getSimpleName();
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        MyActivityManager.getInstance().addActivity(this);
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initParams();
        initIntentData();
        readIntentExtras();
        initView();
        initViews();
        initListener();
        initEvent();
        initData();
        loadData();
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
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyActivityManager.getInstance().removeActivity(this);
        hideLoading();
        recycleResources();
        releaseResources();
        super.onDestroy();
    }

    /**
     * Hooks for a screen's own clean-up, run in onDestroy.
     */
    public void recycleResources() {
    }

    public void releaseResources() {
    }

    public Context getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    public LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this).setMessage("加载中...").setShowMessage(true).setCancelable(true).create();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (!isFinishing()) {
            loadingDialog.show();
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
