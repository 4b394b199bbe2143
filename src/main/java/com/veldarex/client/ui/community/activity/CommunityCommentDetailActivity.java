/*
 * Shows one comment with its replies and lets the user like the comment or a reply, sort and page
 * the replies, answer the comment or a chosen reply, and delete or report a reply. The comment
 * bean and the post owner's id come in as intent extras written by start, and a missing comment
 * closes the screen. Pull-to-refresh and the load-more helper both go through loadComments to the
 * presenter, whose callbacks fill the adapter, toggle the empty view or show a toast. The fields
 * replyUserId and replyTargetId are set by tapping a reply and cleared by tapping the top area,
 * and they decide which presenter call sendReply makes.
 */
package com.veldarex.client.ui.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityCommentBean;
import com.veldarex.client.ui.community.adapter.CommunityCommentDetailAdapter;
import com.veldarex.client.ui.community.contract.CommunityCommentDetailContract;
import com.veldarex.client.ui.community.presenter.CommunityCommentDetailPresenter;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;
import com.veldarex.client.widgets.like.LikeButton;
import com.veldarex.client.widgets.like.OnLikeListener;

import butterknife.BindView;
import butterknife.OnClick;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复详情
 */

public class CommunityCommentDetailActivity extends BaseActivity<CommunityCommentDetailPresenter> implements CommunityCommentDetailContract.View {
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_zan)
    LikeButton iv_zan;
    @BindView(R.id.tv_zan_count)
    TextView tv_zan_count;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.bt_by_time_or_zan)
    TextView bt_by_time_or_zan;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.et)
    EditText et;

    /**
     * Holds the current page and page size for reply loading; setupRecyclerView binds it and
     * setupPtrLayout's refresh uses it, so it must be created before either runs.
     */
    private LoadMoreHelp loadMoreHelper;
    /**
     * Starts empty and is filled only by onListSuccess, onReplySuccess and onReplySuccessWithList,
     * and shrunk by onDeleteSuccess.
     */
    private CommunityCommentDetailAdapter adapter;

    // 参数
    private CommunityCommentBean comment;
    /**
     * Switches between 1 and 2 on each tap of bt_by_time_or_zan and is sent with every loadReplies
     * request.
     */
    private int sortType = 1; // 排序方式
    /**
     * An empty value means a reply goes to the comment itself; it holds a user id only after a
     * reply row is tapped.
     */
    private String replyUserId;
    /**
     * Read by sendReply only when replyUserId is non-empty, so the value left after tapping rl_top
     * does no harm.
     */
    private int replyTargetId; // 被回复的回复ID

    // 更多回复操作
    private String replyId; // 回复ID
    /**
     * Compared with the logged-in user id to decide whether the more dialog offers delete instead
     * of report.
     */
    private String dynamicUserId; // 动态发布者ID
    /**
     * Set on every child click and passed to deleteReply, which hands it back to onDeleteSuccess
     * as the row to remove.
     */
    private int clickedPosition; // 点击的回复位置
    /**
     * At most one dialog is kept; showMoreDialog dismisses and drops any earlier one before
     * building a new one.
     */
    private Dialog moreDialog;
    /**
     * Set just before the more dialog opens and forwarded unchanged to CommunityReportActivity
     * together with replyId.
     */
    private int reportType; // 举报类型

    @Override
    public CommunityCommentDetailPresenter createPresenter() {
        return new CommunityCommentDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_comment_details;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // Both extras use the keys written by start; getSerializableExtra returns null when the
        // extra is absent.
        comment = (CommunityCommentBean) getIntent().getSerializableExtra("comment");
        dynamicUserId = getIntent().getStringExtra("dynamicUserId");
        if (comment == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#fafbfb"));
        // Created before setupRecyclerView and setupPtrLayout because both use it straight away.
        loadMoreHelper = new LoadMoreHelp();

        // 初始化 RecyclerView
        setupRecyclerView();

        // 初始化下拉刷新
        setupPtrLayout();

        // 显示评论内容
        if (comment != null) {
            // The same launcher icon is used as placeholder and error image, so a missing or
            // failed avatar looks alike.
            ImageLoader.getInstance().loadCircleWithPlaceholder(iv_avatar, comment.getUserIcon(), R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            if (!TextUtils.isEmpty(comment.getUserName())) {
                tv_name.setText(comment.getUserName());
            } else {
                tv_name.setText("");
            }
            // The raw time of the comment is turned into a relative display string by TimeUtil.
            tv_time.setText(TimeUtil.friendlyTime(comment.getTime()));
            updateZanView();
            if (!TextUtils.isEmpty(comment.getContent())) {
                tv_content.setText(comment.getContent());
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setText("");
                tv_content.setVisibility(View.GONE);
            }
        }

        // The LikeButton calls liked or unLiked after the user toggles it, so the button's own
        // look has already changed when these run.
        iv_zan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                if (comment == null) {
                    return;
                }
                // 取消点赞
                if (presenter != null) {
                    // Like and unlike both call likeComment (a toggle), and the local state and count change
                    // right away without waiting for the result.
                    presenter.likeComment(comment.getId());
                }
                comment.setIsZan(0);
                // Example: a count of 1 becomes 0, which fails the greater-than-zero test, so the
                // label string is shown instead of a number.
                comment.setZanCount(comment.getZanCount() - 1);
                if (comment.getZanCount() <= 0) {
                    tv_zan_count.setText(R.string.community_comment_details_zan);
                } else {
                    tv_zan_count.setText(StringUtils.getSimpleCount(comment.getZanCount()));
                }
            }

            @Override
            public void liked(LikeButton likeButton) {
                if (comment == null) {
                    return;
                }
                // 点赞
                if (presenter != null) {
                    presenter.likeComment(comment.getId());
                }
                comment.setIsZan(1);
                comment.setZanCount(comment.getZanCount() + 1);
                // Example: a count of 0 becomes 1 and getSimpleCount formats it for tv_zan_count;
                // this branch has no zero label.
                tv_zan_count.setText(StringUtils.getSimpleCount(comment.getZanCount()));
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * ButterKnife routes taps on all five views here, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_avatar, R.id.bt_by_time_or_zan, R.id.rl_top, R.id.bt_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // 返回
                finish();
                break;
            case R.id.bt_by_time_or_zan:
                // 根据时间或热度排序
                if (sortType == 1) {
                    sortType = 2;
                    bt_by_time_or_zan.setText(R.string.community_dynamic_details_bt_2);
                } else {
                    sortType = 1;
                    bt_by_time_or_zan.setText(R.string.community_dynamic_details_bt_3);
                }
                // The list is reloaded through autoRefresh, which runs onRefreshBegin and so
                // loadComments with the new sortType; the null check covers the field being
                // cleared before the 100 ms delay ends.
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }, 100);
                break;
            case R.id.iv_avatar:
                // 点击评论头像
                if (comment != null && !TextUtils.isEmpty(comment.getUserId())) {
                    PersonalHomepageActivity.launch(this, comment.getUserId());
                }
                break;
            case R.id.rl_top:
                // Tapping the top area points input back at the comment: an empty replyUserId
                // makes sendReply call replyToComment.
                et.setHint(getString(R.string.community_dynamic_details_hint));
                replyUserId = "";
                break;
            case R.id.bt_answer:
                // 发送回复
                sendReply();
                break;
        }
    }

    @Override
    public void onLikeSuccess() {
        // The like button's listener has already turned the state and count; flipping them again
        // here showed the opposite of what the server keeps.
        updateZanView();
    }

    @Override
    public void onLikeReplyFailure(String message) {
        showToast(message);
    }

    @Override
    public void onDeleteSuccess(int position) {
        showToast("刪除成功");
        // The position is the clickedPosition sent with deleteReply; notifyDataSetChanged then
        // redraws every row so their positions match the shorter list.
        adapter.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteFailure(String message) {
        showToast(message);
    }

    @Override
    public void onLikeCommentError(String message) {
        showToast(message);
    }

    @Override
    public void onListSuccess(List<CommentReplyBean> list) {
        // Page 1 is what pull-to-refresh loads, so only then is the refresh header closed; later
        // pages come from load-more.
        if (loadMoreHelper.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // The helper gets the size of this page plus two callbacks: setNewData replaces the whole
        // list and addData appends to it.
        loadMoreHelper.onDataLoaded(list.size(), () -> {
            adapter.setNewData(list);
            return null;
        }, () -> {
            adapter.addData(list);
            return null;
        });
        // The empty view follows the adapter's total, not this page: a page 2 with no rows keeps
        // it hidden when page 1 had rows.
        if (adapter.getData().size() > 0) {
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListFailure(String message) {
        showToast(message);
        // The header is closed on any failure, but the empty view is shown only when the helper's
        // page is 1 after onLoadFailed.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onLoadFailed();
        if (loadMoreHelper.getPage() == 1) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReplySuccess(CommentReplyBean bean) {
        // A null bean leaves the input text in place, so the user can send it again.
        if (bean == null) {
            return;
        }
        LogUtil.d(TAG, "replyDetailsReplySuccess:" + bean.toString());
        et.setText("");
        KeyboardUtils.hideKeyboard(getContext());
        // The new reply goes to the top of the list right away, whatever sortType is, with no
        // reload from the server.
        adapter.getData().add(0, bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeReplySuccess(int position) {

    }

    @Override
    public void onReplyActionError(String message) {
        showToast(message);
    }

    @Override
    public void onReplySuccessWithList(CommentReplyBean bean) {
        // Handled the same way as onReplySuccess: clear input, hide keyboard, insert at index 0,
        // redraw.
        if (bean == null) {
            return;
        }
        LogUtil.d(TAG, "replyDetailsCommentSuccess:" + bean.toString());
        et.setText("");
        KeyboardUtils.hideKeyboard(getContext());
        adapter.getData().add(0, bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemFailure(String message) {
        showToast(message);
    }

    private void setupPtrLayout() {
        // 设置刷新头部
        final MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when rv can't scroll up any more; rv is checked
                // instead of the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadComments is handed to the helper's refresh, which calls it so that the
                // request uses the page the helper then reports.
                loadMoreHelper.refresh(() -> {
                    loadComments();
                    return null;
                });
            }
        });
        // Starts the first load without a user pull, using the same autoRefresh path as the sort
        // button.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    private void setupRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommunityCommentDetailAdapter(new ArrayList<>(), R.layout.item_community_comment_detail);
        // A reply like only forwards the id and row position to the presenter; nothing in the row
        // is changed here.
        adapter.setLikeListener((itemBean, position) -> {
            // 点赞
            if (presenter != null) {
                presenter.likeReply(itemBean.getId(), position);
            }
        });
        rv.setAdapter(adapter);
        // 设置加载更多监听
        loadMoreHelper.bindLoadMore(rv, adapter, () -> {
            loadComments();
            return null;
        });
        // Tapping a reply makes it the reply target. The hint uses the user name, or the user id
        // if the name is empty: a row with no name and id "42" shows a hint built from "42".
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> {
            CommentReplyBean itemBean = (CommentReplyBean) adapter1.getItem(position);
            if (itemBean == null) {
                return;
            }
            String replyName = "";
            if (!TextUtils.isEmpty(itemBean.getUserName())) {
                replyName = itemBean.getUserName();
            }
            if (!TextUtils.isEmpty(itemBean.getUserId())) {
                if (TextUtils.isEmpty(replyName)) {
                    replyName = itemBean.getUserId();
                }
                replyUserId = itemBean.getUserId();
            }
            if (!TextUtils.isEmpty(replyName)) {
                et.setHint(getString(R.string.community_dynamic_details_hint_3, replyName));
            }
            KeyboardUtils.showInput(this, et);
            // Saved after the keyboard opens and read by sendReply only when replyUserId is
            // non-empty.
            replyTargetId = itemBean.getId();
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter12, view, position) -> {
            // 按钮点击
            CommentReplyBean itemBean = (CommentReplyBean) adapter12.getItem(position);
            if (itemBean == null) {
                return;
            }
            // Saved for every child view, although only the more button's delete path reads it.
            clickedPosition = position;
            switch (view.getId()) {
                case R.id.bt_more:
                    // 更多
                    replyId = String.valueOf(itemBean.getId());
                    reportType = 4;
                    // True when the logged-in user owns the post or wrote this reply; an empty
                    // user id matches neither, so it then offers report.
                    showMoreDialog(!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(dynamicUserId) || // 是贴主
                            (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(itemBean.getUserId())) || // 是回复者
                            (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(itemBean.getUserId()))); // 是回复者
                    break;
                case R.id.iv_avatar:
                    // 用户头像
                    PersonalHomepageActivity.launch(this, itemBean.getUserId());
                    break;
            }
        });
    }

    /**
     * 加载回复列表
     */
    private void loadComments() {
        if (presenter != null) {
            // Does nothing without a presenter; otherwise it asks for one page of replies to this
            // comment in the current sort order.
            presenter.loadReplies(comment.getId(), sortType, loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
        }
    }

    /**
     * 更新点赞视图
     */
    private void updateZanView() {
        if (comment == null) {
            return;
        }
        // Makes the button and count match the comment's isZan and zanCount, with the label string
        // shown for zero or less.
        iv_zan.setLiked(comment.isZan());
        if (comment.getZanCount() <= 0) {
            tv_zan_count.setText(R.string.community_comment_details_zan);
        } else {
            tv_zan_count.setText(StringUtils.getSimpleCount(comment.getZanCount()));
        }
    }

    /**
     * 显示更多弹窗
     */
    private void showMoreDialog(boolean isDelete) {
        // 判断弹窗是否已存在
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog = null;
        }
        // 初始化 Dialog
        moreDialog = new Dialog(getContext());
        View dialogView = View.inflate(getContext(), R.layout.layout_community_more, null);
        ImageView iv_icon = dialogView.findViewById(R.id.iv_icon);
        TextView tv_tx = dialogView.findViewById(R.id.tv_tx);
        // 删除或举报
        if (isDelete) {
            iv_icon.setImageResource(R.drawable.icon_del);
            tv_tx.setText(R.string.delete);
            dialogView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm popup is anchored on iv_avatar and the bottom dialog closes as
                    // soon as the popup opens; the delete request runs only after confirming.
                    ShowPopWinowUtil.showAlrtPopup(getContext(), iv_avatar, "是否删除该回复？", "取消", "确定", () -> {
                        if (presenter != null) {
                            presenter.deleteReply(Integer.parseInt(replyId), clickedPosition);
                        }
                    });
                    moreDialog.dismiss();
                }
            });
        } else {
            iv_icon.setImageResource(R.drawable.icon_jb26);
            tv_tx.setText(R.string.community_report_title);
            dialogView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the report screen with the reportType and replyId saved when the more
                    // button was tapped.
                    CommunityReportActivity.start(getContext(), reportType, replyId);
                    moreDialog.dismiss();
                }
            });
        }
        dialogView.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
        moreDialog.setContentView(dialogView);
        Window dialogWindow = moreDialog.getWindow();
        // Without a window the method returns before show, so the dialog isn't displayed.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 显示dialog的屏幕位置。底部
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the background and decor padding removes the dialog's default frame and inset,
        // so with MATCH_PARENT and BOTTOM gravity the layout spans the full screen width at the
        // bottom.
        dialogWindow.setBackgroundDrawable(null);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        moreDialog.show();
    }

    /**
     * 发送回复
     */
    private void sendReply() {
        // Empty input shows a toast and sends nothing; the login check runs only after this.
        if (TextUtils.isEmpty(et.getText())) {
            showToast(getString(R.string.community_dynamic_details_toast_1));
            return;
        }
        // A user who isn't logged in is sent elsewhere by checkLoginOrRedirect and no reply is
        // made.
        if (!MyApplication.checkLoginOrRedirect(getContext())) {
            return;
        }
        if (presenter != null) {
            // An empty replyUserId answers the comment; otherwise the reply targets replyTargetId
            // and its author replyUserId.
            if (TextUtils.isEmpty(replyUserId)) {
                presenter.replyToComment(comment.getId(), et.getText().toString());
            } else {
                presenter.replyToReply(comment.getId(), replyTargetId, replyUserId, et.getText().toString());
            }
        }
    }

    /**
     * 启动评论详情页
     */
    public static void start(Context context, CommunityCommentBean comment, String dynamicUserId) {
        // The extra keys must match the ones read in initIntentData; the comment is read back with
        // getSerializableExtra.
        Intent intent = new Intent(context, CommunityCommentDetailActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("dynamicUserId", dynamicUserId);
        context.startActivity(intent);
    }
}
