/*
 * Shows one knowledge group, taken from the intent's "data" extra, as a header followed by paged
 * comments. The comments get pull-to-refresh and auto load-more, and a bottom popup lets the user
 * post a comment. Paging runs on the lastCommentId cursor: requestComments asks the presenter for
 * 20 comments after it. showCommentList then either replaces the list (first page, with a header
 * placeholder at index 0) or appends, advances the cursor and decides whether more pages exist.
 * Refresh resets the cursor and clears the list. A successfully posted comment is inserted at
 * index 1, just below the header.
 */
package com.veldarex.client.ui.knowledgecircle.detail;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.dreamliner.loadmore.LoadMoreContainer;
import com.dreamliner.loadmore.LoadMoreHandler;
import com.dreamliner.ptrlib.PtrFrameLayout;
import com.dreamliner.rvhelper.OptimumRecyclerView;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.interfaces.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.knowledgecircle.KnowCommentBackData;
import com.veldarex.client.module.knowledgecircle.KnowCommentListData;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;
import com.veldarex.client.utils.CopyUtils;

import java.util.Collection;

public class KnowledgeDetailActivity extends BaseActivity<KnowledgeDetailPresenter> implements KnowledgeDetailConstract.View, ItemClickListener, OnRefreshListener, LoadMoreHandler {


    @BindView(R.id.head_back)
    public TextView tvHeadback;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.head_all)
    public LinearLayout headAll;

    @BindView(R.id.rv_comment_list)
    public OptimumRecyclerView rvCommentList;
    public KnowDetailCommentAdapter commentAdapter;

    /**
     * Read from the intent in initView. It supplies the title, the group id, the header content
     * and the file URL that gets copied.
     */
    public KnowledgeCircleData.DataBean.DataGroupsBean dataGroup;
    /**
     * Overwritten in initView with the group's own id before the first request is made.
     */
    public int groupId = 3;
    /**
     * Zero means no page has been loaded. showCommentList uses this to tell the first page, which
     * needs the header placeholder, from later ones.
     */
    public int lastCommentId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledgedetail;
    }


    @Override
    public void initView() {
        // Both the extras and the "data" entry must be present, as KnowledgeCircleActivity
        // supplies them.
        dataGroup = (KnowledgeCircleData.DataBean.DataGroupsBean) getIntent().getExtras().getSerializable("data");
        getIntent().getExtras().getString("miniprogramPath");
        getIntent().getExtras().getString("weChatId");
        tvTitle.setText(dataGroup.getTitle());
        groupId = dataGroup.getId();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCommentList.setLayoutManager(layoutManager);
        rvCommentList.getRecyclerView().setNestedScrollingEnabled(false);
        // The activity serves both as the context for the picture viewer and as the click listener
        // for the header buttons.
        commentAdapter = new KnowDetailCommentAdapter(this, this);
        rvCommentList.setAdapter(commentAdapter);

        // Set before the first request so the header can bind as soon as the placeholder arrives.
        commentAdapter.setGroupBean(dataGroup);

        rvCommentList.getLoadMoreContainer().setAutoLoadMore(true);
        // Load-more fires when one item remains before the end of the list.
        rvCommentList.setNumberBeforeMoreIsCalled(1);
        rvCommentList.setLoadMoreHandler(this);
        rvCommentList.setRefreshListener(this);

        // The first page is requested here, because loadData does nothing.
        requestComments();

    }

    // loads the next page of 20 comments after lastCommentId
    public final void requestComments() {
        // The page size of 20 must match the divisor in showCommentList's more-pages test.
        presenter.loadComments(groupId, lastCommentId, 20);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    @Override
    public KnowledgeDetailPresenter createPresenter() {
        return new KnowledgeDetailPresenter(this);
    }

    public final void sendComment(String comment, int groupId) {
        presenter.sendComment(comment, groupId);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Both copy buttons copy the group's file URL to the clipboard and show a toast.
            case R.id.tv_copy_link:
            case R.id.tv_copy_link1:
                MobclickAgent.onEvent(this, "know_circle_copy_url");
                CopyUtils.copyString(this, dataGroup.getFileUrl());
                showToast("已复制链接，使用浏览器粘贴链接下载\n如有问题可点击“立即领取”");
                break;
            case R.id.tv_post_teacher:
            case R.id.tv_post_teacher1:
                MobclickAgent.onEvent(this, "know_circle_consultation");
                // Both teacher buttons hand off to AppConfigUtils.gotoWxMiniProgram with a fixed
                // key.
                AppConfigUtils.gotoWxMiniProgram(this, "winType4");
                break;
            case R.id.tv_post_comment:
                // A position of -1 means a new top-level comment, so no reply name is shown.
                showReplyPopup(-1, view);
                break;

        }
    }


    public final void showReplyPopup(final int position, View view) {
        View views = LayoutInflater.from(this).inflate(R.layout.layout_input_reply1, null);
        final EditText etMessage = (EditText) views.findViewById(R.id.et_message);
        etMessage.setTextIsSelectable(true);
        TextView tvConfirm = (TextView) views.findViewById(R.id.tv_confirm);
        ImageView ivClose = (ImageView) views.findViewById(R.id.reply_close);
        TextView replyName = (TextView) views.findViewById(R.id.reply_name);

        // Any other position shows the nickname of the comment at that index after the reply
        // prefix.
        if (position != -1) {
            replyName.setVisibility(View.VISIBLE);
            replyName.setText("回复：" + commentAdapter.getItem(position).getUserNickName());
        } else {
            replyName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty("")) {
            etMessage.setText("");
            etMessage.setSelection("".length());
        }
        final PopupWindow popWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup's EditText receive keyboard input.
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new PaintDrawable());
        // The window resizes so the keyboard pushes the popup up, and the keyboard is requested as
        // soon as it opens.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etMessage.getText().toString();
                // Text that is blank after trimming is not sent, and the popup closes either way.
                // Non-blank text is sent as typed, including surrounding spaces.
                if (!TextUtils.isEmpty(content.trim())) {
                    sendComment(content, groupId);
                }
                popWindow.dismiss();
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        etMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);

            }
        });

        etMessage.setFocusable(true);
        etMessage.setFocusableInTouchMode(true);
        // Focus goes to the input field, so typing starts there without a tap.
        etMessage.requestFocus();


    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // The cursor is reset before requesting, so the response counts as a first page and the
        // header placeholder is put back.
        lastCommentId = 0;
        commentAdapter.clear();
        requestComments();
    }

    @Override
    public void showCommentList(KnowCommentListData data) {
        // A failed response shows its message if there is one, and leaves both the list and the
        // cursor unchanged.
        if (data == null || !"success".equals(data.getMsg()) || data.getData() == null) {
            if (data != null) {
                showToast(data.getMsg());
            }
            return;
        }
        // the first page gets an empty item in front for the header row
        if (lastCommentId == 0) {
            KnowCommentListData.DataBean dataBean = new KnowCommentListData.DataBean();
            // The empty bean only holds the header's slot, and update replaces everything the
            // adapter held.
            data.getData().add(0, dataBean);
            commentAdapter.update(data.getData());
        } else {
            commentAdapter.addAll((Collection<KnowCommentListData.DataBean>) data.getData());
        }
        // After the placeholder is inserted, a first page is never empty, so this only stops
        // load-more for a later page that returned nothing.
        if (data.getData().isEmpty()) {
            if (rvCommentList != null) {
                rvCommentList.loadMoreFinish(false, false);
            }
            return;
        }
        // The next request continues after the last item of this response.
        lastCommentId = data.getData().get(data.getData().size() - 1).getId();

        // More pages are expected only while the comment count is a positive multiple of 20. The
        // header placeholder is not counted: 20 comments make 21 items and keep load-more on,
        // while 19 comments make 20 and turn it off.
        if (commentAdapter != null && commentAdapter.getDataList() != null && commentAdapter.getDataList().size() > 1 && (commentAdapter.getDataList().size() - 1) % 20 == 0) {
            if (rvCommentList != null) {
                rvCommentList.loadMoreFinish(false, true);
            }
        } else {
            if (rvCommentList != null) {
                rvCommentList.loadMoreFinish(false, false);
            }
        }

    }

    @Override
    public void showCommentListError(String msg) {

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Load-more reuses the cursor that the last successful page left.
        requestComments();

    }

    @Override
    public void showCommentResult(KnowCommentBackData data) {
        if (data == null || data.getData() == null || !"success".equals(data.getMsg())) {
            if (data != null) {
                showToast(data.getMsg());
            }
            return;
        }
        // The new comment goes under the header at index 1, and the paging cursor does not change.
        commentAdapter.insert(data.getData(), 1);
    }
}
