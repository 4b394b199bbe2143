/*
 * Screen with four order tabs over a swipeable pager, each tab an OrderAllFragment for one order
 * type. initView reads the starting tab from the intent and builds the pager. Each onResume asks
 * the presenter for the unpaid order count. onNotPayOrderCount shows or hides a badge on the
 * second tab and re-posts the count as an AddOrderEvent, which addRedPoint also handles.
 */
package com.client.ytkorean.netschool.ui.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View {

    @BindView(R.id.headContainer)
    public RelativeLayout headContainer;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.mTabView)
    public CustomSlidingTabLayout mTabView;
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Titles line up with fragments by position, and position 1 is the unpaid tab that carries the
     * badge.
     */
    public String[] tabTitles = {"全部", "待支付", "已支付", "已关闭"};
    public int startIndex = 0;
    /**
     * Stays 0 until onNotPayOrderCount runs.
     */
    public int unpaidCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(v -> finish());
        // Must be read before initViewPager, which opens this tab; with no "index" extra the first
        // tab opens.
        startIndex = getIntent().getIntExtra("index", 0);
        initViewPager();
    }

    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is refreshed after returning from another screen.
        presenter.getNotPayOrderCount();
    }

    @Override
    public void onNotPayOrderCount(NotPayOrderCountBean owePaymentNumBean) {
        unpaidCount = owePaymentNumBean.getData();
        if (null != mTabView) {
            // A count of 0 or less removes the badge rather than showing a zero.
            if (unpaidCount > 0) {
                mTabView.showMsg(1, unpaidCount);
            } else {
                mTabView.hideMsg(1);
            }
        }
        // Posts the same count whatever its value, so any AddOrderEvent subscriber gets it even
        // when it is 0.
        EventBus.getDefault().post(new AddOrderEvent(owePaymentNumBean.getData()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddOrderEvent addOrderEvent) {
        if (null != mTabView) {
            mTabView.showMsg(1, addOrderEvent.getCount());
        }
    }

    public final void initViewPager() {
        // Order types passed per tab, in tab order: -1, 0, 1 and 3; each fragment sends its value
        // to the presenter's getOrderList.
        fragments.add(OrderAllFragment.newInstance(-1));
        fragments.add(OrderAllFragment.newInstance(0));
        fragments.add(OrderAllFragment.newInstance(1));
        fragments.add(OrderAllFragment.newInstance(3));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments);
        // A limit equal to the page count keeps all four fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setPagingEnabled(true);
        mTabView.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(startIndex);
        // Shows the badge only if the count has already arrived; otherwise onNotPayOrderCount sets
        // it later.
        if (unpaidCount > 0) {
            mTabView.showMsg(1, unpaidCount);
        }
    }
}
