/*
 * Shows two lists for one user as swipeable tabs, each backed by a CommunityUserSubFragment of
 * type 0 or 1 for the same user id. start() puts the tab index and user id into the intent, and
 * initIntentData reads them back. setupViewPager then builds the pager and opens it on that tab.
 * The tab layout, pager and back button are bound by CommunityUserActivity_ViewBinding.
 */
package com.veldarex.client.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.veldarex.client.R;
import com.veldarex.client.ui.community.contract.CommunityUserContract;
import com.veldarex.client.ui.community.fragment.CommunityUserSubFragment;
import com.veldarex.client.ui.community.presenter.CommunityUserPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommunityUserActivity extends BaseActivity<CommunityUserPresenter> implements CommunityUserContract.View {

    /**
     * The class name is added to each key so these extras stay apart from other extras in the same
     * intent.
     */
    public static final String EXTRA_LIST_TYPE = "LIST_TYPE_" + CommunityUserActivity.class.getName();
    public static final String EXTRA_UID = "UID_" + CommunityUserActivity.class.getName();
     public  String userId;

    /**
     * index is the tab to open first (0 or 1 for the two pages built in setupViewPager), and uid
     * is passed to both fragments.
     */
    public static void start(Activity context, int index,String uid) {
        Intent starter = new Intent(context, CommunityUserActivity.class);
        starter.putExtra(EXTRA_LIST_TYPE, index);
        starter.putExtra(EXTRA_UID,uid);
        context.startActivity(starter);
    }

    public CustomSlidingTabLayout tab_layout;
    public CustomViewPager vp_bottom;


    public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    /**
     * It stays 0 when the intent has no index, because it is passed to getIntExtra as the default.
     */
    public int initialPosition = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_community_user;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        userId = getIntent().getStringExtra(EXTRA_UID);
        // setupViewPager reads userId and initialPosition, so both must be set before it runs.
        initialPosition = getIntent().getIntExtra(EXTRA_LIST_TYPE, initialPosition);

    }


    @Override
    public void initView() {
        setupViewPager();
    }


    @Override
    public void loadData() {

    }

    public final void setupViewPager() {
        // Titles and fragments are added in the same order, so title i labels fragment i: the
        // first title goes with type 0 and the second with type 1.
        titles.add(getString(R.string.personal_homepage_follow_count));
        titles.add(getString(R.string.personal_homepage_fens_count));
        CommunityUserSubFragment fragment1 = CommunityUserSubFragment.newInstance(0,userId);
        CommunityUserSubFragment fragment2 = CommunityUserSubFragment.newInstance(1,userId);


        fragments.add(fragment1);
        fragments.add(fragment2);



        vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tab_layout.setViewPager(vp_bottom);
        // A limit equal to the page count keeps both fragments alive while switching tabs.
        vp_bottom.setOffscreenPageLimit(fragments.size());
        vp_bottom.setPagingEnabled(true);
        vp_bottom.setCurrentItem(initialPosition);

    }


    /**
     * There is no annotation here; the binding class attaches this handler to iv_left.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public CommunityUserPresenter createPresenter() {
        return new CommunityUserPresenter(this);
    }
}
