package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The orders are listed by state; an unpaid order's pay opens its pay link outside the app,
 * and cancelling it with a reason closes it on the server; an instalment order pays the chosen
 * unpaid stage and can no longer be cancelled once a stage is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends SchoolSignedIn {

    @Test
    public void ordersByStatePayOpensTheLinkAndCancelWithAReason() {
        MyOrderActivity orders = showStepping(Robolectric.buildActivity(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)));
        OrderAllFragment all = (OrderAllFragment) orders.fragments.get(0);
        OrderAllFragment unpaid = (OrderAllFragment) orders.fragments.get(1);
        OrderAllFragment closed = (OrderAllFragment) orders.fragments.get(3);
        awaitStepping(() -> all.adapter != null && unpaid.adapter != null && closed.adapter != null
                && all.adapter.getData().size() == 4 && unpaid.adapter.getData().size() == 2
                && closed.adapter.getData().size() == 1 && orders.unpaidCount == 2);

        // the newest unpaid order is paid in one go: open it from the list
        View row = layout(unpaid.mRecycleView).findViewHolderForAdapterPosition(0).itemView;
        clickLater(row.findViewById(R.id.item_all));
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals("KR202501010001", open.getStringExtra(OrderInfoActivity.ORDER_ID));
        OrderInfoActivity info = showStepping(Robolectric.buildActivity(OrderInfoActivity.class, open));
        awaitStepping(() -> "TOPIK 中级冲刺班".equals(info.mOrderTitle.getText().toString()) && info.orderInfo != null);
        assertEquals("￥1999", info.mPrice.getText().toString());
        assertEquals(View.VISIBLE, info.tvRight.getVisibility());

        clickLater(info.mPayNow);
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(server.url() + "api/school/pay?orderNo=KR202501010001", pay.getDataString());

        clickLater(info.tvRight);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitStepping(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = layout(reasons.findViewById(R.id.rv_reason));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        reasons.findViewById(R.id.tv_submit).performClick();
        awaitStepping(() -> info.orderInfo.getData().getStatus() == 3);
        JsonObject order = server.db.find("orders", "orderNo", "KR202501010001");
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("价格有点贵", order.get("cancelReason").getAsString());
        assertEquals(View.GONE, info.tvRight.getVisibility());
    }

    @Test
    public void anInstalmentOrderPaysTheChosenStageAndCannotBeCancelled() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra(OrderInfoActivity.ORDER_ID, "KR202412200002").putExtra("OrderPostMode", 19).putExtra("stagId", 3);
        OrderInfoActivity info = showStepping(Robolectric.buildActivity(OrderInfoActivity.class, open));
        awaitStepping(() -> info.stagingAdapter != null);
        // stage 1 is paid: no cancel; stage 3 came preselected
        assertEquals(View.GONE, info.tvRight.getVisibility());
        assertEquals("￥1200.00", info.mPrice.getText().toString());

        clickLater(info.mPayNow);
        awaitStepping(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(server.url() + "api/school/pay?orderNo=KR202412200002&stageIds=3", pay.getDataString());
        assertEquals(0, server.db.find("orders", "orderNo", "KR202412200002").get("status").getAsInt());
    }

    @Test
    public void aSecondPageOfOrdersIsAddedBelowTheFirst() {
        // 27 more orders for u1: 31 in all, one more than a page
        for (int i = 0; i < 27; i++) {
            JsonObject o = server.db.find("orders", "orderNo", "KR202411110003").deepCopy();
            o.remove("id");
            o.addProperty("orderNo", "KR2025020100" + (10 + i));
            server.db.insert("orders", o);
        }
        MyOrderActivity orders = showStepping(Robolectric.buildActivity(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)));
        OrderAllFragment all = (OrderAllFragment) orders.fragments.get(0);
        // the list loads as it opens, then once more by the pull-to-refresh that it starts: both
        // first pages are in before the next is asked for
        int[] firstPages = {0};
        RecyclerView.AdapterDataObserver counter = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                firstPages[0]++;
            }
        };
        awaitStepping(() -> all.adapter != null);
        all.adapter.registerAdapterDataObserver(counter);
        awaitStepping(() -> firstPages[0] >= 2 && !all.mPtrFrame.isRefreshing() && all.adapter.getData().size() == 30);

        // the list scrolled to its end asks for page 2
        all.loadMoreHelp.loadNextPage();
        awaitStepping(() -> all.adapter.getData().size() != 30);
        assertEquals(31, all.adapter.getData().size());
    }

    /** A click long after the last one (a quick second tap is ignored). */
    private static void clickLater(View view) {
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
        assertTrue(view.performClick());
    }
}
