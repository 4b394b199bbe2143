/*
 * Base screen for the app's MVP activities. On creation it inflates the subclass layout, binds
 * views and adds the activity to ActivityStack. It also logs a page-view analytics event and
 * prepares the loading dialog and status bar, then calls initViews before initData. The
 * live-stream helpers read the shared static Constants.User.onlineStatusBean, and an EventBus
 * subscriber shows a live-stream dialog whose click opens the stream page through ARouter.
 * onDestroy undoes this setup: it destroys the presenter and releases subclass resources before
 * the parent classes detach it.
 */
package com.veldarex.client.base.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.OnlineComeEvent;
import com.client.ytkorean.library_base.utils.ActivityController;
import com.client.ytkorean.module_experience.utils.ShowFlowDialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.manager.ActivityStack;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.utils.StatusBarUtil;
import com.veldarex.client.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends MvpBaseActivity<T> implements IBaseView {
    public BaseActivity activity;
    /**
     * Simple name of the runtime subclass, set in the constructor and sent as the label of the
     * page-view analytics event in onCreate.
     */
    public final String className;
    public Unbinder unbinder;
    public boolean paused = false;//是否暂停状态

    public LoadingDialog loadingDialog;

    public BaseActivity() {
        this.className = this.getClass().getSimpleName();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();


    @Override
    public void showToast(String text) {
        ToastUtil.showToastShort(this, text);
    }

    /**
     * 判断是否有直播
     */
    public int getOnlineStatus2() {
        if (Constants.User.onlineStatusBean!=null&&Constants.User.onlineStatusBean.getData()!=null){
            return Constants.User.onlineStatusBean.getData().getOnlineStatus();
        }
        // Falls back to 2 when no status bean, or no data inside it, has been stored yet.
        return 2;
    }


    /**
     * 获取直播标题
     */
    public String getOnlineTitle() {
        if (Constants.User.onlineStatusBean!=null&&Constants.User.onlineStatusBean.getData()!=null) {
            return Constants.User.onlineStatusBean.getData().getTitle();
        }
        return "";
    }
    /**
     * 获取直播间地址
     */
    public String getOnlineJumpLink() {
        if (Constants.User.onlineStatusBean!=null&&Constants.User.onlineStatusBean.getData()!=null) {
            return Constants.User.onlineStatusBean.getData().getJumpLink();
        }
        return "";
    }

    public LoadingDialog createLoadingDialog() {
        // Builds a new cancelable dialog on each call; onCreate itself takes its dialog from
        // ShowPopWinowUtil instead.
        return new LoadingDialog.Builder(this).setMessage("Loading...").setShowMessage(true).setCancelable(true).create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs first so the parent classes create the presenter and handler before initViews or
        // initData can use them.
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that was just inflated.
        unbinder = ButterKnife.bind(this);
        ActivityStack.addActivity(this); //Ajouter à la pile d'activités
        MobclickAgent.onEvent(BaseActivity.this, "viewDidAppear", className);
        loadingDialog = ShowPopWinowUtil.initDialog(getThis());

        activity = this;
        if (needsStatusBar()) {
            setStatusBarMode(true);
        }
        // initViews runs before initData so that loaded data can fill views that are already set
        // up.
        initViews();
        initData();
    }

    /*
     * Vérifiez si les étapes actuelles nécessitent la modification de la barre d'état
     * */
    public boolean needsStatusBar() {
        return true;
    }

    /*
     * 更新状态栏状态
     * */
    public void setStatusBarMode(Boolean mode) {
        // Passes white as the bar color; subclasses that return false from needsStatusBar never
        // reach this call from onCreate.
        StatusBarUtil.setMode(this, mode, getResources().getColor(R.color.white));

    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onActivityReady() {
    }


    public void openWebPage() {
        // An empty or missing link stops here with a toast instead of opening a page with no URL.
        if (TextUtils.isEmpty(getOnlineJumpLink())) {
            showToast("未获得直播间地址");
            return;
        }
        Bundle backBundle = new Bundle();
        backBundle.putString("webUrl", getOnlineJumpLink());
        backBundle.putString("webTitle", getOnlineTitle());
        backBundle.putBoolean("showTitle", true);
        backBundle.putBoolean("showShareBtn", true);
        // Opens the /web/Web route with the link and title, asking for a title bar and a share
        // button.
        ARouter.getInstance().build("/web/Web").with(backBundle).navigation();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onlineCome(OnlineComeEvent event) {
        // Every subscribed instance receives the event, so the dialog is shown only by instances
        // whose class matches the current foreground activity's class; its click calls
        // openWebPage.
        if (ActivityController.getCurrentActivity().getClass().getName().equals(this.getClass().getName())) {
            ShowFlowDialogUtils.showOrderDialog(getThis(), true, getOnlineTitle(), view -> openWebPage());
        }
    }
    public void onReleaseResources() {

    }

    @Override
    public void onDestroy() {
        // Teardown order: leave the stack, unbind views, destroy the presenter, unregister from
        // EventBus, let subclasses release resources, and only then call super, which detaches and
        // clears the presenter and handler.
        ActivityStack.removeActivity(this);
        unbinder.unbind();


        if(null != presenter) {
            presenter.onDestroy();
        }

        EventBus.getDefault().unregister(this);
        onReleaseResources();
        super.onDestroy();
    }

    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public void trackEvent(String eventId, String value) {
        MobclickAgent.onEvent(getThis(), "key", value);
    }


    public void onMessageReceived(String msg) {

    }

}
