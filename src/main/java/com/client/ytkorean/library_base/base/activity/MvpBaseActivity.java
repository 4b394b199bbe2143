/*
 * Subclasses run their own onCreate after this one, so presenter and handler already exist when
 * BaseActivity's hooks start. Permission results are handed to PermissionHelper. Every launch
 * alias funnels into openActivity(Class, Bundle). On destroy, the presenter is detached and the
 * handler's queue is emptied, so nothing posted earlier reaches a closed screen.
 */
package com.client.ytkorean.library_base.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IMvpBaseView;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Owns the presenter (created and attached in onCreate, detached in onDestroy) and a main-thread
 * handler whose messages reach handleMessage. presenter/mPresenter and handler/myHandler/mHandler
 * are the same objects under the names the screens use.
 */
public abstract class MvpBaseActivity<T extends MvpPresenter> extends AppCompatActivity implements IMvpBaseView {

    /**
     * Null when createPresenter returns null; onCreate and onDestroy both check before using it.
     */
    public T presenter;
    public T mPresenter;
    public MyHandler handler;
    public MyHandler myHandler;
    public MyHandler mHandler;

    /**
     * Called once from onCreate, after super.onCreate; returning null leaves the screen without a
     * presenter.
     */
    public abstract T createPresenter();

    /**
     * Messages sent to the handler arrive here, on the main thread.
     */
    public void handleMessage(Message msg) {
    }

    public void showToast(String text) {
        ToastUtil.showToastShort(this, text);
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    /**
     * Extras are added only when given; with null the target opens with a bare intent.
     */
    public void openActivity(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    // The same job under the names some screens call it by.

    public void launchActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void launchActivity(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    public void startActivityWithBundle(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    public void startActivityWithExtras(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    public void openActivityWithBundle(Class<?> target, Bundle extras) {
        openActivity(target, extras);
    }

    public void goToActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void gotoActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void startNewActivity(Class<?> target) {
        openActivity(target, null);
    }

    /**
     * Holds the activity weakly so queued messages do not keep a closed screen alive.
     */
    public static class MyHandler extends Handler {

        public final WeakReference<MvpBaseActivity> activityRef;

        public MyHandler(MvpBaseActivity activity) {
            // Bound to the main looper whichever thread builds it, so handleMessage always runs on
            // the UI thread.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected the reference is null and the message is
            // dropped.
            MvpBaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One handler under three names, so clearing it in onDestroy also clears messages posted
        // through myHandler or mHandler.
        handler = new MyHandler(this);
        myHandler = handler;
        mHandler = handler;
        // attachView hands this screen to the presenter as its view right after creation, before
        // any subclass hook can call it.
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework handles the result first; then PermissionHelper gets the same arguments.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // BaseActivity calls presenter.onDestroy before its super.onDestroy reaches here, so the
        // presenter's own clean-up runs before detachView.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (handler != null) {
            // A null token removes every pending callback and message at once.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
