/*
 * Binds each ClassBean of the plan to an item_welfare_class row, writing title to mTitle and
 * content to mContent.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.List;

/**
 * The classes of the free study plan.
 */
public class WelfareClassAdapter extends BaseQuickAdapter<ReceiveDataBean.ClassBean, BaseViewHolder> {

    public WelfareClassAdapter(List<ReceiveDataBean.ClassBean> data) {
        super(R.layout.item_welfare_class, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReceiveDataBean.ClassBean item) {
        // Both texts are written on every bind, since a recycled row would otherwise keep the
        // previous class's text.
        helper.setText(R.id.mTitle, item.title);
        helper.setText(R.id.mContent, item.content);
    }
}
