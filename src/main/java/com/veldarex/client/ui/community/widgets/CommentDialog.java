/*
 * Shows a bottom-sheet dialog with a post's comment list and, once a comment is picked, a second
 * page of that comment's replies, both sharing one input box. Views exist only after onViewCreated
 * runs initView; updateView stores the post and presenter and starts a pull-refresh, which pages
 * data in through the presenter. The presenter then reports back through the on…Loaded, on…Posted,
 * on…Deleted and show…Error methods. Click handlers write shared selection fields, and sendComment
 * and the more menu read them. The visibility of closeButton and commentDetailLayout tells those
 * two methods which page is active.
 */
package com.veldarex.client.ui.community.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityCommentBean;
import com.veldarex.client.ui.community.activity.CommunityReportActivity;
import com.veldarex.client.ui.community.adapter.CommunityCommentDetailAdapter;
import com.veldarex.client.ui.community.adapter.CommunityDynamicCommentAdapter;
import com.veldarex.client.ui.community.presenter.ShotVideoDetailPresenter;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;
import com.veldarex.client.widgets.bottomdialog.BaseBottomSheetDialog;
import com.veldarex.client.widgets.like.LikeButton;
import com.veldarex.client.widgets.like.OnLikeListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as click listener for the answer, close, back and detail-header views in
 * initView, and onClick dispatches on the view id.
 */
public class CommentDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * All view fields stay null until initView runs, and updateView tests commentRefresh to tell
     * whether that has happened.
     */
    public PtrClassicFrameLayout commentRefresh;
    public PtrClassicFrameLayout replyRefresh;
    public RecyclerView commentRecyclerView;
    public RecyclerView replyRecyclerView;
    public EditText inputEdit;
    public ImageView closeButton;
    /**
     * Kept from the constructor and cast to Activity in resetInput and the item clicks, and to
     * MvpBaseActivity in the delete confirmation, so it must be such an activity.
     */
    public Context context;
    public CommunityDynamicCommentAdapter dynamicAdapter;
    public CommunityCommentDetailAdapter replyAdapter;

    // 评论详情区域控件
    public TextView titleView;
    public ImageView backButton;
    public RelativeLayout commentDetailLayout;
    public RoundedImageView avatarView;
    public TextView nameView;
    public TextView timeView;
    public LikeButton likeButton;
    public TextView zanCountView;
    public TextView contentView;

    // 评论详情数据
    public CommunityCommentBean selectedComment;  // 选中的评论
    /**
     * The post being commented on: its id drives addComment and loadCommentPage, and its uid lets
     * the post owner delete any comment or reply.
     */
    public CommunityBean communityBean;
    /**
     * Id of the comment or reply the more menu acts on, stored as text; delete parses it back with
     * Integer.parseInt, and report passes it unchanged.
     */
    public String targetId;
    public int actionType;  // 3: 评论，4: 子评论
    /**
     * -1 means no top-level comment is targeted from the list page; a comment row tap sets it so
     * sendComment replies to that comment instead of adding a new one.
     */
    public int replyParentId = -1;
    /**
     * Empty or null means detail-page sends reply to the selected comment itself; a reply row tap
     * sets it so sendComment uses replyToReply.
     */
    public String replyToUserId;

    public ShotVideoDetailPresenter presenter;
    /**
     * At most one more-menu dialog is kept, and showMoreDialog dismisses and drops the previous
     * one before building a new one.
     */
    public Dialog moreDialog;

    /**
     * Separate page trackers for the two lists; both are created in initView before the lists bind
     * to them.
     */
    public LoadMoreHelp commentLoadMore;
    public LoadMoreHelp replyLoadMore;

    /**
     * Adapter position of the selected comment in dynamicAdapter, passed to the presenter so its
     * callback can update or remove that row.
     */
    public int selectedPosition;
    public int selectedReplyPosition;
    public int replyCommentId;

    public static final String TAG = CommentDialog.class.getSimpleName();

    /**
     * Only stores the context; no views are built until the dialog's view is created.
     */
    public CommentDialog(Context context) {
        this.context = context;

    }

    /**
     * Routes the input to one of four presenter calls. Empty text only shows a toast and never
     * triggers the login check. On the list page with replyParentId set, it calls replyToComment
     * with selectedPosition, so onReplyPosted updates that comment's row. On the list page
     * otherwise, it calls addComment. On the reply page, it calls replyToComment with -1 (the
     * reply lands in replyAdapter), or replyToReply when a reply author was picked. If none of
     * these cases match, nothing is sent.
     */
    public final void sendComment() {
        if (TextUtils.isEmpty(inputEdit.getText())) {
            ToastUtil.showToastShort(getContext(), getContext().getString(R.string.community_dynamic_details_toast_1));
            return;
        }

        if (!MyApplication.checkLoginOrRedirect(getContext()))
            return;

        if (presenter == null)
            return;

        // 主评论列表
        if (this.closeButton.getVisibility() == View.VISIBLE && this.communityBean != null) {
            if (replyParentId != -1) {
                presenter.replyToComment(replyParentId, inputEdit.getText().toString(), selectedPosition);
                return;
            }
            presenter.addComment(
                    this.communityBean.getId(),
                    inputEdit.getText().toString());
        } else if (this.selectedComment != null) {
            if (TextUtils.isEmpty(replyToUserId)) {
                presenter.replyToComment(
                        this.selectedComment.getId(),
                        inputEdit.getText().toString(),
                        -1);
            } else {
                presenter.replyToReply(
                        this.selectedComment.getId(),
                        replyCommentId,
                        replyToUserId,
                        inputEdit.getText().toString());
            }
        }
    }

    /**
     * Clears text, restores the default hint and hides the keyboard. It also clears replyToUserId
     * and replyParentId, so the next send goes to the page's default target. Every successful post
     * and every page switch calls it.
     */
    public final void resetInput() {
        this.inputEdit.setText("");
        this.inputEdit.setHint(context.getString(R.string.community_dynamic_details_hint));
        // The cast requires the dialog to be created with an Activity context.
        KeyboardUtils.hideKeyboard((Activity) this.context, this.inputEdit);
        replyToUserId = "";
        replyParentId = -1;
    }

    /**
     * Asks for whatever page and size commentLoadMore currently holds; the result comes back
     * through onCommentsLoaded or showCommentLoadError. Without a presenter or post it does
     * nothing, and the pull spinner then stays until another callback ends it.
     */
    public final void loadMoreComments() {
        if (presenter != null && communityBean != null) {
            presenter.loadCommentPage(
                    communityBean.getId(),
                    commentLoadMore.getPage(),
                    commentLoadMore.getPageSize());
        }
    }

    /**
     * Same as loadMoreComments for the selected comment's replies, answered by onRepliesLoaded or
     * showReplyLoadError.
     */
    public final void loadMoreReplies() {
        if (presenter != null && selectedComment != null) {
            presenter.loadReplies(
                    selectedComment.getId(),
                    replyLoadMore.getPage(),
                    replyLoadMore.getPageSize());
        }
    }

    /**
     * Switches to the reply page for selectedComment, which the caller must have set. The header
     * is bound first, then the input is reset so a list-page reply target does not carry over. The
     * list refresh is posted to run 100 ms later, and the runnable checks the field again before
     * calling autoRefresh.
     */
    public final void showReplyPage() {
        // 切换为子评论列表页
        backButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        titleView.setText(R.string.comment_dialog_title_2);

        replyRefresh.setVisibility(View.VISIBLE);
        commentDetailLayout.setVisibility(View.VISIBLE);
        bindCommentDetail();
        resetInput();
        replyRefresh.postDelayed(() -> {
            if (replyRefresh != null)
                replyRefresh.autoRefresh();
        }, 100L);
    }

    /**
     * The header is also added as a UI handler so it follows pull progress. Pulling is allowed
     * only when the comment list cannot scroll further up. A refresh hands loadMoreComments to
     * commentLoadMore.refresh, and onCommentsLoaded ends the spinner once page 1 arrives; the
     * lambda returns null only to satisfy the callback's return type.
     */
    public final void initCommentRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        this.commentRefresh.setHeaderView(header);
        this.commentRefresh.addPtrUIHandler(header);
        this.commentRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, commentRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                commentLoadMore.refresh(() -> {
                    loadMoreComments();
                    return null;
                });
            }
        });
    }

    /**
     * Mirror of initCommentRefresh for the reply list, driven by replyLoadMore and
     * loadMoreReplies.
     */
    public final void initReplyRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        this.replyRefresh.setHeaderView(header);
        this.replyRefresh.addPtrUIHandler(header);
        this.replyRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, replyRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                replyLoadMore.refresh(() -> {
                    loadMoreReplies();
                    return null;
                });
            }
        });
    }

    /**
     * Creates the comment adapter with an empty list and forwards likes to the presenter with the
     * row position. It binds load-more so reaching the list end fetches the next page, then
     * installs the child-click and row-click handlers that drive selection.
     */
    public final void initCommentList() {
        this.commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicAdapter = new CommunityDynamicCommentAdapter(new ArrayList<>(), R.layout.item_community_comment_dialog);
        dynamicAdapter.setLikeListener(new CommunityDynamicCommentAdapter.OnCommunityLikeListener() {
            @Override
            public void onLike(CommunityCommentBean commentBean, int position) {
                if (presenter != null)
                    presenter.likeComment(commentBean.getId(), position);
            }
        });
        this.commentRecyclerView.setAdapter(dynamicAdapter);
        this.commentLoadMore.bindLoadMore(
                this.commentRecyclerView,
                dynamicAdapter,
                () -> {
                    loadMoreComments();
                    return null;
                });

        this.dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Any child click records the comment and its position before the switch, so the
                // more menu, the avatar action and the reply page all read the same selection.
                CommunityCommentBean bean = dynamicAdapter.getItem(position);
                if (bean == null)
                    return;

                selectedComment = bean;
                selectedPosition = position;

                switch (view.getId()) {
                    case R.id.bt_more:// 更多
                        targetId = String.valueOf(bean.getId());
                        actionType = 3;
                        // Delete is offered when the logged-in uid is non-empty and matches either
                        // the post owner or the comment author. For example, uid "a" on a post
                        // owned by "a" may delete a comment by "b", while "b" may delete only
                        // their own comment.
                        boolean canDelete = false;
                        if (!TextUtils.isEmpty(Constants.User.uid)
                                && Constants.User.uid.equals(communityBean.getUid())
                                || !TextUtils.isEmpty(Constants.User.uid)
                                && Constants.User.uid.equals(bean.getUserId())) {
                            canDelete = true;
                        }
                        showMoreDialog(canDelete);
                        break;
                    case R.id.iv_avatar:// 头像
                        PersonalHomepageActivity.launch(getContext(), bean.getUserId());
                        break;
                    // Tapping the reply list or the reply count of a row opens that comment's
                    // reply page, but only when a post is set.
                    case R.id.rv_comment:
                    case R.id.bt_up:
                        // 进入评论详情
                        if (communityBean == null)
                            return;
                        showReplyPage();
                        break;
                }
            }
        });

        // Tapping a comment row prepares a list-page reply to it. The hint uses the user name,
        // falling back to the user id: name empty and id "42" gives a hint built from "42", and if
        // both are empty the hint is left as it was. replyParentId is set last, which makes
        // sendComment call replyToComment.
        this.dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CommunityCommentBean bean = dynamicAdapter.getItem(position);
                if (bean == null)
                    return;

                selectedComment = bean;
                selectedPosition = position;

                String name = "";
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    name = bean.getUserName();
                }
                if (!TextUtils.isEmpty(bean.getUserId()) && TextUtils.isEmpty(name)) {
                    name = bean.getUserId();
                }
                if (!TextUtils.isEmpty(name)) {
                    inputEdit.setHint(context.getString(R.string.community_dynamic_details_hint_3, name));
                }
                KeyboardUtils.showInput((Activity) context, inputEdit);
                replyParentId = bean.getId();
            }
        });
    }

    /**
     * Mirror of initCommentList for replies: likes go to likeReply, and load-more pages through
     * loadMoreReplies.
     */
    public final void initReplyList() {
        this.replyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        replyAdapter = new CommunityCommentDetailAdapter(new ArrayList<>(), R.layout.item_community_comment_detail_dialog);
        replyAdapter.setLikeListener(new CommunityCommentDetailAdapter.OnCommunityLikeListener() {
            @Override
            public void onLike(CommentReplyBean item, int position) {
                if (presenter != null)
                    presenter.likeReply(item.getId(), position);
            }
        });
        this.replyRecyclerView.setAdapter(replyAdapter);
        this.replyLoadMore.bindLoadMore(
                this.replyRecyclerView,
                replyAdapter,
                () -> {
                    loadMoreReplies();
                    return null;
                });

        this.replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CommentReplyBean bean = (CommentReplyBean) adapter.getItem(position);
                if (bean == null)
                    return;

                // Only the reply position is recorded; selectedComment stays the parent comment
                // whose page is open.
                selectedReplyPosition = position;
                switch (view.getId()) {
                    case R.id.bt_more:// 更多
                        if (communityBean == null)
                            return;
                        targetId = String.valueOf(bean.getId());
                        actionType = 4;
                        // Same rule as for comments: the post owner or the reply's author may
                        // delete it, and anyone else gets the report action.
                        boolean canDelete = false;
                        if (!TextUtils.isEmpty(Constants.User.uid)
                                && Constants.User.uid.equals(communityBean.getUid())
                                || !TextUtils.isEmpty(Constants.User.uid)
                                && Constants.User.uid.equals(bean.getUserId())
                                || !TextUtils.isEmpty(Constants.User.uid)
                                && Constants.User.uid.equals(bean.getUserId())) {
                            canDelete = true;
                        }
                        showMoreDialog(canDelete);
                        break;
                    case R.id.iv_avatar:// 头像
                        PersonalHomepageActivity.launch(getContext(), bean.getUserId());
                        break;
                }
            }
        });

        // Tapping a reply prepares an answer to its author. If the reply has no user id,
        // replyToUserId is left unchanged, so after a reset sendComment falls back to replying to
        // the parent comment.
        this.replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CommentReplyBean bean = (CommentReplyBean) adapter.getItem(position);
                if (bean == null)
                    return;

                selectedReplyPosition = position;

                String name = "";
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    name = bean.getUserName();
                }
                if (!TextUtils.isEmpty(bean.getUserId())) {
                    if (TextUtils.isEmpty(name)) {
                        name = bean.getUserId();
                    }
                    replyToUserId = bean.getUserId();
                }
                if (!TextUtils.isEmpty(name)) {
                    inputEdit.setHint(context.getString(R.string.community_dynamic_details_hint_3, name));
                }
                KeyboardUtils.showInput((Activity) context, inputEdit);
                // Id of the reply being answered, used by replyToReply together with replyToUserId.
                replyCommentId = bean.getId();
            }
        });
    }

    /**
     * Fills the detail header from selectedComment and does nothing when none is selected. A
     * missing name shows empty text, and empty content hides the content view so it takes no
     * space.
     */
    public final void bindCommentDetail() {
        if (selectedComment != null) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(
                    this.avatarView,
                    this.selectedComment.getUserIcon(),
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher);
            if (!TextUtils.isEmpty(selectedComment.getUserName())) {
                this.nameView.setText(selectedComment.getUserName());
            } else {
                this.nameView.setText("");
            }

            this.timeView.setText(TimeUtil.friendlyTime(selectedComment.getTime()));
            bindZan();
            if (!TextUtils.isEmpty(selectedComment.getContent())) {
                this.contentView.setText(selectedComment.getContent());
                this.contentView.setVisibility(View.VISIBLE);
            } else {
                this.contentView.setText("");
                this.contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A count of zero or less shows the plain like label instead of a number; any positive count
     * is formatted by StringUtils.getSimpleCount.
     */
    public final void bindZan() {
        if (this.selectedComment == null)
            return;

        this.likeButton.setLiked(selectedComment.isZan());

        if (this.selectedComment.getZanCount() <= 0) {
            this.zanCountView.setText(R.string.community_comment_details_zan);
        } else {
            this.zanCountView.setText(StringUtils.getSimpleCount(selectedComment.getZanCount()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_answer:
                sendComment();
                break;
            case R.id.bt_close:
                dismiss();
                break;
            // Reverses showReplyPage: it hides the reply page, restores the title and close
            // button, resets the input and reloads the comment list from page 1 after 100 ms.
            case R.id.bt_close_2:
                // 返回评论列表页
                backButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                replyRefresh.setVisibility(View.GONE);
                commentDetailLayout.setVisibility(View.GONE);
                titleView.setText(R.string.comment_dialog_title);
                resetInput();
                commentRefresh.postDelayed(() -> {
                    if (commentRefresh != null)
                        commentRefresh.autoRefresh();
                }, 100L);
                break;
            // Tapping the detail header clears any chosen reply author, so the next send answers
            // the selected comment itself.
            case R.id.rl_comment_detail:// 重置评论
                resetInput();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_commnet, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void showCommentError(String errorMsg) {
        ToastUtil.showToastShort(getContext(), errorMsg);
    }

    public void showLikeError(String errorMsg) {
        ToastUtil.showToastShort(context, errorMsg);
    }

    /**
     * Besides the toast, it ends the pull spinner and tells replyLoadMore the load failed, so
     * paging is not left waiting.
     */
    public void showReplyLoadError(String errorMsg) {
        ToastUtil.showToastShort(context, errorMsg);
        this.replyRefresh.refreshComplete();
        this.replyLoadMore.onLoadFailed();
    }

    public void showCommentDeleteError(String errorMsg) {
        ToastUtil.showToastShort(context, errorMsg);
    }


    public void showReplyLikeError(String errorMsg) {
        ToastUtil.showToastShort(context, errorMsg);
    }

    public void showReplyDeleteError(String errorMsg) {
        ToastUtil.showToastShort(context, errorMsg);
    }

    /**
     * Builds a fresh bottom-aligned menu each time, where one action button becomes either delete
     * or report depending on canDelete. Delete asks for confirmation in a popup anchored on
     * avatarView. When the detail header is visible, it deletes the reply at
     * selectedReplyPosition; otherwise it deletes the comment at selectedPosition. targetId and
     * actionType must already be set by the caller.
     */
    public final void showMoreDialog(boolean canDelete) {
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog = null;
        }
        moreDialog = new Dialog(getContext());
        View moreView = View.inflate(getContext(), R.layout.layout_community_more, null);
        ImageView iconView = (ImageView) moreView.findViewById(R.id.iv_icon);
        TextView tv_tx = (TextView) moreView.findViewById(R.id.tv_tx);
        if (canDelete) {
            iconView.setImageResource(R.drawable.icon_del);
            tv_tx.setText(R.string.delete);
            moreView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) context,
                            avatarView, "确定删除？", "取消", "确定", () -> {
                                if (presenter != null) {
                                    if (commentDetailLayout.getVisibility() == View.VISIBLE) { //子评论
                                        presenter.deleteReply(Integer.parseInt(targetId), selectedReplyPosition);
                                    } else {//一级评论
                                        presenter.deleteComment(Integer.parseInt(targetId), selectedPosition);
                                    }
                                }
                            });
                    // The menu closes as soon as the confirmation popup opens; the delete itself
                    // runs only from the popup's confirm callback.
                    moreDialog.dismiss();
                }
            });
        } else {
            iconView.setImageResource(R.drawable.icon_jb26);
            tv_tx.setText(R.string.community_report_title);
            moreView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionType tells the report screen whether targetId is a comment or a reply.
                    CommunityReportActivity.start(context, actionType, targetId);
                    moreDialog.dismiss();
                }
            });
        }
        moreView.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
        moreDialog.setContentView(moreView);
        Window window = moreDialog.getWindow();
        // Without a window the menu is never shown.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removing the background and decor padding lets the content span the full width at the
        // bottom edge.
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        moreDialog.show();
    }

    /**
     * Removes the row at the position sent with deleteComment and redraws the whole list.
     */
    public void onCommentDeleted(int position) {
        ToastUtil.showToastShort(context, "刪除成功");
        dynamicAdapter.remove(position);
        dynamicAdapter.notifyDataSetChanged();
    }

    /**
     * Page 1 ends the pull spinner. commentLoadMore.onDataLoaded receives the item count and two
     * actions: one replaces the adapter data and one appends to it. LoadMoreHelp decides which one
     * runs and how paging advances.
     */
    public void onCommentsLoaded(List<CommunityCommentBean> dynamicCommentList) {
        if (this.commentLoadMore.getPage() == 1)
            this.commentRefresh.refreshComplete();

        this.commentLoadMore.onDataLoaded(
                dynamicCommentList.size(),
                () -> {
                    dynamicAdapter.setNewData(dynamicCommentList);
                    return null;
                },
                () -> {
                    dynamicAdapter.addData(dynamicCommentList);
                    return null;
                });
    }

    /**
     * Inserts the new comment at the top by changing the adapter's list directly, so
     * notifyDataSetChanged is needed for it to appear.
     */
    public void onCommentPosted(CommunityCommentBean commentBean) {
        if (commentBean == null)
            return;

        resetInput();
        dynamicAdapter.getData().add(0, commentBean);
        dynamicAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty: the row's like state is not redrawn here.
     */
    public void onCommentLikeChanged(int position) {

    }

    public void showCommentPostError(String errorMsg) {
        ToastUtil.showToastShort(getContext(), errorMsg);
    }

    public void showReplyPostError(String errorMsg) {
        ToastUtil.showToastShort(context, errorMsg);
    }

    /**
     * Ends the spinner and marks the load failed, like showReplyLoadError does for replies.
     */
    public void showCommentLoadError(String errorMsg) {
        ToastUtil.showToastShort(getContext(), errorMsg);
        this.commentRefresh.refreshComplete();
        this.commentLoadMore.onLoadFailed();
    }

    /**
     * Same as onCommentsLoaded, but for the reply list and replyLoadMore.
     */
    public void onRepliesLoaded(List<CommentReplyBean> replyItemList) {
        if (replyLoadMore.getPage() == 1)
            replyRefresh.refreshComplete();

        replyLoadMore.onDataLoaded(
                replyItemList.size(),
                () -> {
                    replyAdapter.setNewData(replyItemList);
                    return null;
                },
                () -> {
                    replyAdapter.addData(replyItemList);
                    return null;
                });
    }

    /**
     * Removes the reply at the position sent with deleteReply and redraws the list.
     */
    public void onReplyDeleted(int position) {
        ToastUtil.showToastShort(context, "刪除成功");
        replyAdapter.remove(position);
        replyAdapter.notifyDataSetChanged();
    }

    public void onReplyLikeChanged(int position) {

    }

    /**
     * parentPosition comes from sendComment: selectedPosition for a list-page reply, or -1 for the
     * reply page. For a row, the reply goes first in that comment's sub-list, which is created if
     * missing, and the total count is raised by one. The row is then redrawn with the header
     * offset: position 2 with one header redraws item 3. If that row no longer exists, only the
     * input is reset.
     */
    public void onReplyPosted(CommentReplyBean replyBean, int parentPosition) {
        if (replyBean == null)
            return;

        resetInput();
        if (parentPosition != -1) {
            CommunityCommentBean commentBean = dynamicAdapter.getItem(parentPosition);
            if (commentBean == null)
                return;

            if (commentBean.getCommentSubList() == null)
                commentBean.setCommentSubList(new ArrayList<>());

            commentBean.getCommentSubList().add(0, replyBean);
            commentBean.setTotalCount(commentBean.getTotalCount() + 1);
            dynamicAdapter.notifyItemChanged(parentPosition + dynamicAdapter.getHeaderLayoutCount());
        } else
            replyAdapter.addData(0, replyBean);
    }

    /**
     * Prepends a reply posted from the reply page after clearing the input.
     */
    public void onDetailReplyPosted(CommentReplyBean replyBean) {
        if (replyBean == null)
            return;

        resetInput();
        replyAdapter.addData(0, replyBean);
    }

    /**
     * Stores the post and presenter even before the views exist and returns early in that case.
     * initView calls it again at its end, so values stored earlier still lead to the first
     * refresh.
     */
    public void updateView(CommunityBean bean, ShotVideoDetailPresenter presenter) {
        this.communityBean = bean;
        this.presenter = presenter;

        if (this.commentRefresh == null) {
            return;
        }

        LogUtil.d(TAG, "updateView");
        commentRefresh.postDelayed(() -> {
            if (commentRefresh != null)
                commentRefresh.autoRefresh();
        }, 100L);
    }

    /**
     * Looks up the views and wires the click listeners. It creates both page trackers before
     * initCommentList and initReplyList bind to them, then sets up pull-refresh and the header
     * like button. It finishes by calling updateView.
     */
    public final void initView(View view) {
        if (view == null)
            return;

        LogUtil.d(TAG, "initView");
        this.commentRefresh = view.findViewById(R.id.mPtrClassicFrameLayout);
        LogUtil.d(TAG, "initView mPtrClassicFrameLayout:" + commentRefresh);
        this.replyRefresh = view.findViewById(R.id.mPtrClassicFrameLayout_reply);
        this.commentRecyclerView = view.findViewById(R.id.rv);
        this.replyRecyclerView = view.findViewById(R.id.rv_reply);
        this.inputEdit = view.findViewById(R.id.et);
        this.closeButton = view.findViewById(R.id.bt_close);
        this.titleView = view.findViewById(R.id.tv_title);
        this.backButton = view.findViewById(R.id.bt_close_2);
        this.commentDetailLayout = view.findViewById(R.id.rl_comment_detail);
        this.avatarView = view.findViewById(R.id.iv_avatar);
        this.nameView = view.findViewById(R.id.tv_name);
        this.timeView = view.findViewById(R.id.tv_time);
        this.likeButton = view.findViewById(R.id.iv_zan);
        this.zanCountView = view.findViewById(R.id.tv_zan_count);
        this.contentView = view.findViewById(R.id.tv_content);

        this.closeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.commentDetailLayout.setOnClickListener(this);
        view.findViewById(R.id.bt_answer).setOnClickListener(this);

        this.commentLoadMore = new LoadMoreHelp();
        this.replyLoadMore = new LoadMoreHelp();

        initCommentList();
        initReplyList();
        initCommentRefresh();
        initReplyRefresh();

        // The header like button calls likeComment with the same arguments whether liking or
        // unliking. It then updates selectedComment locally, and the shown count follows bindZan's
        // rule: a count of 1 unliked becomes 0 and shows the label.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                if (selectedComment == null)
                    return;

                if (presenter != null)
                    presenter.likeComment(selectedComment.getId(), selectedPosition);
                selectedComment.setIsZan(0);
                selectedComment.setZanCount(selectedComment.getZanCount() - 1);
                if (selectedComment.getZanCount() <= 0) {
                    zanCountView.setText(R.string.community_comment_details_zan);
                } else {
                    zanCountView.setText(StringUtils.getSimpleCount(selectedComment.getZanCount()));
                }

            }

            @Override
            public void liked(LikeButton likeButton) {
                if (selectedComment == null)
                    return;

                if (presenter != null)
                    presenter.likeComment(selectedComment.getId(), selectedPosition);
                selectedComment.setIsZan(1);
                selectedComment.setZanCount(selectedComment.getZanCount() + 1);
                zanCountView.setText(StringUtils.getSimpleCount(selectedComment.getZanCount()));

            }
        });

        updateView(communityBean, presenter);
    }
}
