/*
 * Runs a home feed screen: a two-column grid of popular dubbing videos, with a header of three
 * tappable cards and a footer of song, book, course and hot-material sections. A pull to refresh,
 * fired once automatically after layout, asks the presenter for every section. Each answer comes
 * back through its own view callback, which fills the matching adapter or hides the section. The
 * loading and refreshing flags keep a per-group "load next" request and a full refresh from
 * overlapping, and typeRefresh and refreshId carry the tapped group from the click to the reply.
 * EventBus events update the practice card, reset it on logout and report banner clicks, and the
 * scene banner is cached in a file so the next start can show it before any request.
 */
package com.veldarex.client.ui.recommend.popular;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.ClickBannerEvent;
import com.veldarex.client.event.DubWorkListDataEvent;
import com.veldarex.client.event.ExitLoginEvent;
import com.veldarex.client.event.FiftyTonesProgressEvent;
import com.veldarex.client.module.course.MidBannerData;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.fifty.UserPracticeNumBean;
import com.veldarex.client.module.recommend.HomeBookBean;
import com.veldarex.client.module.recommend.HomeBookSubBean;
import com.veldarex.client.module.recommend.HomeCourseBean;
import com.veldarex.client.module.recommend.HomeSongBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;
import com.veldarex.client.module.recommend.SceneBannerConfigBean;
import com.veldarex.client.ui.dialogue.DialogueIndexActivity;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.dub.DubActivity;
import com.veldarex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.veldarex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.veldarex.client.ui.dub.dubuserwork.DubUserWorkActivity;
import com.veldarex.client.ui.login.sexchoose.SexChooseActivity;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.recommend.adapter.HomeBookSubAdapter;
import com.veldarex.client.ui.recommend.adapter.HomeCourseAdapter;
import com.veldarex.client.ui.recommend.adapter.HomeHotMaterialAdapter;
import com.veldarex.client.ui.recommend.adapter.HomeSongAdapter;
import com.veldarex.client.ui.song.SingSongActivity;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.ui.yanshi.book.YanShiBookActivity;
import com.veldarex.client.ui.yanshi.book.YanShiBookDetailActivity;
import com.veldarex.client.widgets.CircularProgressView;
import com.veldarex.client.widgets.DragToActionLayout;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendPopularFragment extends BaseFragment<RecommendPopularPresenter> implements RecommendPopularConstract.View, View.OnClickListener {
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrFrame;
    public ImageView homeHappy;


    /**
     * Feed type read from the arguments in initView and passed to presenter.loadPopularVideo on
     * every full refresh.
     */
    public int type;
    public RecommendPopularRvAdapter adapter;
    /**
     * Rows shown in the main grid, replaced by onPopularVideo and onPopularVideoNext.
     * MarginDecoration indexes this list to find the item behind each child view, so it must stay
     * the same list that was last handed to adapter.setNewData.
     */
    public List<MultiItemEntity> items;

    public RelativeLayout songLayout, bookLayout, courseLayout, materialLayout;
    public RecyclerView songRecycler, bookRecycler, courseRecycler, materialRecycler;
    public TextView exerciseNum, bookTitle, bookTip;
    public HomeSongAdapter songAdapter;
    public HomeBookSubAdapter bookAdapter;
    public HomeCourseAdapter courseAdapter;
    /**
     * Last book payload from onBooks. Book row clicks need its book id and do nothing while it is
     * still null.
     */
    public HomeBookBean homeBook;
    public HomeHotMaterialAdapter materialAdapter;

    /**
     * Stays -1 until a group refresh row is tapped. stopRefreshAnimation uses it to tell whether
     * fiftyRefreshView has been set.
     */
    public int refreshId = -1;
    /**
     * The refresh row that was last tapped. onPopularVideoNext hands it to the presenter together
     * with the reply.
     */
    public PopularVideoBean.TypeRefresh typeRefresh;
    /**
     * True while a "load next" request for one group is running. It blocks further refresh taps
     * and also blocks pull to refresh in checkCanDoRefresh.
     */
    public boolean loading = false;
    /**
     * True from loadData until the main video reply or its error arrives. While it is set, group
     * refresh taps are ignored.
     */
    public boolean refreshing = false;
    public View fiftyRefreshView;
    /**
     * Tracks whether the festival float sits in its shown position. The scroll listener flips it
     * so that each slide animation plays once per threshold crossing.
     */
    public boolean homeHappyVisible = true;

    /**
     * The only place the "type" argument is stored. A fragment built any other way has no
     * arguments, and initView fails when it calls getInt on them.
     */
    public static RecommendPopularFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        RecommendPopularFragment fragment = new RecommendPopularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_popular;
    }

    @Override
    public void initView(View rootView) {
        type = getArguments().getInt("type");

        // initRecyclerView has to come first. It creates the adapter and header that
        // loadSceneBanner(true) writes the cached banner images into.
        initRecyclerView();
        initPullRefresh();
        // Shows the cached scene banner right away. The fresh one is requested later by the pull
        // refresh, which calls loadSceneBanner(false).
        loadSceneBanner(true);
        // The float icon shows only when the festival ad's prizeOpen is exactly 1. An empty
        // prizeImage falls back to the built-in default image.
        if(Constants.FestivalAD.prizeOpen == 1){
            homeHappy.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(homeHappy,
                    TextUtils.isEmpty(Constants.FestivalAD.prizeImage) ?
                            "https://res.learnapp.example/image/activity/20200929/2934ade0fe9447bb92dba00e48e8ac67.gif"
                            : Constants.FestivalAD.prizeImage);
        }else{
            homeHappy.setVisibility(View.GONE);
        }

        // The operation event is posted before the login check, so a tap is recorded even when the
        // user is sent to log in instead.
        homeHappy.setOnClickListener(v ->{
            EventBus.getDefault().post(new SaveUserOperationEvent("float",Constants.FestivalAD.extendString));
            if (BaseApplication.checkLoginOrRedirect(getContext())) {
                String url;
                if (!TextUtils.isEmpty(Constants.FestivalAD.jumpUrl)) {
                    // A jump URL that contains "open/information" opens an in-app route instead of
                    // a web page, and the handler stops there.
                    if (Constants.FestivalAD.jumpUrl.contains("open/information")){
                        ARouter.getInstance().build("/Welfare/Receive").navigation();
                        return;
                    }else{
                        // The uid is appended with no separator: jumpUrl already ends with "uid=".
                        url = Constants.FestivalAD.jumpUrl+ Constants.User.uid;
                    }
                } else {
                    // Used when the festival config has no jump URL; the current uid goes at the
                    // end as the last query value.
                    url = "https://www.learnapp.example/appPage/activity-national-day/index.html?type=alpacakorean&uid=" + Constants.User.uid;
                }
                // Opens the web page with a title, share texts and the festival button,
                // mini-program path and extend string taken from Constants.FestivalAD.
                WebViewActivity.startWithExtend(getContext(), url, "活动详情", true, true, "双节专属福利", "开101份盲盒大礼 免费抽iPhone11", Constants.FestivalAD.button, "", Constants.FestivalAD.miniprogramPath,Constants.FestivalAD.extendString);
            }
        });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RecommendPopularPresenter createPresenter() {
        return new RecommendPopularPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Builds the main grid together with its header and footer, its decoration, its scroll
     * behaviour, its span sizes and its child click routing. The header must be added before
     * adjustFiftyTonesLayout runs, because that method looks its views up through
     * adapter.getHeaderLayout().
     */
    public final void initRecyclerView() {
        adapter = new RecommendPopularRvAdapter(new ArrayList<>());
        // Two spans per row: an item with span 1 fills half a row and an item with span 2 fills
        // the whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecoration());
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        View footerView = createFooterView();
        adapter.addFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
        // 滚动时收起或展开节日浮标
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The float only animates while it is visible. It slides out once the list has
                // scrolled past 800 px and slides back below 150 px. The gap between the two
                // values means an offset of, say, 400 px never toggles it, whichever way the user
                // came from.
                if(homeHappy.getVisibility() == View.VISIBLE){
                    if (homeHappyVisible) {
                        // The animation moves the view but leaves its visibility as VISIBLE, which
                        // is why the homeHappyVisible flag and not getVisibility records the
                        // state.
                        if (recyclerView.computeVerticalScrollOffset() > 800) {
                            homeHappy.startAnimation(AnimationUtil.getInstance().moveToViewRightIn());
                            homeHappyVisible = false;
                        }
                    } else {
                        if (recyclerView.computeVerticalScrollOffset() < 150) {
                            homeHappy.startAnimation(AnimationUtil.getInstance().moveToViewRightOut());
                            homeHappyVisible = true;
                        }
                    }
                }

            }
        });

        adjustFiftyTonesLayout();

        // Item type 1 (a video card) takes one span, so two cards share a row, while types 0, 2, 3
        // and 4 take both spans and fill the row.
        adapter.setSpanSizeLookup((manager, position) -> {
            int type1 = adapter.getData().get(position).getItemType();
            if (type1 == 1) {
                return 1;
            } else if (type1 == 0) {
                return 2;
            } else if (type1 == 2 || type1 == 3
                    || type1 == 4) {
                return 2;
            }
            return 0;
        });

        // Child clicks are told apart by view id, and the row at position is cast to the bean type
        // that the matching layout is known to hold.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            int id = view.getId();
            List data = adapter.getData();
            switch (id) {
                case R.id.ll_all_dub:
                    PopularVideoBean.TypeTitle itemTitle = (PopularVideoBean.TypeTitle) data.get(position);
                    MobclickAgent.onEvent(getContext(), "home_alldub_module", itemTitle.getTitle());
                    int columnType = itemTitle.getColumnType();
                    String title = itemTitle.getTitle();
                    // The "all dubs" title records an analytics event with the group title, then
                    // opens the user works list.
                    openActivity(DubUserWorkActivity.class);
                    break;
                case R.id.ll_refresh:
                    // A second tap during a group load or a full refresh is dropped, so only one
                    // "load next" request is ever in flight.
                    if (loading || refreshing) {
                        return;
                    }
                    loading = true;
                    startRefreshAnimation(view);
                    // Saved in a field because the reply arrives later in onPopularVideoNext,
                    // which needs this row to merge the new videos.
                    typeRefresh = (PopularVideoBean.TypeRefresh) data.get(position);
                    refreshId = typeRefresh.getRefreshId();
                    MobclickAgent.onEvent(getContext(), "home_newcontent", refreshId + "");
                    loadNewContent(refreshId);
                    break;
                case R.id.ll_content:
                    MobclickAgent.onEvent(getContext(), "home_click_module");
                    PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean = (PopularVideoBean.DataBean.VideoUserWorksBean) data.get(position);
                    int parentDataIndex = videoUserWorksBean.getCustomParentDataIndex();
                    List<PopularVideoBean.DataBean.VideoUserWorksBean> videoUserWorks = presenter.getPopularData().getVideoUserWorks();
                    // Posted as a sticky event before the activity opens, so the list screen can
                    // read the tapped index and the full video list when it registers, even though
                    // it registers after the post.
                    EventBus.getDefault().postSticky(new DubWorkListDataEvent(videoUserWorksBean.getCustomCurrentIndex(), videoUserWorks));
                    openActivity(DubFailarmyWorkListActivity.class);
                    break;
            }
        });
    }

    /**
     * Insets video cards as a left or right column of the two-column grid. It sets the child's own
     * padding rather than outRect, so the cell keeps its size and its content moves inward.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // items is null until the first video reply, so nothing is inset before then.
            if (items == null || items.isEmpty()) {
                return;
            }
            int itemPosition = parent.getChildAdapterPosition(view);
            // Turns an adapter position into an items index. With one header and no empty view,
            // adapter position 3 maps to items index 2. Headers, footers and positions past the
            // list fall outside and are skipped.
            itemPosition = itemPosition - adapter.getHeaderLayoutCount() - adapter.getEmptyViewCount();
            if (itemPosition < 0 || itemPosition >= items.size()) {
                return;
            }
            MultiItemEntity item = items.get(itemPosition);
            // Only video cards with item type 1 are padded; every other row keeps its own padding.
            if (!(item instanceof PopularVideoBean.DataBean.VideoUserWorksBean) || item.getItemType() != 1) {
                return;
            }
            int locationType = ((PopularVideoBean.DataBean.VideoUserWorksBean) item).getCustomLocationType();
            int left = DensityUtil.dip2px(getContext(), 16);
            int right = DensityUtil.dip2px(getContext(), 7);

            int horizontalPadding = DensityUtil.dip2px(getContext(), 10);
            // locationType 1 gives 16 dp on the left and 7 dp on the right, and 2 mirrors this.
            // Both get 10 dp at the top and bottom, and any other value leaves the padding
            // unchanged.
            switch (locationType) {
                case 1:
                    view.setPadding(left, horizontalPadding, right, horizontalPadding);
                    break;
                case 2:
                    view.setPadding(right, horizontalPadding, left, horizontalPadding);
                    break;
            }
        }
    }

    /**
     * 按测量宽度设置五十音卡片及其下方间距的高度
     */
    public final void adjustFiftyTonesLayout() {
        // The posted block runs after the card has been measured, so getMeasuredWidth is real. For
        // a width of 200 px the card becomes 305 px tall and the space below it 19 px.
        View tonesView = adapter.getHeaderLayout().findViewById(R.id.rl_fifty_tones);
        tonesView.post(() -> {
            ViewGroup.LayoutParams layoutParams = tonesView.getLayoutParams();
            float width = tonesView.getMeasuredWidth();
            int height = (int) (1.5294118F * width);
            layoutParams.height = height;
            tonesView.setLayoutParams(layoutParams);

            View spaceView = adapter.getHeaderLayout().findViewById(R.id.space_mid);
            ViewGroup.LayoutParams layoutParams1 = spaceView.getLayoutParams();
            int midHeight = (int) (width * 0.097058825F);
            layoutParams1.height = midHeight;
            spaceView.setLayoutParams(layoutParams1);
        });
    }

    /**
     * Inflates the header and wires its three cards. The posted block sizes the images from their
     * measured widths. It can reach the header through adapter.getHeaderLayout() only because it
     * runs after initRecyclerView has called addHeaderView.
     */
    public final View createHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_popular_head, null, false);
        headerView.findViewById(R.id.rl_right).setOnClickListener(v -> {
            //判断用户是否已经选择性别
            if (Constants.User.sex == 0){
                openActivity(SexChooseActivity.class);
                showToast("您还未选择性别，请先去选择您的性别吧~");
                return;
            }
            MobclickAgent.onEvent(getContext(), "home_scene_on");
            openActivity(DialogueIndexActivity.class);
        });

        headerView.findViewById(R.id.rl_fifty_tones).setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            // Switching tabs needs the MainActivity host, so under any other activity the tap does
            // nothing.
            if (activity instanceof MainActivity) {
                MobclickAgent.onEvent(getContext(), "home_fifty_sound");
                ((MainActivity) activity).switchFragment(3);
            }
        });
        headerView.findViewById(R.id.rl_bottom).setOnClickListener(v -> {
            openActivity(DubActivity.class);
        });
        // Every height and margin below is derived from the measured widths. For a left image 100
        // px wide: height 152, top margin 16, text top margin 46, and right image top margin and
        // scene text top padding 15 each.
        headerView.post(() -> {
            View bgLeft = adapter.getHeaderLayout().findViewById(R.id.iv_bg_left);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgLeft.getLayoutParams();
            int measuredWidth = bgLeft.getMeasuredWidth();
            int bgLeftHeight = (int) (measuredWidth * 1.5294118F);
            layoutParams.height = bgLeftHeight;
            layoutParams.topMargin = bgLeftHeight / 9;
            bgLeft.setLayoutParams(layoutParams);

            View tvFifty = adapter.getHeaderLayout().findViewById(R.id.tv_fifty);
            RelativeLayout.LayoutParams tvFiftyLp = (RelativeLayout.LayoutParams) tvFifty.getLayoutParams();
            tvFiftyLp.topMargin = (int) (bgLeftHeight / 3.25f);
            tvFifty.setLayoutParams(tvFiftyLp);

            View bgRight = adapter.getHeaderLayout().findViewById(R.id.iv_bg_right);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bgRight.getLayoutParams();
            int measuredWidth1 = bgRight.getMeasuredWidth();
            // The right image keeps a 116:128 height to width ratio, so a width of 128 px gives
            // 116 px. With the same width the right card becomes 136 px tall and the bottom card
            // 64 px.
            int bgRightHeight = (int) ((measuredWidth1 * 116f) / 128);
            layoutParams1.height = bgRightHeight;
            layoutParams1.topMargin = bgLeftHeight / 10;
            bgRight.setLayoutParams(layoutParams1);

            View visual = adapter.getHeaderLayout().findViewById(R.id.ll_scene_text);
            visual.setPadding(0, bgLeftHeight / 10, 0, 0);

            View rlRight = adapter.getHeaderLayout().findViewById(R.id.rl_right);
            LinearLayout.LayoutParams rlRightLayoutParams = (LinearLayout.LayoutParams) rlRight.getLayoutParams();
            rlRightLayoutParams.height = (int) (1.06875F * measuredWidth1);
            rlRight.setLayoutParams(rlRightLayoutParams);


            View rlBottom = adapter.getHeaderLayout().findViewById(R.id.rl_bottom);
            LinearLayout.LayoutParams rlBottomLayoutParams = (LinearLayout.LayoutParams) rlBottom.getLayoutParams();
            rlBottomLayoutParams.height = (int) (measuredWidth1 * (64f / 128));
            rlBottom.setLayoutParams(rlBottomLayoutParams);
        });

        return headerView;
    }

    /**
     * Inflates the footer and keeps its section layouts, lists and adapters in fields. The on*
     * callbacks later show, hide and fill these. A tap on a whole section goes through onClick,
     * and a tap on a row goes through the listener of that row's adapter.
     */
    public final View createFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_popular_footer, null, false);

        songLayout = (RelativeLayout) footerView.findViewById(R.id.rl_home_song);
        songLayout.setOnClickListener(this);

        songRecycler = (RecyclerView) footerView.findViewById(R.id.rv_sing_songs);
        // A song row opens the sing screen for that song's section id, but only once the user is
        // logged in.
        songAdapter = new HomeSongAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "home_music");
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    HomeSongBean item = songAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, item.getSectionId());
                    openActivity(SingSongActivity.class, bundle);
                }
            }
        });
        // Scrolling is turned off so the vertical song list lays out at full height, and the outer
        // grid does all the scrolling.
        CustomLinearLayoutManager songLayoutManager = new CustomLinearLayoutManager(mActivity);
        songLayoutManager.setScrollEnabled(false);
        songRecycler.setLayoutManager(songLayoutManager);
        songRecycler.setAdapter(songAdapter);

        View seeAllSongsButton = footerView.findViewById(R.id.bt_see_all_song);
        seeAllSongsButton.setOnClickListener(this);

        bookLayout = (RelativeLayout) footerView.findViewById(R.id.rl_home_book);
        bookLayout.setOnClickListener(this);

        bookTitle = (TextView) footerView.findViewById(R.id.tv_top_ik_title_2);
        exerciseNum = (TextView) footerView.findViewById(R.id.tv_exercise_Num);
        bookTip = (TextView) footerView.findViewById(R.id.tv_top_ik_title_tip_2);

        bookRecycler = (RecyclerView) footerView.findViewById(R.id.rv_top_ik);
        CustomLinearLayoutManager bookLayoutManager = new CustomLinearLayoutManager(mActivity);
        bookLayoutManager.setScrollEnabled(false);
        bookRecycler.setLayoutManager(bookLayoutManager);
        bookAdapter = new HomeBookSubAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "home_topik");
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    // The book id comes from homeBook, so a row tapped before onBooks has stored
                    // it is ignored.
                    if (homeBook == null) {
                        return;
                    }
                    HomeBookSubBean item = bookAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt(YanShiBookDetailActivity.EXTRA_BOOK_ID, homeBook.getBookId());
                    bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, item.getSectionId());
                    openActivity(YanShiBookDetailActivity.class, bundle);
                }
            }
        });
        bookRecycler.setAdapter(bookAdapter);

        // 拖动课程列表打开课程页
        DragToActionLayout refreshWidegt = footerView.findViewById(R.id.refresh_widget);
        // Drag widget background colour. Dragging past the end of the course list acts like
        // tapping its section.
        refreshWidegt.setStyle(Color.parseColor("#f4f4f4"));
        refreshWidegt.setOnDragListener(new DragToActionLayout.OnDragListener() {
            @Override
            public void onDrag(float dragDistance, float range, float percent) {

            }

            @Override
            public void onFinish() {
                MobclickAgent.onEvent(getContext(), "home_Class");
                // An empty course list, or a user who is not logged in, ends the drag with no
                // navigation. Otherwise the first course is opened.
                if (!MyApplication.checkLoginOrRedirect(getContext()) || courseAdapter.getDataList().size() <= 0) {
                    return;
                }

                Bundle bun = new Bundle();
                bun.putInt("id",  courseAdapter.getItem(0).getId());
                bun.putInt("type", 1);
                ARouter.getInstance().build("/classes/public").with(bun).navigation();
            }
        });

        courseLayout = (RelativeLayout) footerView.findViewById(R.id.rl_home_course);
        courseLayout.setOnClickListener(this);

        courseRecycler = (RecyclerView) footerView.findViewById(R.id.rv_interest_teaching);
        courseAdapter = new HomeCourseAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "home_Class");
                if (!MyApplication.checkLoginOrRedirect(getContext())) {
                    return;
                }
                HomeCourseBean item = courseAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getId());
                bundle.putInt("type", 1);
                ARouter.getInstance().build("/classes/public").with(bundle).navigation();
            }
        });
        // A horizontal course strip ending with a "more" view. The same inflated layout style is
        // used again for the hot-material strip below.
        LinearLayoutManager courseLayoutManager = new CustomLinearLayoutManager(mActivity);
        courseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        courseRecycler.setLayoutManager(courseLayoutManager);
        courseRecycler.setAdapter(courseAdapter);

        View leftCourseMoreView = LayoutInflater.from(getContext()).inflate(R.layout.item_left_more, null, false);
        LinearLayout leftCourseMoreLayout = leftCourseMoreView.findViewById(R.id.head_container);
        LinearLayout.LayoutParams leftCourseLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftCourseLayoutParams.topMargin = DensityUtil.dip2px(mContext, 30);
        leftCourseMoreLayout.setLayoutParams(leftCourseLayoutParams);
        leftCourseMoreLayout.setBackgroundResource(R.drawable.bg_left_more_1);
        TextView courseTextView = leftCourseMoreView.findViewById(R.id.text_view);
        courseTextView.setTextColor(Color.parseColor("#aeaeae"));

        // Added as a footer of the course adapter, so it sits after the last course card.
        courseAdapter.addFooterView(leftCourseMoreView);

        // === 热门素材部分
        DragToActionLayout hotMaterialRefresh = footerView.findViewById(R.id.refresh_widget_hot_material);
        hotMaterialRefresh.setStyle(Color.parseColor("#f4f4f4"));
        hotMaterialRefresh.setOnDragListener(new DragToActionLayout.OnDragListener() {
            @Override
            public void onDrag(float dragDistance, float range, float percent) {

            }

            @Override
            public void onFinish() {
                // Dragging past the end of the hot-material strip opens the dubbing screen for
                // logged-in users.
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    //进入DUB页面
                    openActivity(DubActivity.class);
                }
            }
        });

        materialLayout = (RelativeLayout) footerView.findViewById(R.id.rl_hot_material);
        materialLayout.setOnClickListener(this);

        materialRecycler = (RecyclerView) footerView.findViewById(R.id.rv_hot_material);
        materialAdapter = new HomeHotMaterialAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped material, passing its id.
                DubFailarmysBean.DataBean item = materialAdapter.getItem(position);
                DubFailarmyDetailActivity.start(getActivity(), item.getId());
            }
        });
        LinearLayoutManager hotMaterialLLayoutManager = new CustomLinearLayoutManager(mActivity);
        hotMaterialLLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        materialRecycler.setLayoutManager(hotMaterialLLayoutManager);
        materialRecycler.setAdapter(materialAdapter);

        View lastMaterialMoreView = LayoutInflater.from(getContext()).inflate(R.layout.item_left_more, null, false);
        LinearLayout lastMaterialMoreLayout = lastMaterialMoreView.findViewById(R.id.head_container);
        LinearLayout.LayoutParams lastMaterialLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lastMaterialLayoutParams.topMargin = DensityUtil.dip2px(mContext, 30);
        lastMaterialMoreLayout.setLayoutParams(lastMaterialLayoutParams);
        lastMaterialMoreLayout.setBackgroundResource(R.drawable.bg_left_more_1);
        TextView materialTextView = lastMaterialMoreView.findViewById(R.id.text_view);
        materialTextView.setTextColor(Color.parseColor("#aeaeae"));

        materialAdapter.addFooterView(lastMaterialMoreView);

        return footerView;
    }

    /**
     * Spins the refresh icon inside the tapped row about its centre, 500 ms per turn, with no end.
     * The view is kept in fiftyRefreshView so that stopRefreshAnimation can clear it when the
     * reply comes.
     */
    public final void startRefreshAnimation(View refreshView) {
        fiftyRefreshView = refreshView.findViewById(R.id.iv_recommend_fifty_refresh);
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        fiftyRefreshView.startAnimation(animation);
    }

    /**
     * refreshId is set in the same tap that sets fiftyRefreshView, so a value other than -1 means
     * the view exists.
     */
    public final void stopRefreshAnimation() {
        if (refreshId != -1) {
            fiftyRefreshView.clearAnimation();
        }
    }

    /**
     * Sets a dark pull header with white text. It also queues one automatic refresh, and that
     * refresh is what loads the screen for the first time.
     */
    public final void initPullRefresh() {
        final MyCustomHeader header = new MyCustomHeader(getContext());
        header.findViewById(R.id.ll_head).setBackgroundColor(Color.parseColor("#141f33"));
        ((TextView) header.findViewById(R.id.tv_load)).setTextColor(Color.parseColor("#ffffff"));
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean popularLast;
                // A pull is allowed only when no "load next" request is running, adapter.isLoading() is
                // false or there is no adapter, and the list can be pulled down at its top.
                if (adapter != null && adapter.isLoading()) {
                    popularLast = false;
                } else {
                    popularLast = true;
                }

                return !loading && popularLast && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the feed and footer sections, fetches the scene banner from the
                // network, requests the mid banner of type 3 and reloads the practice count.
                MobclickAgent.onEvent(getContext(), "home_down_refresh");
                loadData();
                loadSceneBanner(false);
                loadHotMaterial();
                reloadData();
            }
        });

        // Posted so that autoRefresh runs after the layout has been attached; the null check
        // covers the case where the view is already gone when it runs.
        mPtrFrame.post(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        });
    }

    public final void reloadData() {
        presenter.loadUserPracticeNum();
    }

    /**
     * Sets refreshing before any request goes out. Only the main video reply or its error clears
     * it; the other four loads report through their own callbacks and leave it alone.
     */
    public final void loadData() {
        refreshing = true;
        presenter.loadPopularVideo(type);
        presenter.loadHomeBooks();
        presenter.loadHomeCourses();
        presenter.loadHomeSongs();
        presenter.loadDubFailures();
    }

    public final void loadHotMaterial() {
        presenter.loadMidBannerByType(3);
    }

    public final void loadSceneBanner(boolean retryLoad) {
        // true shows the last banner saved by onSceneBanner from the cache file, without a
        // request. A missing or unparsable file shows nothing. false asks the presenter for the
        // scene banner.
        if (retryLoad) {
            // Reads the same cache path that onSceneBanner writes, so only a banner saved by an
            // earlier successful load is shown here.
            String banner = FileUtils.readFile(new File(getActivity().getCacheDir().getPath() + "/banner/scene_banner_info"));
            SceneBannerConfigBean bean = GsonUtil.fromJson(banner, SceneBannerConfigBean.class);
            if (bean != null) {
                showSceneBanners(bean);
            }
        } else {
            presenter.loadSceneBanner();
        }

    }

    public final void loadNewContent(int refreshId) {
        presenter.loadPopularVideoNext(refreshId);
    }

    @Override
    public void onPopularVideo(PopularVideoBean popularVideoBean) {
        // Closes the pull header first, so it closes even if building the list fails.
        mPtrFrame.refreshComplete();
        // The presenter turns the reply into row items; they are kept in items as well so
        // MarginDecoration sees the same list as the adapter.
        items = presenter.buildPopularList(popularVideoBean);
        adapter.setNewData(items);
        refreshing = false;
    }

    @Override
    public void onPopularVideoError(String errorMsg) {
        mPtrFrame.refreshComplete();
        showToast(errorMsg);
        refreshing = false;
    }

    @Override
    public void onPopularVideoNext(PopularVideoNextBean bean) {
        // The current adapter rows, the reply and the tapped refresh row go to the presenter,
        // which returns the new full row list.
        items = presenter.mergeNextVideos(adapter.getData(), bean, typeRefresh);
        adapter.setNewData(items);
        stopRefreshAnimation();
        loading = false;
    }

    @Override
    public void onPopularVideoNextError(String errorMsg) {
        showToast(errorMsg);
        stopRefreshAnimation();
        loading = false;
    }

    /**
     * Each footer section follows the same pattern: it clears its adapter, shows the section and
     * fills it when data is non-empty, and hides the section on null or empty data.
     */
    @Override
    public void onSongs(List<HomeSongBean> data) {
        songAdapter.clear();
        if (data != null && data.size() > 0) {
            songLayout.setVisibility(View.VISIBLE);
            if (songAdapter != null) {
                songAdapter.update(data);
            }
        } else {
            songLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSongError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onCourses(List<HomeCourseBean> data) {
        courseAdapter.clear();
        if (data != null && data.size() > 0) {
            courseLayout.setVisibility(View.VISIBLE);
            if (courseAdapter != null) {
                courseAdapter.update(data);
            }
        } else {
            courseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCourseError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * data itself must not be null, since it is read at once. Only an empty or missing book list
     * hides the section.
     */
    @Override
    public void onBooks(HomeBookBean data) {
        bookAdapter.clear();
        homeBook = data;
        if (data.getBookList() != null && data.getBookList().size() > 0) {
            bookLayout.setVisibility(View.VISIBLE);
            bookTitle.setText(data.getTitle());
            bookTip.setText(data.getDesc());
            long exerciseNum1 = 0;
            // An empty count string counts as 0. A string that is not a number makes
            // Long.parseLong throw.
            if (!TextUtils.isEmpty(data.getExerciseNum())) {
                exerciseNum1 = Long.parseLong(data.getExerciseNum());
            }
            String numStr;
            // 12345 goes through the "w" formatter, 2500 through the "k" formatter, and 999 is
            // shown as it is.
            if (exerciseNum1 >= 10000) {
                numStr = FormatUtils.numFormatToWan(exerciseNum1, "w");
            } else if (exerciseNum1 >= 1000) {
                numStr = FormatUtils.numFormatToThousand(exerciseNum1, "k");
            } else {
                numStr = String.valueOf(exerciseNum1);
            }
            exerciseNum.setText(getString(R.string.home_top_ik_title_tip_1, numStr));
            if (bookAdapter != null) {
                bookAdapter.update(data.getBookList());
            }
        } else {
            bookLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBookError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onDubs(List<DubFailarmysBean.DataBean> data) {
        materialAdapter.clear();
        if (data != null && data.size() > 0) {
            materialLayout.setVisibility(View.VISIBLE);
            if (materialAdapter != null) {
                materialAdapter.update(data);
            }
        } else {
            materialLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDubError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Handles taps on whole footer sections. The book and song sections check login first, and the
     * song header and its "see all" button share a case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home_book:
                MobclickAgent.onEvent(getContext(), "home_topik");
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    openActivity(YanShiBookActivity.class);
                }
                break;
            case R.id.rl_home_song:
            case R.id.bt_see_all_song:
                MobclickAgent.onEvent(getContext(), "home_music");
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    openActivity(SingSongActivity.class);
                }
                break;
            case R.id.rl_home_course:
                MobclickAgent.onEvent(getContext(), "home_Class");
                // With no courses loaded the tap stops after the analytics event. Otherwise it
                // opens the first course with type 1, the same route that the course row and the
                // drag widget use.
                if (courseAdapter.getDataList().size() <= 0) {
                    return;
                }
                Bundle bun = new Bundle();
                bun.putInt("id", courseAdapter.getItem(0).getId());
                bun.putInt("type", 1);
                ARouter.getInstance().build("/classes/public").with(bun).navigation();
                break;
        }
    }

    /**
     * A null bean, or one that serializes to an empty string, is neither cached nor shown.
     */
    @Override
    public void onSceneBanner(SceneBannerConfigBean sceneBannerConfigBean) {
        if (sceneBannerConfigBean == null) {
            return;
        }

        String bannerJson = GsonUtil.toJson(sceneBannerConfigBean);
        if (TextUtils.isEmpty(bannerJson)) {
            return;
        }

        // Saved before display so the next initView can show this banner through
        // loadSceneBanner(true) without a request.
        FileUtils.write(getActivity().getCacheDir().getPath() + "/banner/scene_banner_info", bannerJson);
        showSceneBanners(sceneBannerConfigBean);
    }

    @Override
    public void onMidBanner(MidBannerData banners) {
        // A missing or empty mid-banner list ends the callback here.
        if (banners == null || banners.getData() == null || banners.getData().size() <= 0) {
            return;
        }
        MidBannerData.DataBean dataBean = banners.getData().get(0);
    }

    @Override
    public void onPracticeNum(UserPracticeNumBean bean) {

    }

    @Override
    public void onPracticeError(String errorMsg) {
        showToast(errorMsg);
    }



    /**
     * Runs on the main thread. The banner click is reported only while a login token exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickBanner(ClickBannerEvent event) {
        boolean hasToken = MyApplication.hasToken();
        if (hasToken) {
            presenter.reportBannerClick(event.getId(), event.getType());
        }
    }

    /**
     * After logout the practice card is reset to zero progress with the default type text, and a
     * full refresh reloads every section for the logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        if (adapter != null && adapter.getHeaderLayoutCount() > 0) {
            LinearLayout headerLayout = adapter.getHeaderLayout();
            ((TextView) headerLayout.findViewById(R.id.tv_fifty_total_num)).setText(String.valueOf(0));
            ((TextView) headerLayout.findViewById(R.id.tv_fifty_title)).setText(" ");
            ((TextView) headerLayout.findViewById(R.id.tv_fifty_type)).setText("单元音");
            ((CircularProgressView) headerLayout.findViewById(R.id.pb_fifty_tones_proogress)).setProgress(0);
            ((TextView) headerLayout.findViewById(R.id.tv_fifty_persent)).setText(0 + "%");
        }
        if (mPtrFrame != null) {
            mPtrFrame.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fiftyTonesProgressEvent(FiftyTonesProgressEvent event) {
        // The progress views live in the header, so the event is dropped until the header exists.
        if (adapter == null || adapter.getHeaderLayoutCount() <= 0) {
            return;
        }

        LinearLayout headerLayout = adapter.getHeaderLayout();
        String currentNum = event.getCount() + "";
        String totalNum = currentNum + "/40";
        ((TextView) headerLayout.findViewById(R.id.tv_fifty_total_num)).setText(totalNum);
        ((TextView) headerLayout.findViewById(R.id.tv_fifty_title)).setText(event.getTitle());
        ((TextView) headerLayout.findViewById(R.id.tv_fifty_type)).setText(event.getType());
        // Progress is the count out of 40, as a whole percent. A count of 13 shows "13/40" and
        // 32%, because 32.5 is truncated.
        int progress = (int) ((event.getCount() * 1f / 40) * 100);
        ((CircularProgressView) headerLayout.findViewById(R.id.pb_fifty_tones_proogress)).setProgress(progress);
        ((TextView) headerLayout.findViewById(R.id.tv_fifty_persent)).setText(progress + "%");
    }

    /**
     * Puts each banner image into one of the three header role images. Type "1" is left, "2" is
     * right and "3" is bottom; other types and empty URLs are skipped. A missing header ends the
     * whole loop.
     */
    public final void showSceneBanners(SceneBannerConfigBean sceneBannerConfigBean) {
        if (sceneBannerConfigBean == null) {
            return;
        }

        String imgUrl;

        if (sceneBannerConfigBean.getData() == null) {
            return;
        }

        for (SceneBannerConfigBean.DataBean item : sceneBannerConfigBean.getData()) {
            imgUrl = item.getImgUrl();

            LinearLayout headerLayout = adapter.getHeaderLayout();
            if (headerLayout == null) {
                return;
            }
            switch (item.getType()) {
                case "1":
                    ImageView leftIcon = (ImageView) headerLayout.findViewById(R.id.iv_role_left);
                    if (leftIcon != null && !TextUtils.isEmpty(imgUrl)) {
                        ImageLoader.getInstance().loadImage(leftIcon, imgUrl);
                    }
                    break;
                case "2":
                    ImageView rightIcon = (ImageView) headerLayout.findViewById(R.id.iv_role_right);
                    if (rightIcon != null && !TextUtils.isEmpty(imgUrl)) {
                        ImageLoader.getInstance().loadImage(rightIcon, imgUrl);
                    }
                    break;
                case "3":
                    ImageView bottomIcon = (ImageView) headerLayout.findViewById(R.id.iv_role_bottom);
                    if (bottomIcon != null && !TextUtils.isEmpty(imgUrl)) {
                        ImageLoader.getInstance().loadImage(bottomIcon, imgUrl);
                    }
                    break;
            }
        }
    }

}
