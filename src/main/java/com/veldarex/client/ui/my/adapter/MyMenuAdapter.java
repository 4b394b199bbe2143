/*
 * Binds menu entries into item_my_menu rows, setting each row's text and icon. When the preference
 * from isOpenGuideOne is still false, the row whose icon is ic_wodeke_0211 schedules a highlight
 * guide on its icon 100 ms later. The guide sets that preference once it is shown, so later binds
 * skip it.
 */
package com.veldarex.client.ui.my.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.widget.component.OneComponent;
import com.veldarex.client.R;
import com.veldarex.client.module.my.MyMenuBean;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MyMenuBean, BaseViewHolder> {

    public MyMenuAdapter(List<MyMenuBean> data) {
        super(R.layout.item_my_menu, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyMenuBean item) {
        helper.setText(R.id.tv_tx, item.getTx());
        ImageView logo = helper.getView(R.id.iv_logo);
        logo.setImageResource(item.getLogoRes());
        // The icon resource, not the position, picks the guide target, and the check runs on every
        // bind, so rebinding before the guide appears can schedule it again.
        if (!DataPreferences.getInstance().isOpenGuideOne() && item.getLogoRes() == R.drawable.ic_wodeke_0211) {
            // The guide is posted to the view's queue after 100 ms instead of being shown during
            // binding.
            logo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide(logo);
                }
            }, 100);

        }

    }

    public void showGuide(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view).setAlpha(150).setHighTargetPadding(10).setHighTargetGraphStyle(1);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The preference is set when the guide appears, not when it is dismissed, so one
                // display counts as seen.
                DataPreferences.getInstance().setOpenGuideOne(true);

            }

            @Override
            public void onDismiss() {

            }
        });

        builder.addComponent(new OneComponent());
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        builder.createGuide().show((Activity) mContext);
    }
}
