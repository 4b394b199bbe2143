/*
 * Base fragment that inflates the subclass layout, binds views with ButterKnife and calls
 * initViews, then runs lazyLoad from onResume once per created view. The flags viewCreated,
 * dataLoaded and pendingLoad carry this state across onViewCreated, onResume and onDestroyView.
 * Because onDestroyView resets the flags, a recreated view loads its data again. The loading
 * dialog is built lazily in showLoading. Presenter teardown is shared with MvpBaseFragment: this
 * class calls presenter.onDestroy before the parent detaches the presenter.
 */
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

import com.android.tu.loadingdialog.LoadingDialog;
import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment<T extends BasePresenter> extends MvpBaseFragment<T> implements IBaseView {

    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    public Context attachedContext;
    public final String className;
    /**
     * viewCreated is set once initViews has run; dataLoaded marks that lazyLoad already ran for
     * the current view.
     */
    public boolean viewCreated, dataLoaded;
    /**
     * Setting this to true forces lazyLoad on the next onResume even when data was already loaded.
     */
    public boolean pendingLoad = false;

    static {
        // Runs once when the class loads, so vector drawables referenced from resources can be
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public BaseFragment() {
        className = getClass().getSimpleName();
    }

    public  abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void lazyLoad();



    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        getActivity();
        attachedContext = getContext();
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(getContext(), msg);
    }

    /**
     * The loading dialog, made on first use.
     */
    @Override
    public void showLoading() {
        // Without a host activity there is no window for the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getActivity()).setMessage("加载中...").setShowMessage(true).setCancelable(true).create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onToastHook(String msg) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initViews so the subclass finds its bound fields already set.
        unbinder = ButterKnife.bind(this, view);

        initViews(view);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView clears the presenter, so it is destroyed here first.
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Resets the flags
        dataLoaded = false;
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        // presenter.onDestroy runs before super.onDestroy; it is skipped if MvpBaseFragment.onDestroyView already
        // cleared the presenter.
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();

        // Trace: on the first resume after onViewCreated, dataLoaded is false and viewCreated is
        // true, so lazyLoad runs and dataLoaded becomes true; later resumes skip it unless
        // pendingLoad is set. The flags change before lazyLoad, so if lazyLoad sets pendingLoad
        // again, that request holds until the next resume.
        if ((!dataLoaded && viewCreated) || pendingLoad) {
            dataLoaded = true;
            pendingLoad = false;
            lazyLoad();
        }
    }


    public void navigateWithExtras(Class<?> target, Bundle extras) {
        Intent intent = new Intent(getActivity(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }

        startActivity(intent);
    }

    public void navigate(Class<?> target) {
        startActivity(new Intent(getActivity(), target));
    }
}
