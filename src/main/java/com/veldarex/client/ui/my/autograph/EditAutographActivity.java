/*
 * Lets the user edit their signature. start passes the current signature in the intent, initView
 * puts it in the field with the cursor at the end, and the right-hand button sends the trimmed
 * text through the presenter. On success, onAutographUpdated stores the same trimmed text in
 * Constants.User.desc and closes the screen; on failure it only shows a message and stays open.
 */
package com.veldarex.client.ui.my.autograph;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.R;
import com.veldarex.client.module.user.UserInfo;

/**
 * Screen for the personal signature shown on the homepage. It opens with the current signature and
 * saves the edited one; the profile screen shows Constants.User.desc when it comes back.
 */
public class EditAutographActivity extends BaseActivity<EditAutographPresenter> implements EditAutographConstract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_autograph)
    public EditText etAutograph;

    /**
     * Passes the current signature under the "autograph" extra; if it is null or empty, the screen
     * opens with an empty field.
     */
    public static void start(Activity activity, String autograph) {
        Intent intent = new Intent(activity, EditAutographActivity.class);
        intent.putExtra("autograph", autograph);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_autograph;
    }

    @Override
    public EditAutographPresenter createPresenter() {
        return new EditAutographPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("个性签名");
        String autograph = getIntent().getStringExtra("autograph");
        if (!TextUtils.isEmpty(autograph)) {
            etAutograph.setText(autograph);
            // Puts the cursor after the last character so the user continues typing at the end.
            etAutograph.setSelection(autograph.length());
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only two views are bound, so any click other than the back arrow is the save button.
        if (view.getId() == R.id.iv_left) {
            finish();
        } else {
            // The text is trimmed, so a signature of only spaces is sent as an empty string.
            presenter.updateAutograph(etAutograph.getText().toString().trim());
        }
    }

    @Override
    public void onAutographUpdated(UserInfo userInfo) {
        showToast("修改成功");
        // Read from the field again rather than from the reply, so it matches what was sent unless
        // the text was changed while the request was pending.
        Constants.User.desc = etAutograph.getText().toString().trim();
        finish();
    }

    @Override
    public void showMessage(String info) {
        showToast(info);
    }
}
