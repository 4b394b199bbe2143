/*
 * Bottom-anchored dialog that collects a phone number, a verification code and a calling code
 * picked from a list. onCreate inflates the layout and calls initViews, which finds the views and
 * builds an empty area adapter; updateAreaList later fills that list. Taps on the area label or
 * arrow toggle the list, and picking an entry updates phoneCode. The get-code and OK buttons check
 * their fields, then pass the inputs to the registered OnSetPhoneDialogClickListener, with
 * phoneCode sent as "00" plus the number.
 */
package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.my.adapter.SetPhoneNumAreaAdapter;
import com.veldarex.client.module.login.LoginCountryBean;

import java.util.ArrayList;
import java.util.List;

public class SetPhoneDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public Context context;

    public EditText etPhone;
    public EditText etCode;
    public TextView btGetCode;
    public TextView tvNumArea;
    public RecyclerView rvNumArea;
    public SetPhoneNumAreaAdapter numAreaAdapter;

    public OnSetPhoneDialogClickListener listener;
    /**
     * Holds the calling code until a list entry replaces it; with the default 86, callers receive
     * "0086".
     */
    public int phoneCode = 86;

    public SetPhoneDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
    }

    public void setOnSetPhoneDialogClickListener(OnSetPhoneDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts with an empty adapter so items can be swapped in later through updateAreaList;
     * rvNumArea must already be found.
     */
    public final void initRecyclerView() {
        rvNumArea.setLayoutManager(new LinearLayoutManager(getContext()));
        numAreaAdapter = new SetPhoneNumAreaAdapter(new ArrayList<>());
        numAreaAdapter.setOnItemClickListener(this);
        rvNumArea.setAdapter(numAreaAdapter);
    }

    /**
     * Works only after setContentView in onCreate, since every view here comes from findViewById.
     */
    public final void initViews() {
        tvNumArea = findViewById(R.id.tv_num_area);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btGetCode = findViewById(R.id.bt_get_code);
        rvNumArea = findViewById(R.id.rv_num_area);
        initRecyclerView();

        tvNumArea.setOnClickListener(this);
        btGetCode.setOnClickListener(this);
        findViewById(R.id.iv_down).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close and cancel only dismiss; the listener is not told.
        if (v.getId() == R.id.bt_close || v.getId() == R.id.bt_cancel) {
            dismiss();
        } else if (v.getId() == R.id.bt_get_code) {
            String account = etPhone.getText().toString().trim();
            // An empty or all-space number shows a toast and skips the listener.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToastLong(context,R.string.user_info_set_phone_hint);
                return;
            }
            if (listener != null) {
                listener.onGetCode(account, "00" + phoneCode);
            }

        } else if (v.getId() == R.id.tv_num_area || v.getId() == R.id.iv_down) {
            // Tapping the label or the arrow shows the area list when hidden and hides it when
            // shown.
            if (rvNumArea.getVisibility() == View.VISIBLE) {
                rvNumArea.setVisibility(View.GONE);
            } else {
                rvNumArea.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.bt_ok) {
            String account = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();

            // The number is checked before the code, so with both empty only the phone hint is
            // shown.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToastLong(context,R.string.user_info_set_phone_hint);
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastLong(context,R.string.user_info_set_phone_hint_2);
                return;
            }
            // The dialog stays open after confirming; dismissing it is left to the listener.
            if (listener != null) {
                listener.onConfirm(account, code, "00" + phoneCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_set_phone);

        initViews();

        // Turns the window into a full-width sheet with no padding and a transparent background,
        // pinned to the bottom of the screen.
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.getDecorView().setBackgroundResource(R.color.transparent);
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void updateAreaList(List<LoginCountryBean.DataBean> dataBeans) {
        // A null list is ignored, and so is a call before onCreate has built the adapter, so data
        // passed that early is dropped.
        if (dataBeans != null && numAreaAdapter != null) {
            numAreaAdapter.setNewData(dataBeans);
        }
    }

    public TextView getGetCodeButton() {
        return btGetCode;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped DataBean from the adapter's data, stores its code, shows it as e.g.
        // "+82" and collapses the list; a null entry changes nothing.
        LoginCountryBean.DataBean dataBean = (LoginCountryBean.DataBean) adapter.getData().get(position);
        if (dataBean == null) {
            return;
        }

        phoneCode = dataBean.getPhonecode();
        tvNumArea.setText("+" + phoneCode);
        rvNumArea.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the two buttons; phoneType is the "00"-prefixed calling code, not the bare
     * number.
     */
    public interface OnSetPhoneDialogClickListener {

        void onGetCode(String account, String phoneType);

        void onConfirm(String account, String code, String phoneType);
    }
}
