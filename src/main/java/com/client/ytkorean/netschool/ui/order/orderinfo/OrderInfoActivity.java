/*
 * Shows one course order and lets the user pay for it, cancel it or copy its number, driving an
 * OrderInfoPresenter and receiving its results through the OrderInfoContract.View callbacks. The
 * screen is opened either with a product id or with an order number, which may come with
 * preselected installments. A pull-to-refresh that starts itself 100 ms after setup loads the
 * order by number, or else the product by id. showOrderInfo stores the order in orderInfo, and the
 * status-update methods, the price sum and the installment header all read that field, so it must
 * be set before they run. While an order is pending, message 22 on the inherited handler rewrites
 * the payment countdown once a minute until the end time passes.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View {

    /**
     * Both keys are built from a prefix and the class name, and initData reads the same constants.
     * The stag, stagId and OrderPostMode keys are raw strings that must match between the start
     * methods and initData.
     */
    public static final String PRODUCT_ID = "PRODUCT_ID_" + OrderInfoActivity.class.getName();
    public static final String ORDER_ID = "ORDER_ID_" + OrderInfoActivity.class.getName();
    @BindView(R.id.mCover)
    public RoundedImageView mCover;
    @BindView(R.id.mOrderType)
    public TextView mOrderType;
    @BindView(R.id.mOrderTitle)
    public TextView mOrderTitle;
    @BindView(R.id.mOrderTag)
    public TextView mOrderTag;
    @BindView(R.id.mOrderPrice)
    public TextView mOrderPrice;
    @BindView(R.id.mImageOrderStatus)
    public ImageView mImageOrderStatus;
    @BindView(R.id.mOrderStatus)
    public TextView mOrderStatus;
    @BindView(R.id.mStatusDesc)
    public TextView mStatusDesc;
    @BindView(R.id.mOrderTop)
    public RelativeLayout mOrderTop;
    @BindView(R.id.mOrderNum)
    public TextView mOrderNum;
    @BindView(R.id.mOrderCreateTime)
    public TextView mOrderCreateTime;
    @BindView(R.id.mOrderPayTime)
    public TextView mOrderPayTime;
    @BindView(R.id.mLookPay)
    public TextView mLookPay;
    @BindView(R.id.mPayNow)
    public TextView mPayNow;
    @BindView(R.id.mTips)
    public TextView mTips;
    @BindView(R.id.mPayAll)
    public TextView mPayAll;
    @BindView(R.id.mPrice)
    public TextView mPrice;
    @BindView(R.id.mGoPay)
    public TextView mGoPay;
    @BindView(R.id.rlBottom)
    public LinearLayout rlBottom;
    @BindView(R.id.mAddWechat)
    public TextView mAddWechat;
    @BindView(R.id.mConnect)
    public TextView mConnect;
    @BindView(R.id.rlOrderTime)
    public RelativeLayout rlOrderTime;
    @BindView(R.id.rlStaging)
    public RelativeLayout rlStaging;
    @BindView(R.id.mOrderNumCopy)
    public TextView mOrderNumCopy;
    @BindView(R.id.mStagingInfo)
    public RecyclerView mStagingInfo;
    @BindView(R.id.mBottomStatus)
    public RelativeLayout mBottomStatus;
    @BindView(R.id.rlPayAdd)
    public FrameLayout rlPayAdd;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mNestedScroll)
    public NestedScrollView mNestedScroll;
    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.headContainer)
    public RelativeLayout headContainer;
    /**
     * Rebuilt on each showStagingList call, so it stays null until the first order with
     * installments loads. The pay and price code only touch it on the installment path.
     */
    public OrderStagingAdapter stagingAdapter;
    public int productId;//如果productId为0就从orderInfo里取。
    /**
     * Holds the last order passed to showOrderInfo and is null until then. While it is null, the
     * pay button reloads the order instead of paying.
     */
    public OrderInfoBean orderInfo;
    /**
     * Null when the screen is opened by product id. showGenerateOrder fills it from a newly
     * created order, and after that refreshes and resumes load by number.
     */
    public String orderNo;
    /**
     * Set in onPause and cleared in onResume, so a reload happens only on a return from the
     * background, not on first launch.
     */
    public boolean isPaused;
    /**
     * Read from the OrderPostMode extra: the order-number starters put 19, startWithProductId puts
     * 20, and it is 0 when absent. It decides whether the pay URL opens after order creation,
     * whether the paid bottom area is hidden, and whether the product price fills the bottom bar.
     */
    public int postMode;
    /**
     * Installment id to preselect once. The default -1, or any value not above 0, selects nothing,
     * and showStagingList resets it to -1 after a match.
     */
    public int stagId;
    /**
     * Replaced in initData by the stag extra, which is null when that extra is absent.
     * showStagingList applies it once and then clears it.
     */
    public List<Integer> selectedStages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initData() {
        super.initData();
        // All launch parameters are read here before initView starts the first refresh, because
        // onRefreshBegin decides what to load from orderNo and productId.
        productId = getIntent().getIntExtra(PRODUCT_ID, 0);
        orderNo = getIntent().getStringExtra(ORDER_ID);
        selectedStages = getIntent().getIntegerArrayListExtra("stag");
        stagId = getIntent().getIntExtra("stagId", -1);
        postMode = getIntent().getIntExtra("OrderPostMode", 0);
    }

    @Override
    public void initView() {
        initRefresh();
        initListener();
    }

    /**
     * Hands the URL to an app that handles ACTION_VIEW. If no app can, or the intent fails, the
     * exception is printed and the tap has no visible effect.
     */
    public final void openUrl(String payUrl) {
        try {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.setData(Uri.parse(payUrl));
            startActivity(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所选分期的金额
     */
    public final double calculateSelectedPrice() {
        double price = 0;
        if (stagingAdapter != null && stagingAdapter.getData() != null) {
            for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
                int position = stagingAdapter.getSelectedPositions().get(i) - 1;
                OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean data = stagingAdapter.getItem(position);
                price += Double.parseDouble(data.getPrice());
            }
            return Math.min(price, Double.parseDouble(orderInfo.getData().getMoney()));
        }
        return 0;
    }

    /**
     * Wires the title bar and the action buttons. Most handlers call the presenter, whose results
     * come back through the show methods below.
     */
    public final void initListener() {
        ivLeft.setOnClickListener(v -> finish());
        // Cancelling takes two dialogs, a confirmation and then a reason picker. The chosen reason
        // is sent only when an order number exists, with a loading dialog covering the request.
        tvRight.setOnClickListener(v -> {
            ShowDialogUtils.showConfirmDialog(getContext(), tvRight, () ->
                    ShowDialogUtils.showReasonDialog(getContext(), reason -> {
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoadingDialog("正在为您取消订单");
                            presenter.cancelOrder(orderNo, reason);
                        }
                    }));
        });
        // Copies the bare order number, not the label text shown on screen, and does nothing
        // before an order number is known.
        mOrderNumCopy.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(orderNo)) {
                CopyStringUtils.CopyString(getContext(), orderNo);
                showToast("已为您复制到粘贴板");
            }
        });
        // Loads back-flow info for the current product, and the reply opens the QR code dialog in
        // showBackFlowInfo. Like the other buttons here, it proceeds only when
        // DoubleClickUtils.isFastClick returns true.
        mAddWechat.setOnClickListener(v -> {
            if (DoubleClickUtils.isFastClick()) {
                presenter.loadBackFlowInfo(productId);
            }
        });
        // Opens MyOrderActivity with index 2 in the bundle.
        mLookPay.setOnClickListener(v -> {
            if (DoubleClickUtils.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                openActivity(MyOrderActivity.class, bundle);
            }
        });
        // The pay action has three paths. With no order number it creates an order first. With a
        // number but no loaded order it reloads instead of paying. With a loaded order it pays the
        // selected installments or opens the single payment URL.
        mPayNow.setOnClickListener(v -> {
            if (DoubleClickUtils.isFastClick()) {
                if (!TextUtils.isEmpty(orderNo)) {
                    if (orderInfo != null && orderInfo.getData() != null) {
                        if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {//分期的情况
                            // Collects the ids of the selected installments, using the same
                            // minus-one position shift as calculateSelectedPrice. Nothing is sent
                            // when no installment is selected.
                            List<Integer> callBack = new ArrayList<>();
                            for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
                                int index = stagingAdapter.getSelectedPositions().get(i);
                                OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean data = stagingAdapter.getItem(index - 1);
                                callBack.add(data.getId());
                            }
                            if (ArrayListUtil.isNotEmpty(callBack)) {
                                presenter.payStaging(orderNo, ProjectTypeUtil.getProjectType(), productId, callBack);
                            }
                        } else {//未分期的情况
                            if (!TextUtils.isEmpty(orderInfo.getData().getPayUrl())) {
                                openUrl(orderInfo.getData().getPayUrl());
                            }
                        }
                    } else {
                        presenter.loadOrderByNo(orderNo);
                    }
                } else {
                    // The new order comes back in showGenerateOrder, which stores its number and
                    // loads it.
                    presenter.generateOrder(productId, ProjectTypeUtil.getProjectType());
                }

            }
        });
    }

    public final void initRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mNestedScroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!TextUtils.isEmpty(orderNo)) {
                    presenter.loadOrderByNo(orderNo);
                } else {
                    if (productId != 0) {
                        presenter.loadOrderInfo(productId);
                    } else {
                        mPtrClassicFrameLayout.refreshComplete();
                    }
                }
            }
        });
        // Triggers the first load 100 ms after setup through autoRefresh, which runs
        // onRefreshBegin. The null check guards the delayed run.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100L);
    }

    /**
     * 底部支付区域状态
     * -1初始状态，0待支付，1已支付 2已关闭 ,3已取消。
     */
    public final void updateBottomStatus(int status) {
        switch (status) {
            case -1:
            case 0:
                mBottomStatus.setVisibility(View.VISIBLE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.GONE);
                break;
            case 1:
                if (postMode == 19) {
                    mBottomStatus.setVisibility(View.GONE);
                } else {
                    mBottomStatus.setVisibility(View.VISIBLE);
                }
                mLookPay.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                rlPayAdd.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                mBottomStatus.setVisibility(View.GONE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlPayAdd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 订单时间与编号区域
     */
    public final void updateOrderTime(int status) {
        switch (status) {
            case -1:
                rlOrderTime.setVisibility(View.GONE);
                mConnect.setVisibility(View.GONE);
                break;
            case 0:
            case 2:
            case 3:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.GONE);
                mOrderCreateTime.setText(String.format("创建时间：%s", TimeUtil.longToString(orderInfo.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderNo));
                mOrderPayTime.setVisibility(View.GONE);
                break;
            case 1:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.VISIBLE);
                mOrderCreateTime.setText(String.format("创建时间：%s", TimeUtil.longToString(orderInfo.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderPayTime.setText(String.format("支付时间：%s", TimeUtil.longToString(orderInfo.getData().getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderNo));
                mOrderPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 顶部订单状态区域
     */
    public final void updateTopStatus(int status) {
        switch (status) {
            case -1:
                mOrderTop.setVisibility(View.GONE);
                break;
            case 0:
                //待支付
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay_stag));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    int index = 1;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean stagInfo : orderInfo.getData().getPayInstallments()) {
                        if (stagInfo.getStatus() == 0) {
                            mStatusDesc.setText(String.format("第%d阶段课程最后付款时间%s", index, stagInfo.getDueDate()));
                            break;
                        }
                        index++;
                    }
                } else {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // A snapshot of the time left, which handleMessage then redraws each minute.
                    // Example: 7,500,000 ms left gives 2 hours and 125 % 60 = 5 minutes, shown as
                    // 02小时05分钟.
                    mStatusDesc.setText(String.format(getResources().getString(R.string.my_order_wait_pay_time), String.format("%02d小时%02d分钟", (orderInfo.getData().getEndTime() - System.currentTimeMillis()) / 3600000L, (orderInfo.getData().getEndTime() - System.currentTimeMillis()) / 60000L % 60)));
                }
                break;
            case 1:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.gmcg_icon_zfcg);
                mOrderTop.setBackgroundColor(Color.parseColor("#dbf2d6"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_success));
                mOrderStatus.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_tips1));
                break;
            case 2:
            case 3:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.ygb_icon_guanbi);
                mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_close));
                mOrderStatus.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_cancel));
                break;
        }
    }

    /**
     * Cancel is offered only for status 0. Even then it is hidden once any installment has status
     * 1, the status buildStagingHeader counts as paid.
     */
    public final void updateCancelButton(int status) {
        switch (status) {
            case -1:
            case 1:
            case 2:
            case 3:
                tvRight.setVisibility(View.GONE);
                break;
            case 0:
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean : orderInfo.getData().getPayInstallments()) {
                        if (bean.getStatus() == 1) {
                            tvRight.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                tvRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued countdown tick so it does not run after the activity is destroyed.
        if (handler != null) {
            if (handler.hasMessages(22)) {
                handler.removeMessages(22);
            }
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the order after a return from the background, for example from the app opened by
        // openUrl, so a payment made there shows up. This is skipped while there is no order
        // number.
        if (!TextUtils.isEmpty(orderNo) && isPaused) {
            presenter.loadOrderByNo(orderNo);
            isPaused = false;
        }
    }

    @Override
    public void showResult(BaseData data) {
        // Reloads the order when the presenter reports a result, covering the screen with a
        // loading dialog. Without an order number nothing happens.
        if (!TextUtils.isEmpty(orderNo)) {
            showLoadingDialog("Loading.....");
            presenter.loadOrderByNo(orderNo);
        }
    }

    /**
     * Builds the list header, which shows the full price and the amount already paid, both
     * highlighted in red. The paid amount is the sum of the prices of installments with status 1,
     * and a price that fails to parse is skipped. Example: paid stages of 300 and 250.5 show
     * (已付款￥550.50).
     */
    public final View buildStagingHeader(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        View view = View.inflate(getContext(), R.layout.head_staging_list, null);
        TextView mHeadTitle = view.findViewById(R.id.mHeadTitle);
        double haspayed = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus() == 1) {
                try {
                    haspayed += Double.parseDouble(data.get(i).getPrice());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        String s1 = String.format("完整版需￥%s ", this.orderInfo.getData().getMoney());
        String s2 = String.format("(已付款￥%.2f)", haspayed);
        mHeadTitle.setText(SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), new CustomSpannableString(s1 + s2), String.format("￥%s", this.orderInfo.getData().getMoney()), String.format("￥%.2f", haspayed)));
        return view;
    }

    /**
     * Creates a fresh adapter on each order load, so earlier taps are dropped unless they are
     * reapplied from the launch extras.
     */
    public final void showStagingList(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        mStagingInfo.setVisibility(View.VISIBLE);
        mStagingInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        stagingAdapter = new OrderStagingAdapter(data);
        mStagingInfo.setAdapter(stagingAdapter);
        stagingAdapter.setHeaderView(buildStagingHeader(data));
        // Launch selections are applied on the first load only. Clearing them keeps a later
        // refresh from selecting them again.
        if (ArrayListUtil.isNotEmpty(selectedStages)) {
            stagingAdapter.setSelectedPositions(selectedStages);
            selectedStages.clear();
        }
        // Here the loop counter is the data index itself, with no header shift. Matching stops at
        // the first installment with that id.
        if (stagId > 0) {
            int position = 0;
            for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean : data) {
                if (bean.getId() == stagId) {
                    stagingAdapter.toggleSelection(position);
                    stagId = -1;
                    break;
                }
                position++;
            }
        }
        // Each tap toggles the stage and recomputes the total in the bottom bar.
        stagingAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            stagingAdapter.toggleSelection(position);
            mPrice.setText(String.format("￥%.2f", calculateSelectedPrice()));
        });
        // Shows the total for the starting selection, which is ￥0.00 when nothing is preselected.
        mPrice.setText(String.format("￥%.2f", calculateSelectedPrice()));
    }

    /**
     * Opens the screen for a product with no order yet; the pay button creates the order.
     */
    public static void startWithProductId(Context context, int id) {
        Intent in = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_ID, id);
        bundle.putInt("OrderPostMode", 20);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    /**
     * Opens an existing order by its number.
     */
    public static void startWithOrderId(Context context, String orderNo) {
        Intent in = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderNo);
        bundle.putInt("OrderPostMode", 19);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    /**
     * Opens an order with the given stored positions preselected. They use the same
     * one-above-the-data-index numbering that calculateSelectedPrice reads.
     */
    public static void startWithStaging(Context context, String orderNo, ArrayList<Integer> position) {
        Intent in = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderNo);
        bundle.putInt("OrderPostMode", 19);
        bundle.putIntegerArrayList("stag", position);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    /**
     * Opens an order and preselects the installment whose id equals stagId. Values not above 0
     * select nothing.
     */
    public static void startWithStagingId(Context context, String orderNo, int stagId) {
        Intent in = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderNo);
        bundle.putInt("OrderPostMode", 19);
        bundle.putInt("stagId", stagId);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 22:
                if (orderInfo != null && orderInfo.getData() != null) {
                    if (System.currentTimeMillis() < orderInfo.getData().getEndTime()) {
                        if (mStatusDesc != null) {
                            // Remaining time is split into whole hours and minutes. For example,
                            // 90 min left shows 01小时30分钟.
                            long now = orderInfo.getData().getEndTime() - System.currentTimeMillis();
                            mStatusDesc.setText(String.format(getResources().getString(R.string.my_order_wait_pay_time), String.format("%02d小时%02d分钟", now / 3600000L, now / 60000L % 60)));

                        }
                        handler.sendEmptyMessageDelayed(22, 60000L);
                    }
                }
                break;
        }
    }

    @Override
    public void showProductInfo(ProductInfoBean data) {
        mPtrClassicFrameLayout.refreshComplete();
        if (data != null && data.getData() != null) {
            ImageLoader.getInstance().loadRoundedDefault(mCover, data.getData().getImg(), DensityUtil.dip2px(getContext(), 5f));
            mOrderType.setText(data.getData().getProName());
            mOrderPrice.setText(String.format("￥%s", data.getData().getPrice()));
            mOrderTag.setText(data.getData().getCommodityDesc());
            mOrderTitle.setText(data.getData().getCommodityName());
            if (postMode == 20) {
                mPrice.setText(String.format("￥%s", data.getData().getPrice()));
            }
            mTips.setText(data.getData().getMustKnow());
        }
        if (TextUtils.isEmpty(orderNo)) {
            updateBottomStatus(-1);
            updateTopStatus(-1);
            rlOrderTime.setVisibility(View.GONE);
            rlStaging.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGenerateOrder(GenerateOrderBean data) {
        if (data != null && data.getData() != null) {
            if (!TextUtils.isEmpty(data.getData().getPayUrl()) && postMode == 19) {
                openUrl(data.getData().getPayUrl());
            }

            if (TextUtils.isEmpty(orderNo) && data.getData().getOrder() != null && !TextUtils.isEmpty(data.getData().getOrder().getOrderNo())) {
                orderNo = data.getData().getOrder().getOrderNo();
                presenter.loadOrderByNo(data.getData().getOrder().getOrderNo());
            }
        }
    }

    @Override
    public void showOrderInfo(OrderInfoBean data) {
        mPtrClassicFrameLayout.refreshComplete();
        if (data != null && data.getData() != null) {
            this.orderInfo = data;
            updateTopStatus(data.getData().getStatus());
            updateBottomStatus(data.getData().getStatus());
            updateCancelButton(data.getData().getStatus());
            updateOrderTime(data.getData().getStatus());//订单状态
            // When the screen is opened by order number, productId is learned here and product
            // details are fetched. Later loads skip this because productId is then non-zero.
            if (productId == 0) {
                productId = data.getData().getCommodityId();
                presenter.loadOrderInfo(productId);
            }
            // With an installment list, the title and price come from the stages; otherwise they
            // come from the order total.
            if (ArrayListUtil.isNotEmpty(data.getData().getPayInstallments())) {//分期的情况
                rlStaging.setVisibility(View.VISIBLE);
                tvTitle.setText(data.getData().getStatus() == 0 ? getResources().getString(R.string.my_order_next_pay) : getResources().getString(R.string.my_order_info));
                showStagingList(data.getData().getPayInstallments());
            } else {//非分期的情况
                mStagingInfo.setVisibility(View.GONE);
                rlStaging.setVisibility(View.GONE);
                tvTitle.setText(data.getData().getStatus() == 0 ? getResources().getString(R.string.my_order_no_pay_1) : getResources().getString(R.string.my_order_info));
                mPrice.setText(String.format("￥%s", data.getData().getMoney()));
            }
            // For a pending order this restarts the countdown. Any queued tick is removed first,
            // so only one minute-by-minute chain runs.
            if (data.getData().getStatus() == 0) {
                if (handler != null) {
                    if (handler.hasMessages(22)) {
                        handler.removeMessages(22);
                    }
                    handler.sendEmptyMessage(22);
                }
            }
        }
    }

    @Override
    public void showBackFlowInfo(BackFlowInfoBean data) {
        ShowDialogUtils.showQrCodeDialog(getContext(), data.getData().getQrCode(),
                () -> DownloadUtil.downloadPicture(data.getData().getQrCode(), new DownloadListener() {
                    @Override
                    public void onFail(String msg) {
                        showToast("保存失败");
                    }

                    @Override
                    public void onFinish(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            DownloadUtil.updatePhotoMedia(url, getContext());
                            showToast("保存成功");
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onStart() {

                    }
                }, false));
    }

    @Override
    public void onLoadComplete() {

    }
}
