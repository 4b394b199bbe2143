/*
 * Shows the user's profile for editing and sends age, sex and avatar changes to
 * UserInfoEditPresenter, whose success and error callbacks update the labels and toasts. Data
 * arrives as a serialized UserDetailBean under the "userData" extra, read in initIntentData and
 * used by initView, which falls back to Constants.User when the extra is absent. Name and
 * description are edited in separate activities, and onResume copies them back from
 * Constants.User. Sex and avatar changes arrive as EventBus events, age through the NumPicker
 * dialog.
 */
package com.veldarex.client.ui.my.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.ui.my.autograph.EditAutographActivity;
import com.veldarex.client.ui.my.username.EditNameActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.NumPicker;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoEditActivity extends BaseActivity<UserInfoEditPresenter> implements UserInfoEditContract.View {

    @BindView(R.id.username)
    public TextView username;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.et_desc)
    public TextView et_desc;
    @BindView(R.id.usericon)
    public RoundedImageView usericon;
    public UserDetailBean userDetail;

    /**
     * Returns without starting anything when MyApplication.checkLoginOrRedirect returns false. The
     * bean may be null, which initView handles.
     */
    public static void launch(Activity activity, UserDetailBean userDetail) {
        if (!MyApplication.checkLoginOrRedirect(activity)) {
            return;
        }
        Intent intent = new Intent(activity, UserInfoEditActivity.class);
        intent.putExtra("userData", userDetail);
        activity.startActivity(intent);
    }

    @Override
    public void initListener() {
    }

    /**
     * One handler for every tappable row, dispatched on the view id. The name and description
     * editors are seeded from Constants.User rather than userDetail, and the age row passes 0, so
     * the picker always opens on its default.
     */
    @OnClick({R.id.iv_left, R.id.edit_user_name, R.id.edit_user_age, R.id.edit_user_sex, R.id.edit_user_icon, R.id.bt_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.edit_user_name:
                Bundle bundle = new Bundle();
                bundle.putString("username", Constants.User.nickName);
                openActivity(EditNameActivity.class, bundle);
                break;
            case R.id.edit_user_age:
                showAgePicker(0);
                break;
            case R.id.bt_desc:
                EditAutographActivity.start(getActivity(), Constants.User.desc);
                break;
            case R.id.edit_user_sex:
                ShowPopWinowUtil.showEditSexDiglog(this);
                break;
            case R.id.edit_user_icon:
                ShowPopWinowUtil.showTakePhoto(this);
                break;
        }
    }

    @Override
    public void showAvatarUpdated(UserInfo data) {
        // hideLoading pairs with the showLoading in editIcon. The new icon URL is stored in
        // Constants.User before the image view is reloaded, passing the default head image for
        // both drawable arguments.
        hideLoading();
        showToast("修改头像成功");
        Constants.User.icon = data.getData().getIcon();
        ImageLoader.getInstance().loadCircleWithPlaceholder(usericon, data.getData().getIcon(),R.drawable.default_headimg,   R.drawable.default_headimg);

    }

    @Override
    public void showSexUpdated(UserInfo data, int sex) {
        // The global sex is updated even when userDetail or its data is null; only the label
        // depends on them. 1 maps to the male label, 2 to the female label and anything else, such
        // as 0, to the not-filled label, the same mapping initView uses.
        Constants.User.sex = sex;
        if (userDetail != null) {
            if (userDetail.getData() != null) {
                userDetail.getData().setSex(sex);
                if (userDetail.getData().getSex() == 1) {
                    tvSex.setText("男");
                } else if (userDetail.getData().getSex() == 2) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("未填");
                }
            }
        }
        showToast("修改性别成功");
    }

    @Override
    public void showAgeUpdated(UserInfo data, int age) {
        // Only the label changes here; userDetail and Constants.User keep their previous age.
        tv_age.setText(String.valueOf(age));
        showToast(getString(R.string.personal_edit_toast));
    }

    @Override
    public void showSexError(String msg) {
        showToast(msg);
    }

    @Override
    public void showAvatarError(String msg) {
        // Unlike the sex and age errors this also hides the loading indicator, because only the
        // avatar upload shows one.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showAgeError(String msg) {
        showToast(msg);
    }

    @Override
    public UserInfoEditPresenter createPresenter() {
        return new UserInfoEditPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // Null when the extra was not supplied; initView then builds a bean itself.
        userDetail = (UserDetailBean) getIntent().getSerializableExtra("userData");
    }

    /**
     * Created on the first showAgePicker call and reused afterwards, so its listeners are attached
     * only once.
     */
    public NumPicker agePicker;

    public final void showAgePicker(int age) {
        // No dialog is shown once the activity is finishing or gone.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 0 means no age given yet, start the picker at 25
        int currentAge = age != 0 ? age : 25;
        if (null == agePicker) {
            agePicker = new NumPicker(getActivity());
            agePicker.setOnCancelClickListener(new NumPicker.OnCancelClickListener() {

                @Override
                public void onClick() {
                    agePicker.dismiss();
                }
            });
            agePicker.setOnConfirmClickListener(new NumPicker.onComfirmClickListener() {

                @Override
                public void onConfirm(int age) {
                    // The confirmed age goes to the presenter. The label changes later in
                    // showAgeUpdated, and only if the server answers with a success message.
                    if (mPresenter != null) {
                        mPresenter.updateAge(age);
                    }
                    agePicker.dismiss();
                }
            });
        }
        // Range and current value are reapplied on every call, with setCurrent after show. For
        // example, the age row's 0 opens the picker on 25 with range arguments 0 and 151.
        agePicker.setRange(0, 151);
        agePicker.show();
        agePicker.setCurrent(currentAge);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.personal_edit_title);
        // Without an intent bean, one is built from Constants.User with only uid, icon, nickname
        // and sex set, so age and desc come from the bean's own defaults.
        if (userDetail == null) {
            userDetail=new UserDetailBean();
            UserDetailBean.DataBean dataBean=new UserDetailBean.DataBean();
            dataBean.setUid(Constants.User.uid);
            dataBean.setIcon(Constants.User.icon);
            dataBean.setNickName(Constants.User.nickName);
            dataBean.setSex(Constants.User.sex);
            userDetail.setData(dataBean);
        }
        if (userDetail != null) {
            if (userDetail.getData() != null) {
                if (userDetail.getData().getSex() == 1) {
                    tvSex.setText("男");
                } else if (userDetail.getData().getSex() == 2) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("未填");
                }
                username.setText(userDetail.getData().getNickName());
                Glide.with(this).load(userDetail.getData().getIcon()).into(usericon);
                tv_age.setText(String.valueOf(userDetail.getData().getAge()));
                // An empty description leaves the layout's text here, but onResume then sets
                // et_desc from Constants.User.desc regardless.
                if (!TextUtils.isEmpty(userDetail.getData().getDesc())) {
                    et_desc.setText(userDetail.getData().getDesc());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        // The loading indicator stays up until showAvatarUpdated or showAvatarError hides it.
        showLoading();
        mPresenter.uploadAvatar(new File(event.getPath()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent event) {
        // No loading state is shown. The label updates in showSexUpdated with the sex value the
        // presenter captured, not one read from the response.
        mPresenter.updateSex(event.getSex());
    }

    @Override
    public void onResume() {
        // onResume runs after initView and again on returning from the name and description
        // editors, so these two fields end up showing Constants.User values rather than the intent
        // bean's.
        super.onResume();
        username.setText(Constants.User.nickName);
        et_desc.setText(Constants.User.desc);
    }
}
