package com.veldarex.client.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

/**
 * lazyLoad runs once per created view, or whenever pendingLoad is set.
 */
public abstract class BaseFragment<T extends BasePresenter> extends MvpBaseFragment<T> implements IBaseView {

    public Unbinder unbinder;
    public Context attachedContext;
    public final String className;
    public boolean viewCreated, dataLoaded;
    public boolean pendingLoad = false;

    static {
        // Runs once when the class loads, enabling vector drawables from resources for all
        // fragments.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public BaseFragment() {
        className = getClass().getSimpleName();
    }

    public  abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void lazyLoad();



    @Override
    public void a(@NotNull Context context) {
        super.a(context);
        p();
        attachedContext = w();
    }




    @Nullable
    @Override
    public View a(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the container attaches the returned view.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(w(), msg);
    }

    public void onToastHook(String msg) {

    }

    @Override
    public void a(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // viewCreated is set only after initViews, so no lazy load can start on an unprepared
        // view.
        initViews(view);
        viewCreated = true;
    }

    @Override
    public void b0() {
        super.b0();
        // unbinder stays null if the view was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Resets the flags
        dataLoaded = false;
        viewCreated = false;
    }

    @Override
    public void d0() {
        // presenter.onDestroy runs before super.d0; it is skipped if MvpBaseFragment.b0 already
        // cleared the presenter.
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.d0();
    }



    @Override
    public void g0() {
        super.g0();

        // pendingLoad forces a load even when data was loaded or the view is not yet created.
        if ((!dataLoaded && viewCreated) || pendingLoad) {
            // Flags are updated before lazyLoad so a re-entrant call does not load twice.
            dataLoaded = true;
            pendingLoad = false;
            lazyLoad();
        }
    }


    public void navigateWithExtras(Class<?> target, Bundle extras) {
        Intent intent = new Intent(p(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }

        a(intent);
    }

    public void navigate(Class<?> target) {
        a(new Intent(p(), target));
    }
}
