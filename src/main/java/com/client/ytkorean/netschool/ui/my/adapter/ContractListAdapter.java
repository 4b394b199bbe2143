/*
 * Binds the student's contracts, one row each, showing the contract name and a look button.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;

import java.util.List;

/**
 * My contracts, each with a button to see (signed) or sign it.
 */
public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.DataBean, BaseViewHolder> {

    public ContractListAdapter(List<ContractListBean.DataBean> data) {
        super(R.layout.item_my_contract, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContractListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.name);
        // The button is registered for the adapter's child-click callback, so the owning screen
        // handles its taps by view id.
        helper.addOnClickListener(R.id.bt_look);
    }
}
