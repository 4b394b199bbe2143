/*
 * Base fragment for MVP screens: onCreate builds the presenter through the subclass's
 * createPresenter and attaches the fragment as its view, and onDestroy detaches it again. A
 * main-thread MyHandler holds the fragment only weakly and routes each message to the overridable
 * dispatchMessage hook.
 */
package com.client.ytkorean.library_base.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IMvpBaseView;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MvpBaseFragment<T extends MvpPresenter> extends Fragment implements IMvpBaseView {

    /**
     * Set from createPresenter in onCreate and nulled in onDestroy; mPresenter refers to the same
     * object.
     */
    public T presenter;
    public T mPresenter;
    public MyHandler handler;
    public MyHandler myHandler;

    public MvpBaseFragment() {
        new ConcurrentHashMap<>();
    }

    public void showToast(String text) {
        ToastUtil.showToastShort(getContext(), text);
    }

    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MyHandler(this);
        myHandler = handler;
        this.presenter = createPresenter();
        this.mPresenter = presenter;
        // Sends an analytics event named viewDidAppear, labelled with the concrete subclass's
        // simple name.
        MobclickAgent.onEvent(getContext(), "viewDidAppear", getClass().getSimpleName());
        // createPresenter may return null; in that case no view is attached and onDestroy skips
        // detaching.
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }

    }

    /**
     * Empty hook that MyHandler calls on the main thread for each message; subclasses override it
     * to handle what they post.
     */
    public void dispatchMessage(Message msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public abstract T createPresenter();

    public static class MyHandler extends Handler {
        /**
         * Weak so that a queued message cannot keep a destroyed fragment reachable; get() returns
         * null once the fragment is collected, and the message is then dropped.
         */
        public WeakReference<MvpBaseFragment> fragmentRef;

        public MyHandler(MvpBaseFragment fragment) {
            // Bound to the main looper, so dispatchMessage always runs on the UI thread whichever
            // thread posts the message.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MvpBaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.dispatchMessage(msg);
            }
        }
    }
}
