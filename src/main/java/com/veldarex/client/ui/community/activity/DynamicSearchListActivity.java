/*
 * A community search screen: a keyword typed into the edit text drives three searches at once, for
 * topics, for users and for a paged list of posts shown in one of two fragments inside a view
 * pager. While the keyword is empty it shows the saved search history and a hot list instead. The
 * search button, history and hot-list taps and pull-to-refresh all go through the current
 * fragment's load-more helper, whose refresh callback runs search(). Presenter callbacks fill the
 * adapters and then call hideLoading, which works out which sections to show from the adapters'
 * contents and the fragment's item count. The fragments list and historyRecords are shared by all
 * these paths.
 */
package com.veldarex.client.ui.community.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.rxjava.rxlife.RxLife;
import com.veldarex.client.R;
import com.veldarex.client.db.dbutils.CommunitySearchRecordUtils;
import com.veldarex.client.module.community.CommunityHotBean;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.module.community.PersonalHomePageBean;
import com.veldarex.client.ui.community.adapter.CommunitySearchHistoryAdapter;
import com.veldarex.client.ui.community.adapter.CommunitySearchHotAdapter;
import com.veldarex.client.ui.community.adapter.CommunitySearchTopicAdapter;
import com.veldarex.client.ui.community.adapter.CommunityUserAdapter;
import com.veldarex.client.ui.community.contract.DynamicSearchListContract;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;
import com.veldarex.client.ui.community.presenter.DynamicSearchListPresenter;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;

import butterknife.BindView;
import butterknife.OnClick;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's view, receiving presenter results, and as the TextWatcher of its own
 * keyword field.
 */
public class DynamicSearchListActivity extends BaseActivity<DynamicSearchListPresenter> implements DynamicSearchListContract.View, TextWatcher {

    /**
     * Keyword field, read again at each search and in each result callback rather than stored; its
     * text listener is added in initViews and removed in onDestroy.
     */
    @BindView(R.id.et)
    public EditText et;

    @BindView(R.id.bt_search)
    public TextView bt_search;
    @BindView(R.id.rl_topic)
    public RelativeLayout rl_topic;
    @BindView(R.id.rl_history)
    public LinearLayout rl_history;
    @BindView(R.id.rl_hot)
    public RelativeLayout rl_hot;
    @BindView(R.id.rl_user)
    public RelativeLayout rl_user;
    @BindView(R.id.rv_topic)
    public RecyclerView rv_topic;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    @BindView(R.id.bt_history_all)
    public TextView bt_history_all;
    @BindView(R.id.rv_hot)
    public RecyclerView rv_hot;
    @BindView(R.id.rv_user)
    public RecyclerView rv_user;
    @BindView(R.id.bt_more_topic)
    public TextView bt_more_topic;
    @BindView(R.id.bt_more_user)
    public TextView bt_more_user;

    @BindView(R.id.vp_bottom)
    public CustomViewPager vp_bottom;
    @BindView(R.id.nav_view)
    public RelativeLayout mNavView;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.bt_new)
    public TextView btNew;
    @BindView(R.id.bt_hot)
    public TextView btHot;

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.mPtrFrame)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mStickyNestedScrollLayout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mTopView)
    public RelativeLayout mTopView;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;


    /**
     * Each adapter starts empty in setupRecyclerViews; the topic and user adapters are given at
     * most two items on this screen.
     */
    public CommunitySearchTopicAdapter topicAdapter;
    public CommunitySearchHistoryAdapter historyAdapter;
    public CommunitySearchHotAdapter hotAdapter;
    public CommunityUserAdapter userAdapter;
    /**
     * Full list of saved records from the last loadHistory, while historyAdapter may show only the
     * first two; the history button swaps the adapter over to this full list.
     */
    public List<CommunitySearchRecord> historyRecords=new ArrayList<>();

    /**
     * Filled in setupViewPager with two CommunityListFragment pages whose index matches the
     * pager's current item; each use casts the entry and first checks the size is at least two.
     */
    public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search_dynamic_list;
    }

    @Override
    public void initViews() {
        // Registered here and removed in onDestroy.
        et.addTextChangedListener(this);
        setupViewPager();
        setupRecyclerViews();
        setupPtrFrameLayout();

    }

    /**
     * The custom header is set both as the header view and as a UI handler, so it is the view
     * shown and also receives the pull progress events.
     */
    public final void setupPtrFrameLayout() {

        final MyCustomHeader header = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The default check is run against the sticky scroll layout rather than the
                // content view passed in, and a refresh is allowed only when that layout also
                // reports it is at its top; if the layout is null the default result is used
                // alone.
                boolean canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, mStickyNestedScrollLayout, header);
                if (mStickyNestedScrollLayout != null) {
                    if (mStickyNestedScrollLayout.isAtTop() && canDoRefresh)
                        canDoRefresh = true;
                    else
                        canDoRefresh = false;

                }
                return canDoRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Refreshes through the current fragment's load-more helper and passes search() as
                // its callback, so posts, topics, users and history are all reloaded; if the pager
                // or its fragments are not ready, nothing is started.
                if (fragments.size() >= 2 && vp_bottom!=null) {
                    if (((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())) != null &&
                            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                        ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().refresh(() -> {
                            search();
                            return null;
                        });
                    }
                }
            }
        });
    }

    public PtrClassicFrameLayout getPtrClassicFrameLayout() {
        return mPtrClassicFrameLayout;
    }

    /**
     * Builds the four result lists, each with an empty adapter, and wires their taps into the
     * keyword field, the shared refresh path or a new screen.
     */
    public final void setupRecyclerViews() {
        rv_topic.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new CommunitySearchTopicAdapter(new ArrayList<>());
        rv_topic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped topic opens its detail screen by id; a position with no item is
                // ignored.
                CommunityTopicBean item = (CommunityTopicBean) adapter.getItem(position);
                if (item == null) return;
                TopicDetailActivity.start(mActivity, item.getId());
            }
        });

        rv_history.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CommunitySearchHistoryAdapter(new ArrayList<>());
        rv_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunitySearchRecord item = (CommunitySearchRecord) adapter.getItem(position);
                // Fills the field with the saved keyword and moves the cursor to its end; setText
                // also fires afterTextChanged, which shows the search and clear buttons, before
                // the same refresh-and-search path as the search button runs.
                if (item == null || TextUtils.isEmpty(item.keyword)) return;
                et.setText(item.keyword);
                et.setSelection(item.keyword.length());

                if (fragments.size() >= 2 && vp_bottom!=null) {
                    if (((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())) != null &&
                            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                        ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().refresh(() -> {
                            search();
                            return null;
                        });
                    }
                }
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommunitySearchRecord item = (CommunitySearchRecord) adapter.getItem(position);
                if (item == null || TextUtils.isEmpty(item.keyword)) return;
                // Deletes the record by keyword and then reloads the whole history, so
                // historyRecords and the adapter both reflect what is stored.
                if (view.getId() == R.id.bt_delete) {
                    CommunitySearchRecordUtils.deleteRecord(getActivity(), item.keyword);
                    loadHistory();
                }
            }
        });

        // Hot items are laid out in a two-column grid.
        rv_hot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        hotAdapter = new CommunitySearchHotAdapter(new ArrayList<>());
        rv_hot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityHotBean.DataBean item = (CommunityHotBean.DataBean) adapter.getItem(position);
                // The hot item's title becomes the keyword; items with an empty title are ignored.
                if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                    et.setText(item.getTitle());
                    et.setSelection(et.getText().length());

                    if (fragments.size() >= 2 && vp_bottom!=null) {
                        if (((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())) != null &&
                                ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().refresh(() -> {
                                search();
                                return null;
                            });
                        }
                    }
                }
            }
        });

        rv_user.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new CommunityUserAdapter(new ArrayList<>());
        // User rows here are shown without their description.
        userAdapter.setShowDesc(false);
        rv_user.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalHomePageBean item = (PersonalHomePageBean) adapter.getItem(position);
                if (item == null) return;
                int id = view.getId();
                // Only the follow button is handled. A user already followed gets a confirm popup
                // anchored at ll_empty, and the toggle is sent from its cancel callback while the
                // commit callback does nothing. A user not yet followed is toggled straight away.
                // The presenter reports back through updateFollowState with the same position.
                if (id == R.id.bt_follow) {
                    if (mPresenter == null) return;
                    if (item.isFollow()) {
                        ShowPopWinowUtil.showAlrtPopup(getActivity(), ll_empty, getString(R.string.follow_dialog_title),
                                getString(R.string.follow_dialog_tip), getString(R.string.follow_dialog_bt_1),
                                getString(R.string.follow_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                    @Override
                                    public void onCancelButtonClick() {
                                        mPresenter.toggleFollow(item.getUid(), position);
                                    }

                                    @Override
                                    public void onCommitButtonClick() {

                                    }
                                });
                    } else {
                        mPresenter.toggleFollow(item.getUid(), position);
                    }
                }
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalHomePageBean item = (PersonalHomePageBean) adapter.getItem(position);
                if (item == null) return;
                // Tapping a user row opens that user's homepage by uid.
                PersonalHomepageActivity.launch(getActivity(), item.getUid());
            }
        });
    }


    /**
     * Creates one list fragment for type 0 and one for type 1; the order they are added in fixes
     * their pager positions 0 and 1. An offscreen limit of 2 keeps both pages alive, so switching
     * tabs keeps each page's search key and loaded list.
     */
    public final void setupViewPager() {
        CommunityListFragment hot = CommunityListFragment.newInstanceByType(0);
        CommunityListFragment key = CommunityListFragment.newInstanceByType(1);

        fragments.add(hot);
        fragments.add(key);

        vp_bottom.setAdapter(new MyPagerAdapter(obtainFragmentManager(), fragments));
        vp_bottom.setOffscreenPageLimit(2);
        vp_bottom.setPagingEnabled(true);
        vp_bottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the two tab buttons: position 0 greys btHot and blackens btNew,
                // position 1 does the reverse; no other position is handled.
                if (position == 0) {
                    btHot.setTextColor(Color.parseColor("#afafaf"));
                    btNew.setTextColor(Color.parseColor("#000000"));
                } else if (position == 1) {
                    btNew.setTextColor(Color.parseColor("#afafaf"));
                    btHot.setTextColor(Color.parseColor("#000000"));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }

    @Override
    public DynamicSearchListPresenter createPresenter() {
        return new DynamicSearchListPresenter(this);
    }

    /**
     * Reloads history and asks for the hot list with -1. hideLoading calls this each time the
     * keyword is empty.
     */
    @Override
    public void refreshData() {
        loadHistory();
        if (mPresenter != null) {
            mPresenter.loadHotList(-1);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showTopicResults(List<CommunityTopicBean> topics) {
        // More than two topics keeps the first two and sets tip_2 on the more button, the text
        // onViewClicked checks before opening the full list; for example 5 topics shows 2 and
        // enables the button, while 2 topics shows both with tip_1. Null or empty input clears the
        // adapter's list in place, so hideLoading then sees size 0 and hides the section.
        if (topics != null && topics.size() > 0) {
            if (topics.size() > 2) {
                bt_more_topic.setText(R.string.dynamic_search_topic_tip_2);
                topicAdapter.setNewData(topics.subList(0, 2));
            } else {
                bt_more_topic.setText(R.string.dynamic_search_topic_tip_1);
                topicAdapter.setNewData(topics);
            }
        } else {
            topicAdapter.getData().clear();
        }
        topicAdapter.setKeyword(et.getText().toString());
        hideLoading();
    }

    // Besides the base behaviour, updates which result sections are shown for the current keyword
    @Override
    public void hideLoading() {
        super.hideLoading();
        // An empty keyword hides the results and the tip, makes the pull-to-refresh layout
        // invisible (it keeps its space) and reloads history and the hot list.
        if (TextUtils.isEmpty(et.getText().toString())) {
            ll_empty.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            mPtrClassicFrameLayout.setVisibility(View.INVISIBLE);

            refreshData();
        } else {
            // Number of posts loaded in the current fragment, or 0 while the pager is not ready.
            int size;
            if (fragments.size() >= 2 && vp_bottom!=null) {
                size= ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getItemCount();
            } else {
                size = 0;
            }
            // The result area is shown if any of posts, topics or users has items; for example 0
            // posts, 1 topic and 0 users shows it with the topic section and top view but hides
            // the tab bar.
            if (size <= 0 && topicAdapter.getData().size() <= 0 && userAdapter.getData().size() <= 0) {
                mPtrClassicFrameLayout.setVisibility(View.INVISIBLE);
            }else{
                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);

            }
            if (topicAdapter.getData().size() > 0) {
                rl_topic.setVisibility(View.VISIBLE);
            } else {
                rl_topic.setVisibility(View.GONE);
            }
            if (userAdapter.getData().size() > 0) {
                rl_user.setVisibility(View.VISIBLE);
            } else {
                rl_user.setVisibility(View.GONE);
            }
            // Reads the visibilities set just above, so it has to come after them.
            if (rl_user.getVisibility() == View.GONE && rl_topic.getVisibility() == View.GONE) {
                mTopView.setVisibility(View.GONE);
            } else {
                mTopView.setVisibility(View.VISIBLE);
            }
            // The tab bar for the two post lists shows only when the current fragment has posts.
            if (size > 0) {
                mNavView.setVisibility(View.VISIBLE);
            } else {
                mNavView.setVisibility(View.GONE);
            }

            // With a non-empty keyword the empty view and tip are always shown, whatever the
            // results, with the keyword put into the tip string.
            ll_empty.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(getString(R.string.dynamic_search_empty, et.getText().toString()));
        }
    }

    @Override
    public void showUserResults(List<PersonalHomePageBean> userList) {
        // Same rule as showTopicResults: more than two users keeps the first two and sets tip_3,
        // the text the more-user button checks; otherwise all are shown with tip_1.
        if (userList != null && userList.size() > 0) {
            if (userList.size() > 2) {
                bt_more_user.setText(R.string.dynamic_search_topic_tip_3);
                userAdapter.setNewData(userList.subList(0, 2));
            } else {
                bt_more_user.setText(R.string.dynamic_search_topic_tip_1);
                userAdapter.setNewData(userList);
            }
        } else {
            userAdapter.getData().clear();
        }
        userAdapter.setKeyword(et.getText().toString());
        hideLoading();
    }

    /**
     * The message is not shown; the section is hidden and its data cleared before the shared
     * visibility update.
     */
    @Override
    public void onUserError(String msg) {
        rl_user.setVisibility(View.GONE);
        userAdapter.getData().clear();
        hideLoading();
    }


    @Override
    public void onTopicError(String msg) {
        rl_topic.setVisibility(View.GONE);
        topicAdapter.getData().clear();
        hideLoading();
    }

    @Override
    public void showHotList(List<CommunityHotBean.DataBean> list) {
        // An empty or null list hides the section but leaves the adapter's earlier items in place.
        if (list != null && list.size() > 0) {
            rl_hot.setVisibility(View.VISIBLE);
            hotAdapter.setNewData(list);
        } else {
            rl_hot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotError(String msg) {
        // Unlike the topic and user errors, the hot-list error is shown as a toast.
        showToast(msg);
        rl_hot.setVisibility(View.GONE);
    }

    @Override
    public void updateFollowState(int position) {
        // Works on the adapter's own row object; a position with no item is ignored.
        PersonalHomePageBean user = userAdapter.getItem(position);
        if (user == null) return;

        // Sets the mutual-follow value to 0 if the row currently reports being followed and to 1
        // otherwise, shows the matching toast, then redraws only that row.
        if (user.isFollow()) {
            user.setIsMutualFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            user.setIsMutualFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        userAdapter.notifyItemChanged(position);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Typing does not search by itself; it only shows or hides the search and clear buttons. An
     * emptied field calls hideLoading, which takes the empty-keyword branch and brings back
     * history and the hot list.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            bt_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
            hideLoading();
        } else {
            bt_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without effect if the activity is finishing, the presenter or field is missing, or
     * the keyword is empty. It then reloads the current fragment and asks the presenter for topics
     * and users, each of which ends in a callback that calls hideLoading.
     */
    public final void search() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (mPresenter == null) return;
        if (et == null) return;
        if (TextUtils.isEmpty(et.getText().toString())) return;
        LogUtil.d(TAG, "getDataList");
        refreshCurrentFragment();
        mPresenter.searchTopics(et.getText().toString());
        mPresenter.searchUsers(et.getText().toString());
        // Move the keyword to the top of the history: drop an existing record, then save it again
        CommunitySearchRecordUtils.findRecord(getActivity(), et.getText().toString()).as(RxLife.as(this)).subscribe((records) -> {
            if (records != null) {
                CommunitySearchRecordUtils.deleteRecord(getActivity(), records.keyword);
            }
            CommunitySearchRecordUtils.saveRecord(this, new CommunitySearchRecord(et.getText().toString()))
                    .as(RxLife.as(this)).subscribe((records2) -> LogUtil.d(TAG, "成功"));
        }, (error) -> {
            // If the lookup fails, the keyword is still saved so it appears in the history.
            CommunitySearchRecordUtils.saveRecord(this, new CommunitySearchRecord(et.getText().toString()))
                    .as(RxLife.as(this)).subscribe((records2) -> LogUtil.d(TAG, "成功"));
        });
    }


    /**
     * Gives the current fragment the keyword and makes it load its list; only the visible page is
     * reloaded, and an empty keyword leaves it untouched.
     */
    public final void refreshCurrentFragment() {
        if (mPresenter == null) return;
        if (fragments.size() >= 2 && vp_bottom!=null) {
            if (TextUtils.isEmpty(et.getText().toString())) return;
            LogUtil.d(TAG, "getDynamics");
            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).setSearchKey(et.getText().toString());
            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).loadDataList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        if (et != null) {
            et.removeTextChangedListener(this);
        }
    }

    @OnClick({R.id.bt_cancel, R.id.bt_search,
            R.id.bt_refresh, R.id.bt_new, R.id.bt_hot, R.id.iv_clear, R.id.bt_more_topic,
            R.id.bt_more_user, R.id.bt_history_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.iv_clear:
                // Emptying the field fires afterTextChanged, which leads through hideLoading to
                // refreshData.
                et.setText("");
                break;
            case R.id.bt_search:
                // Same refresh-and-search path as pull-to-refresh.
                if (fragments.size() >= 2 && vp_bottom!=null) {
                    if (((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())) != null &&
                            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                        ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().refresh(() -> {
                            search();
                            return null;
                        });
                    }
                }
                break;
            case R.id.bt_refresh:
                if (mPresenter != null) {
                    // Reloads only the hot list, with the same -1 argument as refreshData.
                    mPresenter.loadHotList(-1);
                }
                break;
            case R.id.bt_new:
                // Selects page 0 and reloads it with the current keyword; bt_hot below does the
                // same for page 1.
                if (vp_bottom != null) {
                    vp_bottom.setCurrentItem(0);
                }
                refreshCurrentFragment();
                break;
            case R.id.bt_hot:
                if (vp_bottom != null) {
                    vp_bottom.setCurrentItem(1);
                }
                refreshCurrentFragment();
                break;
            case R.id.bt_more_topic:
                trackEvent("Topic_search");
                // Opens the full topic search only when the button text is tip_2, which
                // showTopicResults sets for more than two topics; otherwise the tap is only
                // tracked.
                if (getString(R.string.dynamic_search_topic_tip_2).equals(bt_more_topic.getText().toString())) {
                    if (!TextUtils.isEmpty(et.getText().toString()))
                        TopicSearchListActivity.startWithKeyword(getActivity(), et.getText().toString());
                }

                break;
            case R.id.bt_more_user:
                trackEvent("User_search");
                // Opens the full user search only when the text is tip_3, set by showUserResults
                // for more than two users.
                if (getString(R.string.dynamic_search_topic_tip_3).equals(bt_more_user.getText().toString())) {
                    if (!TextUtils.isEmpty(et.getText().toString()))
                        UserSearchListActivity.startWithKeyword(getActivity(), et.getText().toString());
                }
                break;
            case R.id.bt_history_all:
                // The button toggles on its own text. With more than two records loadHistory sets
                // dynamic_search_bt, so the first tap shows the full list and switches the text;
                // any other text clears all records and reloads, which hides the section. For
                // example, 5 records shows all 5 on the first tap and clears them on the second,
                // while 2 records are cleared on the first tap.
                if (getString(R.string.dynamic_search_bt).equals(bt_history_all.getText().toString())) {
                    historyAdapter.setNewData(historyRecords);
                    bt_history_all.setText(R.string.dynamic_search_bt_2);
                }else{
                    CommunitySearchRecordUtils.clearRecords(getActivity());
                    loadHistory();

                }
                break;
        }

    }

    /**
     * Reads every stored record under this activity's lifecycle through RxLife. historyRecords
     * gets a copy of the full list, while the adapter gets at most the first two. Errors are
     * ignored, leaving the section as it was.
     */
    public final void loadHistory() {
        CommunitySearchRecordUtils.getAllRecords(getActivity()).as(RxLife.as(this)).subscribe((records) -> {
            historyRecords.clear();
            if (records != null && records.size() > 0) {
                historyRecords.addAll(records);
                if (records.size() > 2) {
                    bt_history_all.setText(R.string.dynamic_search_bt);
                    historyAdapter.setNewData(records.subList(0, 2));
                } else {
                    historyAdapter.setNewData(records);
                    bt_history_all.setText(R.string.dynamic_search_bt_2);
                }
                // The section and its button are shown only when at least one record exists.
                rl_history.setVisibility(View.VISIBLE);
                bt_history_all.setVisibility(View.VISIBLE);
            } else {
                rl_history.setVisibility(View.GONE);
                bt_history_all.setVisibility(View.GONE);
            }
        }, (error) -> {

        });
    }
}
