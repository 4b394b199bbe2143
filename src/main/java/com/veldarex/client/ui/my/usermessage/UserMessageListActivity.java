/*
 * Shows a paged list of user messages for the message type given in the launching intent, loading
 * pages through UserMessagePresenter and rendering its callbacks. initViews sets the title,
 * adapter and scroll listener, then initRefresh schedules an automatic pull-to-refresh that
 * requests page 1. Scroll loads then fetch later pages until a response carries no data. pageIndex
 * and noMoreData are shared by the refresh handler, the scroll listener and showUserMessageData,
 * which advances or stops paging. onItemClick marks an item read and, for type 1, fetches the
 * related work, then opens the work list after posting a sticky event.
 */
package com.veldarex.client.ui.my.usermessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.veldarex.client.R;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.module.community.CommunityDynamicNotifyBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.module.user.UserMessageData;
import com.veldarex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.my.adapter.UserMessageAdapter;
import com.veldarex.client.widgets.LoadMoreRecyclerOnScrollListener;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserMessageListActivity extends BaseActivity<UserMessagePresenter> implements
        UserMessageContract.View, ItemClickListener {
    /**
     * Next page to request. It is reset to 1 on refresh and raised after each page that carries
     * data, so showUserMessageData also uses it to tell a first page from a later one.
     */
    public int pageIndex = 1;
    /**
     * Set when a response has no data; it blocks scroll loads until the next refresh clears it.
     */
    public boolean noMoreData = false;
    /**
     * Read from the "type" extra, defaulting to 0, and sent as parentType in every load. A value
     * of 1 gives the comment title; any other value gives the like title.
     */
    public int messageType;
    public LoadingDialog loadingDialog;
    /**
     * Item last handled by onItemClick; showVideoWorks reads its parent id and parent type when
     * the work arrives.
     */
    public UserMessageData.DataBean selectedBean;
    public UserMessageAdapter adapter;
    public LinearLayout headAll;
    public PtrClassicFrameLayout ptrframe;
    public RecyclerView rvMessage;
    public TextView tvHeadback;
    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public ImageView ivEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usermessagelist;
    }

    @Override
    public UserMessagePresenter createPresenter() {
        return new UserMessagePresenter(this);
    }

    /**
     * The type goes under the "type" key that initViews reads back with getIntExtra.
     */
    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Intent intent = new Intent(context, UserMessageListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        messageType = getIntent().getIntExtra("type", 0);
        if (messageType != 1) {
            tvTitle.setText(R.string.community_msg_zan);
        } else {
            tvTitle.setText(R.string.community_msg_comment_title);
        }
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserMessageAdapter(this);
        // This listener opens the dynamic detail for the tapped item; items without a dynamic do
        // nothing.
        adapter.addItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserMessageData.DataBean bean = adapter.getItem(position);
                if (bean != null && bean.getDynamic() != null) {
                    CommunityDynamicDetailActivity.launch(getContext(), bean.getDynamic().getId());
                }
            }
        });
        rvMessage.setAdapter(adapter);
        // Scroll loads use page size 20 and type 1, the same as refresh, so both paths page
        // through the same list.
        rvMessage.addOnScrollListener(new LoadMoreRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Without this check, scrolling past the end would keep requesting a page that
                // already came back empty.
                if (!noMoreData) {
                    presenter.loadMessages(20, pageIndex, 1, messageType);
                }
            }
        });
        // Shown by onItemClick for type 1 items; showVideoWorks or showAlertMessage dismisses it
        // when the work request ends.
        loadingDialog = createLoadingDialog();
        initRefresh();
    }

    public final void initRefresh() {
        this.ptrframe.setResistance(1.7f);
        this.ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        this.ptrframe.disableWhenHorizontalMove(true);
        MyCustomHeader header = new MyCustomHeader(this);
        this.ptrframe.setHeaderView(header);
        this.ptrframe.addPtrUIHandler(header);
        this.ptrframe.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when rvMessage cannot scroll further up; the check uses
                // rvMessage rather than the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvMessage, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before the request makes showUserMessageData treat the result as page
                // 1 and replace the list instead of appending to it.
                pageIndex = 1;
                noMoreData = false;
                presenter.loadMessages(20, pageIndex, 1, messageType);
            }
        });
        this.ptrframe.setLastUpdateTimeRelateObject(this);
        this.ptrframe.setDurationToClose(200);
        this.ptrframe.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, refresh starts on release rather than while the header is
        // still being pulled.
        this.ptrframe.setPullToRefresh(false);
        this.ptrframe.setKeepHeaderWhenRefresh(true);
        // The first load runs as an automatic refresh 100 ms later, so it goes through
        // onRefreshBegin like a user pull and resets paging. The null check skips it if the field
        // is empty by then.
        this.ptrframe.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (UserMessageListActivity.this.ptrframe != null) {
                            UserMessageListActivity.this.ptrframe.autoRefresh();
                        }
                    }
                },
                100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showAlertMessage(String aMessage) {
        // Reached on failure of loadWorkById, so this closes the dialog that onItemClick opened.
        loadingDialog.dismiss();
        showToast(aMessage);
    }

    @Override
    public void showRequestError(String message) {
        // Only the refresh animation ends; pageIndex is unchanged, so the next scroll load retries
        // the same page.
        ptrframe.refreshComplete();
        showToast(message);
    }

    @Override
    public void showLoadError(String message) {
    }

    @Override
    public void showSignError(String message) {
    }

    @Override
    public void showUnreadCount(UserMessageCountBean countBean) {
    }

    @Override
    public void showUserMessageData(UserMessageData aUserMessageData) {
        // Called for scroll loads too, where it has no refresh to end.
        ptrframe.refreshComplete();
        if (aUserMessageData != null && aUserMessageData.getData() != null) {
            // Example: refresh sets pageIndex to 1, so that page replaces the list and pageIndex
            // becomes 2. The next scroll load requests page 2, which is appended, and pageIndex
            // becomes 3.
            if (pageIndex == 1) {
                ivEmpty.setVisibility(View.GONE);
                adapter.update(aUserMessageData.getData());
            } else {
                // later pages are appended to the list
                adapter.addAll((Collection) aUserMessageData.getData());
            }
            pageIndex++;
        } else {
            // An empty first page clears the list and shows ivEmpty. An empty later page keeps the
            // list as it is and only stops further scroll loads.
            if (pageIndex == 1) {
                adapter.clear();
                ivEmpty.setVisibility(View.VISIBLE);
            }
            noMoreData = true;
        }
    }

    @Override
    public void showDynamicNotifies(List<CommunityDynamicNotifyBean.DataBean> aDataBeans) {

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void showMarkReadSuccess() {
    }

    @Override
    public void showMarkReadError(String message) {
    }

    @Override
    public void showVideoWorks(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> works) {
        // The dialog is closed first. The event is posted sticky so the work list activity can
        // still receive it after it starts. The works argument itself is not passed on.
        loadingDialog.dismiss();
        if (selectedBean != null) {
            EventBus.getDefault().postSticky(
                    new DubWorkListDataEvent(
                            selectedBean.getParentId(), selectedBean.getParentType(), true));
            openActivity(DubFailarmyWorkListActivity.class);
        }
    }

    @Override
    public void showBaseResult(BaseData result) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is shown as read (status 1) before the server answers. The markAsRead result
        // goes to showBaseResult or showSignError, both empty here. Only type 1 items go on to
        // fetch a work.
        selectedBean = adapter.getItem(position);
        adapter.getItem(position).setStatus(1);
        adapter.notifyItemChanged(position);
        presenter.markAsRead(selectedBean.getId());
        if (selectedBean.getType() == 1) {
            loadingDialog.show();
            presenter.loadWorkById(selectedBean.getParentId());
        }
    }

    public void onViewClicked(View view) {
        // Only the left header icon is handled; it closes the screen.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
