/*
 * Shows the message centre. initView sets up the notice list, initData loads the first page of
 * community notices, and every onResume reloads the unread count. Tapping the comment row or the
 * like row opens UserMessageListActivity with type 1 or 2. Of the contract's callbacks, this
 * screen acts on the unread count, the notice list and load errors; the others do nothing here.
 */
package com.veldarex.client.ui.my.usermessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommunityDynamicNotifyBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.module.user.UserMessageData;
import com.veldarex.client.ui.community.adapter.CommunityDynamicNotifyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the unread count, the comment and like messages (each opens its list) and
 * the community notices.
 */
public class UserMessageActivity extends BaseActivity<UserMessagePresenter> implements UserMessageContract.View {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_unread)
    public TextView tvUnread;
    @BindView(R.id.rv_notify)
    public RecyclerView rvNotify;

    /**
     * Starts with an empty list; showDynamicNotifies later replaces its data.
     */
    public CommunityDynamicNotifyAdapter notifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public UserMessagePresenter createPresenter() {
        return new UserMessagePresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("消息中心");
        notifyAdapter = new CommunityDynamicNotifyAdapter(new ArrayList<>());
        rvNotify.setLayoutManager(new LinearLayoutManager(this));
        rvNotify.setAdapter(notifyAdapter);
    }

    @Override
    public void initData() {
        // Requests page 1 with 20 notices per page; only this first page is loaded here.
        presenter.loadCommunityNotify(1, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each return, since reading a list marks its messages read.
        presenter.loadMessageCount(0);
    }

    @OnClick({R.id.iv_left, R.id.ll_comment, R.id.ll_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_comment:
                // 1 selects the comment-message list and 2 the like-message list in
                // UserMessageListActivity.
                UserMessageListActivity.start(this, 1);
                break;
            case R.id.ll_zan:
                UserMessageListActivity.start(this, 2);
                break;
        }
    }

    @Override
    public void showUnreadCount(UserMessageCountBean countBean) {
        // At 0 the badge is hidden rather than showing "0"; a count of 5 shows "5".
        int count = countBean.getData().getAll();
        tvUnread.setText(String.valueOf(count));
        tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDynamicNotifies(List<CommunityDynamicNotifyBean.DataBean> notifies) {
        // setNewData replaces the list rather than adding to it, so a later load shows only its
        // own page.
        notifyAdapter.setNewData(notifies);
    }

    @Override
    public void showLoadError(String message) {
        // Load errors only show a toast; the list keeps whatever it already had.
        showToast(message);
    }

    @Override
    public void showUserMessageData(UserMessageData userMessageData) {
    }

    @Override
    public void showRequestError(String message) {
    }

    @Override
    public void showVideoWorks(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> works) {
    }

    @Override
    public void showAlertMessage(String message) {
    }

    @Override
    public void showBaseResult(BaseData result) {
    }

    @Override
    public void showSignError(String message) {
    }

    @Override
    public void showMarkReadSuccess() {
    }

    @Override
    public void showMarkReadError(String message) {
    }

    @Override
    public void onEmpty() {
    }
}
