/*
 * Shows a list of countries with their phone codes and returns the one the user taps. On start it
 * requests the list through LoginPresenter, keeps the reply in countryBean and hands its data list
 * to NumAreaAdapter. A tap looks up the same list by position, posts a ChangePhoneAreaEvent on the
 * default EventBus and closes the screen. Most LoginConstract.View callbacks are empty because
 * this screen triggers only the country request.
 */
package com.veldarex.client.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.veldarex.client.R;
import com.veldarex.client.event.ChangePhoneAreaEvent;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.login.BindUserData;
import com.veldarex.client.module.login.LoginCountryBean;
import com.veldarex.client.module.login.LoginData;
import com.veldarex.client.ui.login.adapter.NumAreaAdapter;

import org.greenrobot.eventbus.EventBus;

public class PhoneAreaActivity extends BaseActivity<LoginPresenter> implements LoginConstract.View, ItemClickListener {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_left2)
    public ImageView ivLeft2;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.tv_line)
    public TextView tvLine;
    @BindView(R.id.head_container)
    public RelativeLayout headContainer;
    @BindView(R.id.head_all)
    public LinearLayout headAll;
    @BindView(R.id.rv_area)
    public RecyclerView rvArea;
    /**
     * Created in initView and dismissed in showLoginError.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds the last country reply. onItemClick indexes its data list, which is the same list
     * given to the adapter, so positions line up.
     */
    public LoginCountryBean countryBean;
    public NumAreaAdapter areaAdapter;

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        tvTitle.setText("选择国家/地区");
        loadingDialog = createLoadingDialog();
        // The adapter must exist before loadCountryList is called, because onCountryLoaded writes
        // straight into areaAdapter.
        initRecyclerView();
        presenter.loadCountryList();
    }

    public final void initRecyclerView() {
        rvArea.setLayoutManager(new LinearLayoutManager(getContext()));
        // The activity itself is the item click listener, so row taps arrive at onItemClick.
        areaAdapter = new NumAreaAdapter(this);
        rvArea.setAdapter(areaAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCountryLoaded(LoginCountryBean bean) {
        // Kept so that onItemClick can map an adapter position back to its entry.
        this.countryBean = bean;
        areaAdapter.update(bean.getData());
    }

    @Override
    public void onUserDetailLoaded(UserDetailBean bean) {

    }

    @Override
    public void onSendCodeSuccess(BaseData data) {

    }

    @Override
    public void showLoginError(String message) {
        showToast(message);
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Country load failures end here and are not shown to the user.
     */
    @Override
    public void onWarning(String message) {

    }

    @Override
    public void showErrorMsg(String message) {

    }

    @Override
    public void onFestivalAdLoaded(FestivalAdBean bean) {

    }

    @Override
    public void onInterWebTokenLoaded(InterWebToken token) {

    }

    @Override
    public void onLoginSuccess(LoginData data) {

    }

    @Override
    public void onQuickLoginSuccess(LoginData data) {

    }

    @Override
    public void onLoginCodeError(int code, String message) {

    }

    @Override
    public void openBindPhone(String message) {

    }

    @Override
    public void onBindSuccess(BindUserData data) {

    }

    @Override
    public void showRequestError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_area;
    }

    /**
     * The back icon closes the screen without posting any event.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The code is prefixed with a plus sign, so phonecode 86 posts "+86".
        EventBus.getDefault().post(new ChangePhoneAreaEvent("+" + countryBean.getData().get(position).getPhonecode()));
        // finish runs 100 ms later on the UI thread, posted through the back icon view, after the
        // post call has returned.
        ivLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }
}
