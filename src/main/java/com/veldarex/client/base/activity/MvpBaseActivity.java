/*
 * Thin layer over library_base's MvpBaseActivity that adds navigation helpers, toasts, analytics
 * session tracking and permission-result forwarding. Messages from the inherited handler arrive in
 * handleMessage and go to onHandleMessage, which subclasses override. MyHandler delivers on the
 * main looper through a weak reference, so queued messages do not keep a finished activity alive.
 * onDestroy runs the parent teardown first, then detaches and drops the presenter and clears every
 * pending handler message.
 */
package com.veldarex.client.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.base.presenter.MvpPresenter;
import com.veldarex.client.base.view.IMvpBaseView;
import com.veldarex.client.utils.PermissionHelper;
import com.veldarex.client.utils.ToastUtil;

import java.lang.ref.WeakReference;

public abstract class MvpBaseActivity<T extends  MvpPresenter> extends com.client.ytkorean.library_base.base.activity.MvpBaseActivity<T> implements IMvpBaseView {

    public abstract T createPresenter();

    /**
     * Empty hook; subclasses override it to react to handler messages.
     */
    public void onHandleMessage(Message msg){
    }

    /**
     * The handler (made by library_base's MvpBaseActivity, with the presenter) delivers here.
     */
    @Override
    public void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    public void showToast(String msg){
        ToastUtil.showToastShort(this, msg);
    }

    public void navigateWithExtras(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        if(extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void navigate(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    /**
     * Starts the target, then finishes this activity so it does not remain below the new screen.
     */
    public void navigateAndFinish(Class<?> target) {
        startActivity(new Intent(this, target));
        finish();
    }

    public static class MyHandler extends Handler {

        public final WeakReference<MvpBaseActivity> activityRef;

        public MyHandler(MvpBaseActivity activity) {
            super(Looper.getMainLooper());
            // Only a weak reference is kept; once the activity has been collected, get returns
            // null and handleMessage drops the message.
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MvpBaseActivity activity = activityRef.get();
            if(activity != null) {
                activity.onHandleMessage(msg);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // library_base's MvpBaseActivity creates the handler and the presenter, and attaches it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }

        if(null != handler){
            // A null token removes all callbacks and messages, so nothing still queued reaches the
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so the analytics session covers only the
        // time the screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    public void navigateWithExtrasAndFinish(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        if(extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper after the framework has handled it.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
