/*
 * Shows one community post with its comment list, and lets the user like, follow, share, comment,
 * reply, re-sort, report or delete. The post itself is inflated as the list adapter's header view,
 * so every header widget exists only after initRecyclerView has run. A pull-to-refresh fired 100
 * ms after setup calls loadComments, which asks the presenter for one comment page and the post
 * detail together. Results come back through the View callbacks: showDynamicDetail fills the
 * header and stores dynamicBean, and most click handlers do nothing while that bean is null. The
 * fields replyCommentId, commentPosition, moreType and dynamicIdText carry the target chosen by
 * one tap to the later send, delete or report call, while gif pictures rotate through handler
 * message 200.
 */
package com.veldarex.client.ui.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SoftKeyBoardListener;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityCommentBean;
import com.veldarex.client.ui.community.adapter.CommunityDynamicCommentAdapter;
import com.veldarex.client.ui.community.adapter.DynamicPicAdapter;
import com.veldarex.client.ui.community.contract.CommunityDynamicDetailContract;
import com.veldarex.client.ui.community.presenter.CommunityDynamicDetailPresenter;
import com.veldarex.client.ui.init.InitActivity;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;
import com.veldarex.client.widgets.like.LikeButton;
import com.veldarex.client.widgets.like.OnLikeListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the detail contract: it forwards user actions to the presenter and applies the
 * presenter's results to the screen, and it also receives clicks from the header views through
 * onClick.
 */
public class CommunityDynamicDetailActivity extends BaseActivity<CommunityDynamicDetailPresenter> implements CommunityDynamicDetailContract.View, View.OnClickListener {

    /**
     * Post id, set by initIntentData from the "id" extra (-1 if that extra can't be read) or from
     * the URI's dynamicId parameter, and left at 0 otherwise; every load, comment and post-delete
     * call uses it.
     */
    public int dynamicId;

    /**
     * Send button: for isQW posts it stays visible with its own text, for other posts it is shown
     * only while the soft keyboard is up.
     */
    @BindView(R.id.bt_answer)
    public TextView bt_answer;
    /**
     * One input box serves both new comments and replies; its hint shows which target
     * replyCommentId currently points to.
     */
    @BindView(R.id.et)
    public EditText et;
    /**
     * Comment list whose adapter header is the post itself, so the whole page scrolls as one list.
     */
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * 点赞
     */
    @BindView(R.id.iv_zan)
    public LikeButton iv_zan;
    /**
     * Shows the like count as a number, or a text label when the count is zero or below.
     */
    @BindView(R.id.tv_zan_count)
    public TextView tv_zan_count;
    /**
     * Pull-to-refresh container; each refresh resets paging and reloads both the comments and the
     * post detail.
     */
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * 分页加载更多
     */
    public LoadMoreHelp loadMoreHelper;
    /**
     * 评论列表适配器
     */
    public CommunityDynamicCommentAdapter commentAdapter;
    //    列表顶部的头部局部
    public RoundedImageView avatarView;
    /**
     * These header fields stay null until createHeaderView runs inside initRecyclerView;
     * showDynamicDetail and setupVideoPlayer write to them.
     */
    public TextView nameText;
    public TextView timeText;
    public TextView followButton;
    public TextView contentText;
    public TextView topicText;
    public RelativeLayout mediaLayout;
    public NestedRecyclerView picRecyclerView;
    public View videoLayout;
    public TextView commentCountText;
    public TextView hotText;
    public TextView sortButton;
    public ImageView hotIcon;

    /**
     * Block made visible only for isQW posts.
     */
    public LinearLayout qwLayout;
    /**
     * Index into gifPicIndexes of the gif playing now; it starts at -1, so the first rotation step
     * plays entry 0.
     */
    public int picPlayIndex = -1;
    /**
     * Grid positions of gif pictures, cleared and rebuilt on every playGifPics call.
     */
    public List<Integer> gifPicIndexes = new ArrayList<>();
    /**
     * Used by playGifPics to find a grid item's view; it is assigned only when pictures are shown.
     */
    public GridLayoutManager picLayoutManager;
    //    视频播放器
    public SoicalGSYVideoPlayer videoPlayer;
    /**
     * Bottom dialog for delete or report, replaced on each showMoreDialog call.
     */
    public Dialog moreDialog;

    /**
     * 评论排序方式
     */
    public int sortType = 1;
    /**
     * Id of the post or comment the more-dialog acts on, kept as text and turned back into an int
     * with Integer.parseInt when deleting.
     */
    public String dynamicIdText;
    /**
     * Target kind for the more-dialog: 2 is the post, 3 a comment; it is also passed on to the
     * report screen.
     */
    public int moreType;
    /**
     * Latest post detail from the presenter; it is null until the first showDynamicDetail, and the
     * like and follow handlers change it locally.
     */
    public CommunityBean dynamicBean;
    /**
     * Id of the comment the next send replies to, where -1 means a top-level comment; a successful
     * reply leaves it set, so later sends keep replying to that comment until the post header is
     * tapped.
     */
    public int replyCommentId = -1;
    /**
     * Data index of the last tapped comment row, handed to reply and delete calls so their
     * callbacks can update that row.
     */
    public int commentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_dynamic_details;
    }

    /**
     * The analytics event and the release of any playing video both happen before the login check,
     * so they run even when the user is redirected to log in; the id travels as the "id" extra.
     */
    public static void launch(Context context, int id) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(),"Click_to_enter_Dynamic_Details","动态id："+id );
        GSYVideoManager.releaseAllVideos();
        if (MyApplication.checkLoginOrRedirect(context)) {
            Intent intent = new Intent(context, CommunityDynamicDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // The extra wins; without it the id comes from the launching URI's dynamicId parameter,
        // which must be numeric because Integer.parseInt throws otherwise, and with neither source
        // dynamicId keeps its default of 0.
        if (getIntent() != null) {
            if (getIntent().hasExtra("id")) {
                dynamicId = getIntent().getIntExtra("id", -1);
            } else {
                if (getIntent().getData() != null) {
                    String dynamicId = getIntent().getData().getQueryParameter("dynamicId");
                    this.dynamicId = Integer.parseInt(dynamicId);
                }
            }
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#fafbfb"));
        setupViews();
    }

    /**
     * Order matters: loadMoreHelper must exist before initRecyclerView binds it, and
     * initRecyclerView inflates the header that assigns videoPlayer, so the start-icon listener
     * can only be set after it.
     */
    private void setupViews() {
        loadMoreHelper = new LoadMoreHelp();
        initRecyclerView();
        initRefresh();

        // Tapping the player's start icon saves the player state and opens the full video screen
        // instead of playing inline; nothing opens before the detail has loaded.
        videoPlayer.setOnClickStartIconListener(() -> {
            if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                return;
            }
            if (!MyApplication.checkLoginOrRedirect(getContext())) {
                return;
            }
            videoPlayer.saveState();
            if (dynamicBean == null) {
                return;
            }
            ShotVideoDetailActivity.start(getContext(), dynamicBean);
        });

        // Likes update optimistically: the bean and the count change at once without waiting for
        // the presenter, and both directions call likePost with the same post id. Example: count
        // 1, unlike gives 0, so the label text replaces the number.
        iv_zan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                if (presenter != null) {
                    presenter.likePost(dynamicBean.getId());
                }
                dynamicBean.setIsZan(0);
                dynamicBean.setZanCount(dynamicBean.getZanCount() - 1);
                if (dynamicBean.getZanCount() <= 0) {
                    tv_zan_count.setText(R.string.community_comment_details_zan);
                } else {
                    tv_zan_count.setText(StringUtils.getSimpleCount(dynamicBean.getZanCount()));
                }
            }

            @Override
            public void liked(LikeButton likeButton) {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                if (presenter != null) {
                    presenter.likePost(dynamicBean.getId());
                }
                dynamicBean.setIsZan(1);
                dynamicBean.setZanCount(dynamicBean.getZanCount() + 1);
                tv_zan_count.setText(StringUtils.getSimpleCount(dynamicBean.getZanCount()));
            }
        });

        // Outside isQW mode the send button follows the keyboard; in isQW mode showDynamicDetail
        // keeps it visible, so this listener leaves it alone.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (dynamicBean != null && !dynamicBean.isQW()) {
                    bt_answer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (dynamicBean != null && !dynamicBean.isQW()) {
                    bt_answer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles the activity's own buttons bound through ButterKnife; clicks on header views go to
     * onClick, and clicks on comment rows go to the adapter listeners.
     */
    @OnClick({R.id.bt_more, R.id.iv_left, R.id.bt_share, R.id.bt_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_more: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // Points the more-dialog at the post itself; fromme is true only when a logged-in
                // user id equals the post author's uid, which switches the dialog from report to
                // delete.
                dynamicIdText = String.valueOf(dynamicId);
                moreType = 2;
                boolean fromme = false;
                if (!TextUtils.isEmpty(Constants.User.userId) && dynamicBean != null && Constants.User.userId.equals(dynamicBean.getUid()))
                    fromme = true;
                showMoreDialog(fromme);
                break;
            }
            case R.id.iv_left: {
                finish();
                break;
            }
            case R.id.bt_share: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                // The share title's name falls back from nickname to uid to an empty string.
                String userName = "";
                if (!TextUtils.isEmpty(dynamicBean.getNikeName())) {
                    userName = dynamicBean.getNikeName();
                } else if (!TextUtils.isEmpty(dynamicBean.getUid())) {
                    userName = dynamicBean.getUid();
                }
                // The share image is the first picture, else the video URL with the same frame
                // suffix the cover uses, else this fixed default image.
                String imgUrl = "http://res.example/jp/1572318478372/1572318478372.png";
                if (dynamicBean.getListPic() != null && dynamicBean.getListPic().size() > 0) {
                    imgUrl = dynamicBean.getListPic().get(0).getImageUrl();
                } else {
                    if (dynamicBean.getVideo() != null && !TextUtils.isEmpty(dynamicBean.getVideo().getUrl())) {
                        imgUrl = dynamicBean.getVideo().getUrl().concat("?vframe/jpg/offset/1");
                    }
                }
                String desc = "";
                if (!TextUtils.isEmpty(dynamicBean.getContent())) {
                    desc = dynamicBean.getContent();
                }
                // The share link is SHARE_DYNAMIC_URL followed by the post id, and the post text,
                // possibly empty, becomes the description.
                ShowPopWinowUtil.showShareLink(CommunityDynamicDetailActivity.this, Constants.SHARE_DYNAMIC_URL + dynamicBean.getId(), getString(R.string.community_topic_detail_share, userName), desc, imgUrl);
                break;
            }
            case R.id.bt_answer: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                sendComment();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Receives clicks from the six header views wired in createHeaderView and tells them apart by
     * view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_follow: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // When the user already follows the author, a confirmation popup is shown and
                // followUser runs from its cancel-button callback; otherwise followUser runs right
                // away, and onFollowSuccess then flips the local follow flag.
                if (presenter != null && dynamicBean != null && !TextUtils.isEmpty(dynamicBean.getUid())) {
                    if (dynamicBean.isFollow()) {
                        ShowPopWinowUtil.showAlrtPopup(getContext(), avatarView, getString(R.string.follow_dialog_title),
                                getString(R.string.follow_dialog_tip), getString(R.string.follow_dialog_bt_1), getString(R.string.follow_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                    @Override
                                    public void onCancelButtonClick() {
                                        presenter.followUser(dynamicBean.getUid());
                                    }

                                    @Override
                                    public void onCommitButtonClick() {
                                    }
                                });
                    } else {
                        presenter.followUser(dynamicBean.getUid());
                    }
                }
                break;
            }
            case R.id.iv_avatar: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean != null && !TextUtils.isEmpty(dynamicBean.getUid())) {
                    PersonalHomepageActivity.launch(CommunityDynamicDetailActivity.this, dynamicBean.getUid());
                }
                break;
            }
            case R.id.bt_by_time_or_zan: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // sortType toggles between 1 and 2, and the button text changes to match; the
                // delayed autoRefresh restarts paging at page one, so the list is fetched again in
                // the new order.
                if (sortType == 1) {
                    sortType = 2;
                    sortButton.setText(R.string.community_dynamic_details_bt_2);
                } else {
                    sortType = 1;
                    sortButton.setText(R.string.community_dynamic_details_bt_3);
                }
                //排序变化了
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }, 100);
                break;
            }
            case R.id.rl_root: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // Tapping the post area clears any reply target, so the next send posts a
                // top-level comment.
                et.setHint(getString(R.string.community_dynamic_details_hint));
                replyCommentId = -1;
                break;
            }
            case R.id.rl_video: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                ShotVideoDetailActivity.start(getContext(), dynamicBean);
                break;
            }
            case R.id.tv_topic: {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                TopicDetailActivity.start(CommunityDynamicDetailActivity.this, dynamicBean.getTid());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Empty input only shows a toast; a reply also passes commentPosition so onSendReplySuccess
     * can find the parent row.
     */
    private void sendComment() {
        if (TextUtils.isEmpty(et.getText())) {
            showToast(getString(R.string.community_dynamic_details_toast_1));
            return;
        }
        if (!MyApplication.checkLoginOrRedirect(getContext())) {
            return;
        }
        if (presenter != null) {
            if (replyCommentId != -1) {
                presenter.replyToComment(replyCommentId, et.getText().toString(), commentPosition);
            } else {
                presenter.addComment(dynamicId, et.getText().toString());
            }
        }
    }

    /**
     * Serves both refresh and load-more, so the post detail is fetched again with every comment
     * page and showDynamicDetail runs each time; page and page size come from loadMoreHelper,
     * which a refresh resets.
     */
    private void loadComments() {
        if (presenter != null) {
            presenter.loadComments(dynamicId, sortType, loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
            presenter.loadDynamicDetail(dynamicId);
        }
    }

    /**
     * Inflated without a parent and split into the header fields; all listeners set here point to
     * onClick.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_community_dynamic_details_header, null, false);
        avatarView = view.findViewById(R.id.iv_avatar);
        nameText = view.findViewById(R.id.tv_name);
        timeText = view.findViewById(R.id.tv_time);
        followButton = view.findViewById(R.id.bt_follow);
        contentText = view.findViewById(R.id.tv_content);
        topicText = view.findViewById(R.id.tv_topic);
        mediaLayout = view.findViewById(R.id.rl_media);
        picRecyclerView = view.findViewById(R.id.rv_pic);
        videoLayout = view.findViewById(R.id.rl_video);
        commentCountText = view.findViewById(R.id.tv_comment_count_2);
        hotText = view.findViewById(R.id.tv_hot);
        sortButton = view.findViewById(R.id.bt_by_time_or_zan);
        hotIcon = view.findViewById(R.id.iv_hot);
        qwLayout = view.findViewById(R.id.ll_qw);
        videoPlayer = (SoicalGSYVideoPlayer) view.findViewById(R.id.mVideoPlayer);

        avatarView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        topicText.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        view.findViewById(R.id.rl_root).setOnClickListener(this);
        return view;
    }


    /**
     * Pull-down is allowed only when the comment list is at its top. The delayed autoRefresh at
     * the end is what starts the first load, because setup has no other call to loadComments, and
     * the null check covers the layout being gone by then.
     */
    private void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMoreHelper.refresh(() -> {
                    loadComments();
                    return null;
                });
            }
        });
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Builds the comment adapter with the post header and wires likes, row taps and child taps.
     * onSendReplySuccess adds the header count to a position from these listeners before
     * notifying, treating it as a data index.
     */
    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommunityDynamicCommentAdapter(new ArrayList<>(), R.layout.item_community_dynamic_comment);
        commentAdapter.setLikeListener(new CommunityDynamicCommentAdapter.OnCommunityLikeListener() {
            @Override
            public void onLike(CommunityCommentBean item, int position) {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (presenter != null) {
                    presenter.likeComment(item.getId(), position);
                }
            }
        });
        commentAdapter.addHeaderView(createHeaderView());
        rv.setAdapter(commentAdapter);
        loadMoreHelper.bindLoadMore(rv, commentAdapter, () -> {
            loadComments();
            return null;
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                CommunityCommentBean bean = (CommunityCommentBean) commentAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                commentPosition = position;
                LogUtil.d(TAG, "mCurrentPosition:" + commentPosition);
                String userName = "";
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    userName = bean.getUserName();
                }
                if (!TextUtils.isEmpty(bean.getUserId()) && TextUtils.isEmpty(userName)) {
                    userName = bean.getUserId();
                }
                if (!TextUtils.isEmpty(userName)) {
                    et.setHint(getString(R.string.community_dynamic_details_hint_3, userName));
                }
                KeyboardUtils.showInput(CommunityDynamicDetailActivity.this, et);
                replyCommentId = bean.getId();
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityCommentBean bean = (CommunityCommentBean) commentAdapter.getItem(position);
                if (bean == null)
                    return;
                // commentPosition is stored before the switch, so a delete chosen later in the
                // more-dialog acts on this row.
                commentPosition = position;
                LogUtil.d(TAG, "mCurrentPosition:" + commentPosition);
                switch (view.getId()) {
                    case R.id.iv_avatar: {
                        if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                            return;
                        }
                        PersonalHomepageActivity.launch(CommunityDynamicDetailActivity.this, bean.getUserId());
                        break;
                    }
                    case R.id.bt_more: {
                        if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                            return;
                        }
                        boolean fromme = false;
                        dynamicIdText = String.valueOf(bean.getId());
                        moreType = 3;
                        // Because && binds tighter than ||, fromme is true when the user owns the
                        // post or owns this comment, and either case offers deletion of the
                        // comment.
                        if (!TextUtils.isEmpty(Constants.User.userId) && dynamicBean != null && Constants.User.userId.equals(dynamicBean.getUid()) || !TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(bean.getUserId()))
                            fromme = true;
                        showMoreDialog(fromme);
                        break;
                    }
                    // Both the reply sublist and its expand button open the full comment thread,
                    // passing the post author's uid along.
                    case R.id.rv_comment:
                    case R.id.bt_up: {
                        if (!MyApplication.checkLoginOrRedirect(CommunityDynamicDetailActivity.this)) {
                            return;
                        }
                        if (dynamicBean == null) {
                            return;
                        }
                        CommunityCommentDetailActivity.start(CommunityDynamicDetailActivity.this, bean, dynamicBean.getUid());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    @Override
    public CommunityDynamicDetailPresenter createPresenter() {
        return new CommunityDynamicDetailPresenter(this);
    }

    /**
     * Ends the refresh animation and reports the failed page to loadMoreHelper so paging can
     * react.
     */
    @Override
    public void onCommentListError(String error) {
        showToast(error);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onLoadFailed();
    }


    @Override
    public void onCommentListSuccess(List<CommunityCommentBean> list) {
        // Only a first-page load ends the pull-to-refresh animation. onDataLoaded picks setNewData
        // for a fresh list and addData for later pages.
        if (loadMoreHelper.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        loadMoreHelper.onDataLoaded(list.size(), () -> {
            commentAdapter.setNewData(list);
            return null;
        }, () -> {
            commentAdapter.addData(list);
            return null;
        });
    }

    @Override
    public void onCommentZanSuccess(int position) {

    }

    /**
     * position is the commentPosition that showMoreDialog passed to deleteComment.
     */
    @Override
    public void onDeleteCommentSuccess(int position) {
        showToast("刪除成功");
        commentAdapter.remove(position);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSendCommentSuccess(CommunityCommentBean dataBean) {
        if (dataBean == null)
            return;
        // The input is cleared and the keyboard closed, then the new comment goes to the front of
        // the adapter's list whatever sortType is, and the whole list is redrawn.
        et.setText("");
        KeyboardUtils.hideKeyboard(getContext());
        commentAdapter.getData().add(0, dataBean);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSendReplySuccess(CommentReplyBean replyCommentBean, int position) {
        // position is the commentPosition captured when the reply target was picked. The reply is
        // put first in that comment's sublist, which is created if absent, and the total count
        // rises by one. Example: with one header, data index 2 is adapter position 3, the value
        // notifyItemChanged receives.
        CommunityCommentBean parentCommentBean = (CommunityCommentBean) commentAdapter.getItem(position);
        if (parentCommentBean == null) {
            return;
        }
        if (parentCommentBean.getCommentSubList() == null)
            parentCommentBean.setCommentSubList(new ArrayList<>());
        parentCommentBean.getCommentSubList().add(0, replyCommentBean);
        parentCommentBean.setTotalCount(parentCommentBean.getTotalCount() + 1);
        //刷新评论二级列表
        commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        et.setText("");
        KeyboardUtils.hideKeyboard(getContext());
    }

    /**
     * Fetches only the post detail again, without touching the comment list.
     */
    @Override
    public void reloadDynamicDetail() {
        if (presenter != null) {
            presenter.loadDynamicDetail(dynamicId);
        }
    }

    @Override
    public void onDetailError(String error) {
        showToast(error);
    }

    /**
     * After the post is deleted the screen closes, which runs onDestroy.
     */
    @Override
    public void onDeleteDynamicSuccess() {
        showToast("刪除成功");
        finish();
    }

    /**
     * Runs after every detail load, load-more pages included, and rewrites the whole header from
     * the new bean, which also becomes the dynamicBean the click handlers read.
     */
    @Override
    public void showDynamicDetail(CommunityBean dataBean) {
        if (dataBean == null)
            return;
        LogUtil.d(TAG, dataBean.toString());
        dynamicBean = dataBean;
        //		显示用户信息
        ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, dataBean.getIcon(), R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        if (!TextUtils.isEmpty(dataBean.getNikeName())) {
            nameText.setText(dataBean.getNikeName());
        } else {
            nameText.setText("");
        }
        refreshFollowButton();
        // isQW posts hide the like widgets and swap the send text, hint and count label; other
        // posts restore them and redraw the like state through refreshZanCount.
        if (dataBean.isQW()) {
            qwLayout.setVisibility(View.VISIBLE);
            bt_answer.setVisibility(View.VISIBLE);
            bt_answer.setText(R.string.community_dynamic_details_bt_5);
            iv_zan.setVisibility(View.INVISIBLE);
            tv_zan_count.setVisibility(View.INVISIBLE);
            tv_zan_count.setText("0");
            et.setHint(R.string.community_dynamic_details_hint_2);
            commentCountText.setText(getString(R.string.community_dynamic_details_tip_2, StringUtils.getSimpleCount(dataBean.getCommentCount())));
        } else {
            qwLayout.setVisibility(View.GONE);
            bt_answer.setVisibility(View.GONE);
            bt_answer.setText(R.string.send);
            iv_zan.setVisibility(View.VISIBLE);
            tv_zan_count.setVisibility(View.VISIBLE);
            et.setHint(R.string.community_dynamic_details_hint);
            commentCountText.setText(getString(R.string.community_dynamic_details_tip, StringUtils.getSimpleCount(dataBean.getCommentCount())));
            refreshZanCount();
        }
        //		显示时间
        timeText.setText(TimeUtil.friendlyTime(dataBean.getTime()));
        //		显示内容
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            contentText.setText(dataBean.getContent());
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setText("");
            contentText.setVisibility(View.GONE);
        }
        //		显示话题
        if (!TextUtils.isEmpty(dataBean.gettTitle())) {
            topicText.setText("#".concat(dataBean.gettTitle()).concat("#"));
            topicText.setVisibility(View.VISIBLE);
        } else {
            topicText.setText("");
            topicText.setVisibility(View.GONE);
        }
        //		显示视频
        if (dataBean.getVideo() != null && !TextUtils.isEmpty(dataBean.getVideo().getUrl())) {
            setupVideoPlayer();
        }
        //		显示图片
        else if (dataBean.getListPic() != null && dataBean.getListPic().size() > 0) {
            // Four pictures get a blank item at index 2, so the three-column grid shows two per
            // row: items 0, 1 and the blank fill row one, items 3 and 4 fill row two. This changes
            // the bean's own list.
            if (dataBean.getListPic().size() == 4) {
                dataBean.getListPic().add(2, new CommunityBean.PicBean());
            }
            DynamicPicAdapter adapter = new DynamicPicAdapter(dataBean.getListPic());
            picRecyclerView.setAdapter(adapter);
            // A single picture gets one full-width column; two or more use three columns.
            picLayoutManager = new GridLayoutManager(getContext(), dataBean.getListPic().size() > 1 ? 3 : 1);
            picRecyclerView.setLayoutManager(picLayoutManager);
            mediaLayout.setVisibility(View.VISIBLE);
            picRecyclerView.setVisibility(View.VISIBLE);
            // Starts the gif rotation 100 ms later through handleMessage, after the grid has had a
            // chance to create the item views that playGifPics looks up.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(200, 100);
            }
        }
    }

    /**
     * gif 自动轮播
     */
    public void playGifPics() {
        // Pending ticks are dropped first, so calls from the handler and from gif durations don't
        // start two rotation chains.
        if (handler != null) {
            handler.removeMessages(200);
        }
        LogUtil.d(TAG, "playPic positionPic:" + picPlayIndex);
        DynamicPicAdapter adapter = (DynamicPicAdapter) picRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        gifPicIndexes.clear();
        //遍历获取所有gif位置并缓存
        for (int i = 0; i < adapter.getData().size(); i++) {
            CommunityBean.PicBean pic = adapter.getData().get(i);
            if (pic.getImageName().endsWith(".gif") || pic.getImageName().endsWith(".GIF") || pic.isGif()) {
                gifPicIndexes.add(i);
            }
        }
        if (gifPicIndexes.size() <= 0) {
            return;
        }
        // Before moving on, the gif tag is shown again on the item that was playing.
        if (picPlayIndex >= 0 && picPlayIndex < gifPicIndexes.size()) {
            View view = picLayoutManager.findViewByPosition(gifPicIndexes.get(picPlayIndex));
            CommunityBean.PicBean pic = adapter.getData().get(gifPicIndexes.get(picPlayIndex));
            if (view != null && pic != null) {
                //如果是gif 增加gif标签
                ImageView gifIcon = view.findViewById(R.id.tv_gif_tag);
                if (gifIcon.getVisibility() == View.GONE) {
                    gifIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // Advance with wraparound. Example: gifs at grid positions 1 and 4; picPlayIndex goes from
        // -1 to 0 and plays position 1, the next call goes to 1 and plays position 4, and the call
        // after wraps to 0.
        picPlayIndex += 1;
        if (picPlayIndex == gifPicIndexes.size()) {
            picPlayIndex = 0;
        }
        if (picPlayIndex >= 0 && picPlayIndex < gifPicIndexes.size()) {
            View view = picLayoutManager.findViewByPosition(gifPicIndexes.get(picPlayIndex));
            CommunityBean.PicBean pic = adapter.getData().get(gifPicIndexes.get(picPlayIndex));
            if (view != null && pic != null) {
                //如果是gif 播放gif并隐藏GIF标签
                ImageView icon = view.findViewById(R.id.dy_pic_common);
                ImageView gifIcon = view.findViewById(R.id.tv_gif_tag);
                if (gifIcon.getVisibility() == View.VISIBLE) {
                    gifIcon.setVisibility(View.GONE);
                }
                // A single gif is loaded once and no next tick is scheduled; with several, the
                // next tick is posted after the duration the loader reports. If the item view
                // isn't found, nothing is scheduled and the rotation stops.
                if (gifPicIndexes.size() == 1) {
                    ImageLoader.getInstance().loadGif(icon, pic.getImageUrl());
                } else {
                    ImageLoader.getInstance().loadGifWithDuration(icon, pic.getImageUrl(), new ImageLoader.GifListener() {
                        @Override
                        public void onDurationReady(int duration) {
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(200, duration);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Called from showDynamicDetail and from onResume, because onPause releases every video;
     * before the first detail arrives the guard returns early. Each call builds a new cover view
     * and starts playback at once.
     */
    private void setupVideoPlayer() {
        if (null == dynamicBean || dynamicBean.getVideo() == null || TextUtils.isEmpty(dynamicBean.getVideo().getUrl())) {
            return;
        }
        // The play count and its icon appear only when the count is above zero.
        if (dynamicBean.getVideo().getPlayNum() > 0) {
            hotText.setVisibility(View.VISIBLE);
            hotIcon.setVisibility(View.VISIBLE);
            hotText.setText(StringUtils.getSimpleCount(dynamicBean.getVideo().getPlayNum()));

        } else {
            hotText.setVisibility(View.GONE);
            hotIcon.setVisibility(View.GONE);
        }
        NormalVideoInitHelper helper = new NormalVideoInitHelper();
        mediaLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.VISIBLE);
        //增加封面
        ImageView imageView = new ImageView(getContext());
        helper.configureStandardPlayer(videoPlayer, getContext(), false, 4);
        // A height equal to the width counts as vertical.
        if (dynamicBean.getVideo().getHeight() >= dynamicBean.getVideo().getWith()) {
            videoPlayer.initVericalLayout(getContext());
        } else {
            videoPlayer.initHorizontalLayout(getContext());
        }
        videoPlayer.setUp(dynamicBean.getVideo().getUrl(), true, "");
        // The cover is loaded from the video URL plus a frame suffix, with the same drawable used
        // as placeholder and error image.
        ImageLoader.getInstance().loadWithPlaceholder(imageView, dynamicBean.getVideo().getUrl().concat("?vframe/jpg/offset/1"), R.drawable.transparant_0402, R.drawable.transparant_0402);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.startPlayLogic();
    }

    /**
     * Own posts hide the button; for other posts the style and text follow isFollow.
     */
    private void refreshFollowButton() {
        if (dynamicBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(dynamicBean.getUid())) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            if (dynamicBean.isFollow()) {
                followButton.setBackgroundResource(R.drawable.bg_community_10);
                followButton.setText(R.string.follow_ing);
                followButton.setTextColor(Color.parseColor("#909092"));
            } else {
                followButton.setBackgroundResource(R.drawable.bg_community_2);
                followButton.setTextColor(Color.parseColor("#fc458e"));
                followButton.setText(R.string.follow_bt);
            }
        }
    }

    /**
     * followUser serves both follow and unfollow, so success just flips the local flag and shows
     * the matching toast.
     */
    @Override
    public void onFollowSuccess() {
        if (dynamicBean == null) {
            return;
        }
        if (dynamicBean.isFollow()) {
            dynamicBean.setIsFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            dynamicBean.setIsFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        refreshFollowButton();
    }

    @Override
    public void onSendReplyError(String error) {
        showToast(error);
    }

    @Override
    public void onDynamicZanSuccess() {

    }

    @Override
    public void onDeleteCommentError(String error) {
        showToast(error);
    }

    @Override
    public void onFollowError(String error) {
        showToast(error);
    }

    @Override
    public void onDynamicZanError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onDeleteDynamicError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onSendCommentError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onCommentZanError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Sets the button state without calling the presenter, and shows the label text instead of a
     * number when the count is zero or below.
     */
    private void refreshZanCount() {
        if (dynamicBean == null) {
            return;
        }
        iv_zan.setLiked(dynamicBean.isZan());
        if (dynamicBean.getZanCount() <= 0) {
            tv_zan_count.setText(R.string.community_comment_details_zan);
        } else {
            tv_zan_count.setText(StringUtils.getSimpleCount(dynamicBean.getZanCount()));
        }
    }

    /**
     * Message 200 is the gif rotation tick, posted by showDynamicDetail and by playGifPics itself.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 200) {
            playGifPics();
        }
    }

    /**
     * The click handlers read moreType, dynamicIdText and commentPosition when tapped, not when
     * the dialog is built, so those fields must still hold the target chosen by the tap that
     * opened it.
     */
    private void showMoreDialog(final boolean fromme) {
        // An earlier dialog is dismissed and dropped so two are never stacked.
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog = null;
        }
        moreDialog = new Dialog(getContext());
        View dialogview = View.inflate(getContext(), R.layout.layout_community_more, null);

        ImageView iconView = dialogview.findViewById(R.id.iv_icon);
        TextView titleView = dialogview.findViewById(R.id.tv_tx);
        if (fromme) {
            iconView.setImageResource(R.drawable.icon_del);
            titleView.setText(R.string.delete);
            dialogview.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through a confirm popup: moreType 2 deletes the post, 3
                    // deletes the comment and passes its row for onDeleteCommentSuccess. The
                    // more-dialog closes at once, before the popup is answered.
                    ShowPopWinowUtil.showAlrtPopup(getContext(), avatarView, "确定删除？", "取消", "确定", () -> {
                        if (presenter != null) {
                            if (moreType == 2) {
                                presenter.deleteDynamic(Integer.parseInt(dynamicIdText));
                            } else if (moreType == 3) {
                                presenter.deleteComment(Integer.parseInt(dynamicIdText), commentPosition);
                            }
                        }
                    });
                    moreDialog.dismiss();
                }
            });
        } else {
            iconView.setImageResource(R.drawable.icon_jb26);
            titleView.setText(R.string.community_report_title);
            dialogview.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reporting hands the target kind and id text to the report screen.
                    CommunityReportActivity.start(getContext(), moreType, dynamicIdText);
                    moreDialog.dismiss();
                }
            });
        }
        dialogview.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
        moreDialog.setContentView(dialogview);
        Window dlgWindow = moreDialog.getWindow();
        // Without a window the dialog is not shown.
        if (dlgWindow == null) {
            return;
        }
        // Makes the dialog a full-width sheet at the bottom of the screen, with no background or
        // padding.
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWindow.setBackgroundDrawable(null);
        dlgWindow.getDecorView().setPadding(0, 0, 0, 0);
        dlgWindow.setAttributes(lp);
        moreDialog.show();
    }

    @Override
    public void onPause() {
        // Every player is released when the screen is left, and onResume rebuilds the player from
        // dynamicBean.
        super.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupVideoPlayer();
    }

    @Override
    public void onDestroy() {
        // Pending gif ticks are removed before super so handleMessage won't run after destruction;
        // when no MainActivity is in the stack, the init screen is opened next.
        if (handler != null) {
            handler.removeMessages(200);
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (MyActivityManager.getInstance().findActivity(MainActivity.class) == null) {
            openActivity(InitActivity.class);
        }
    }
}
