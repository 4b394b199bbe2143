/*
 * Lets the user change their nickname. The screen fills in the current name from the launching
 * intent's "username" extra. It keeps the confirm button disabled until the text is edited, then
 * checks the trimmed input before passing it to EditNamePresenter. The presenter replies through
 * onNameUpdated, which stores the new name in the shared Constants.User.nickName and closes the
 * screen, or through showMessage on failure.
 */
package com.veldarex.client.ui.my.username;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.R;

public class EditNameActivity extends BaseActivity<EditNamePresenter> implements EditNameConstract.View {


    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.et_name)
    public EditText editName;

    @Override
    public void showMessage(String info) {
        showToast(info);
    }

    @Override
    public void initView() {
        tvTitle.setText("修改昵称");
        // Confirm stays disabled until the first edit. The prefill below runs before the watcher
        // is attached, so filling in the old name does not enable the button.
        tvRight.setEnabled(false);
        String username = getIntent().getExtras().getString("username");
        if (!TextUtils.isEmpty(username)) {
            editName.setText(username);
            // Places the cursor after the prefilled text.
            editName.setSelection(username.length());
        }
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvRight.setTextColor(Color.parseColor("#333333"));
                tvRight.setEnabled(true);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    public void onNameUpdated(BaseData baseData) {
        showToast("修改成功");
        // Reads the field again, trimmed, and publishes it as the app-wide nickname; the share
        // text in UserRecordActivity reads this value.
        Constants.User.nickName = editName.getText().toString().trim();
        finish();
    }


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The checks run on the trimmed text: "  ab " becomes "ab", length 2, and is
                // rejected. Length counts UTF-16 units, so a name of two CJK characters is also
                // rejected.
                String name = editName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("昵称不能为空");
                    return;
                } else if (name.length() < 3) {
                    showToast("昵称至少3个字符");
                    return;
                }
                // Only input that passed both checks is sent; the screen stays open until
                // onNameUpdated or showMessage is called.
                presenter.updateName(name);
                break;
            default:
                break;
        }
    }

    @Override
    public EditNamePresenter createPresenter() {
        return new EditNamePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    public void setListeners() {

    }
}
