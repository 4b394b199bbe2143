/*
 * Fills num_area_item rows from the country list: area_tv1 gets the phone code with a plus sign in
 * front and area_tv2 gets the value of getNameZh. For example, a phone code of 82 shows as +82.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.veldarex.client.module.login.LoginCountryBean;

import java.util.List;

/**
 * The set-phone dialog's area list: the login's country codes on the login's area row.
 */
public class SetPhoneNumAreaAdapter extends BaseQuickAdapter<LoginCountryBean.DataBean, BaseViewHolder> {

    public SetPhoneNumAreaAdapter(List<LoginCountryBean.DataBean> data) {
        super(R.layout.num_area_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LoginCountryBean.DataBean item) {
        helper.setText(R.id.area_tv1, "+" + item.getPhonecode());
        helper.setText(R.id.area_tv2, item.getNameZh());
    }
}
