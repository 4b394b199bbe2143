/*
 * Paged list of orders of one type, inside a pull-to-refresh frame. initView reads the type from
 * the arguments, then sets up the refresh frame and the list. initRecyclerView creates
 * loadMoreHelp, which the refresh handler and loadData both use later. loadData passes the page
 * and page size from loadMoreHelp to the presenter. onOrdersLoaded maps each order to a staged or
 * normal row and lets loadMoreHelp choose whether to replace or append.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderAllFragment extends BaseFragment<OrderInfoPresenter> implements OrderInfoContract.View {

    @BindView(R.id.mPtrFrame)
    public PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;


    /**
     * Type sent to getOrderList; set from the "index" argument, with -1 if it is absent.
     */
    public int orderType;
    public List<MultiItemEntity> items = new ArrayList<>();
    public LoadMoreHelp loadMoreHelp;
    public OrderTypeListAdapter adapter;


    /**
     * Stores the type under "index", the key initView reads back.
     */
    public static OrderAllFragment newInstance(int index) {
        Bundle args = new Bundle();
        OrderAllFragment fragment = new OrderAllFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        orderType = getArguments().getInt("index", -1);
        // The refresh handler reads loadMoreHelp only when it fires, so the frame can be set up
        // before initRecyclerView creates it.
        initPtrFrame();
        initRecyclerView();
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    public final void loadData() {
        // Needs loadMoreHelp, which initRecyclerView creates.
        presenter.getOrderList(orderType, loadMoreHelp.getPage(), loadMoreHelp.getPageSize());
    }


    public final void initPtrFrame() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadMoreHelp.refresh gets loadData as a callback, so it runs the new request.
                loadMoreHelp.refresh(() -> {

                    loadData();
                    return null;
                });
            }
        });

        // Starts a refresh 100 ms after setup; the null check covers a view that is gone by then.
        mPtrFrame.postDelayed(() -> {
            if (null != mPtrFrame)
                mPtrFrame.autoRefresh();
        }, 100);
    }

    public final void initRecyclerView() {
        loadMoreHelp = new LoadMoreHelp();
        // Each request asks for 30 orders.
        loadMoreHelp.setPageSize(30);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderTypeListAdapter(items);
        // The dp_10 dimension in pixels feeds SpacesItemDecoration, which sets every row gap.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecycleView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mRecycleView.setAdapter(adapter);
        mPtrFrame.refreshComplete();

        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            // Clicks are handled only when DoubleClickUtils.isFastClick returns true.
            if (DoubleClickUtils.isFastClick()) {
                if (adapter.getItem(position) instanceof OrderListBean) {
                    OrderListBean orderListBean = (OrderListBean) adapter.getItem(position);
                    if (view.getId() == R.id.item_all) {
                        OrderInfoActivity.startWithOrderId(getContext(), orderListBean.getData().getOrder().getOrderNo());
                    } else if (view.getId() == R.id.mOrderNumCopy) {
                        CopyStringUtils.CopyString(context, orderListBean.getData().getOrder().getOrderNo());
                        showToast("已为您复制到粘贴板");
                    }
                } else {
                    // Any row that is not an OrderListBean is cast to OrderStagingListBean.
                    OrderStagingListBean orderStagingListBean = (OrderStagingListBean) adapter.getItem(position);
                    // Both row kinds behave the same: the whole row opens OrderInfoActivity by
                    // order number, and the copy control puts the number on the clipboard and
                    // shows a toast.
                    if (view.getId() == R.id.item_all) {
                        OrderInfoActivity.startWithOrderId(getContext(), orderStagingListBean.getData().getOrder().getOrderNo());
                    } else if (view.getId() == R.id.mOrderNumCopy) {
                        CopyStringUtils.CopyString(context, orderStagingListBean.getData().getOrder().getOrderNo());
                        showToast("已为您复制到粘贴板");
                    }
                }
            }
        });

        // When the list hits its end, loadMoreHelp gets loadData to fetch the next page.
        loadMoreHelp.bindLoadMore(mRecycleView, adapter, () -> {
            loadData();
            return null;
        });
    }

    @Override
    public void onError(String msg) {
        // Ends the refresh animation so a failed load does not leave the spinner running.
        mPtrFrame.refreshComplete();
        showToast(msg);
    }

    @Override
    public void onOrdersLoaded(OrderNormalBean orderNormalBean) {
        mPtrFrame.refreshComplete();

        // items is the adapter's own list. The append branch passes only the new page's rows to
        // addData.
        // With a null response or null data, the list is left as it is and loadMoreHelp is not
        // told of any load.
        if (null != orderNormalBean && null != orderNormalBean.getData()) {
            // first callback replaces the list, second appends a further page
            loadMoreHelp.onDataLoaded(orderNormalBean.getData().size(), () -> {
                items.clear();
                for (OrderNormalBean.DataBean data : orderNormalBean.getData()) {
                    // An order whose getPayInstallments list is not empty becomes a staged row,
                    // otherwise a normal row; e.g. one plain order and one with two installments
                    // give an OrderListBean and an OrderStagingListBean.
                    if (ArrayListUtil.isNotEmpty(data.getOrder().getPayInstallments())) {
                        items.add(new OrderStagingListBean(data));
                    } else {
                        items.add(new OrderListBean(data));
                    }
                }
                // Hands the freshly filled items back to the adapter.
                adapter.setNewData(items);
                return null;
            }, () -> {
                // Same mapping as the first branch, but collected into a separate list for
                // addData.
                List<MultiItemEntity> page = new ArrayList<>();
                for (OrderNormalBean.DataBean data : orderNormalBean.getData()) {
                    if (ArrayListUtil.isNotEmpty(data.getOrder().getPayInstallments())) {
                        page.add(new OrderStagingListBean(data));
                    } else {
                        page.add(new OrderListBean(data));
                    }
                }
                adapter.addData(page);
                return null;
            });

        }
    }


    /**
     * Sets each row's spacing from one pixel value: larger above the first row, doubled below the
     * last, equal on both sides.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // When parent.getChildLayoutPosition(view) is 0, the top gap is spacing * 3 / 2 in integer math, e.g. 20 px
            // gives 30 and 15 px gives 22.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing * 3 / 2;
            } else {
                outRect.top = spacing;
            }
            // Every row gets the same left and right spacing.
            outRect.right = outRect.left = spacing;
            // When parent.getChildLayoutPosition(view) matches the last index, itemCount - 1, the bottom gap is
            // doubled, e.g. 20 px gives 40.
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                // Other rows get no bottom offset, so the gap between two rows is only the lower
                // row's top spacing.
                outRect.bottom = spacing * 2;
            }
        }
    }
}
