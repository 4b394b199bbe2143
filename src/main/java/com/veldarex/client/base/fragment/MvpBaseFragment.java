/*
 * Base MVP fragment. onCreate makes a main-looper handler and the presenter from createPresenter,
 * attaches the fragment as the presenter's view and logs a page-view analytics event. Handler
 * messages reach onHandleMessage through a weak reference. onDestroyView detaches and nulls the
 * presenter, so it is set only between onCreate and the next onDestroyView.
 */
package com.veldarex.client.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.base.presenter.MvpPresenter;
import com.veldarex.client.base.view.IMvpBaseView;
import com.veldarex.client.utils.PermissionHelper;
import com.veldarex.client.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MvpBaseFragment<T extends MvpPresenter> extends Fragment implements IMvpBaseView {

    public T presenter;
    public MyHandler handler;

    public MvpBaseFragment() {
        new ConcurrentHashMap<>();
    }

    public abstract T createPresenter();

    /**
     * Empty hook for subclasses; MyHandler calls it on the main thread.
     */
    public void onHandleMessage(Message msg) {
    }

    public void showToast(String msg) {
        ToastUtil.showToastShort(getContext(), msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static class MyHandler extends Handler {

        public WeakReference<MvpBaseFragment> fragmentRef;

        public MyHandler(MvpBaseFragment fragment) {
            super(Looper.getMainLooper());
            // The weak reference lets the fragment be collected while messages are still queued;
            // those messages are then dropped.
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MvpBaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onHandleMessage(msg);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != presenter) {
            presenter.detachView();
            // The presenter is made only in onCreate, so if the view is recreated without a new
            // onCreate, the presenter stays null.
            presenter = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MyHandler(this);
        // createPresenter may return null, in which case attachView is skipped below.
        presenter = createPresenter();
        //友盟页面追踪
        MobclickAgent.onEvent(getContext(), "viewDidAppear", this.getClass().getSimpleName());

        if (null != presenter) {
            presenter.attachView(this);
        }
    }

}
