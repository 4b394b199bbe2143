/*
 * Adapts the DataBean entries of LoginCountryBean to rows showing the phone code and the getNameZh
 * text. Row clicks go to the ItemClickListener given at construction.
 */
package com.veldarex.client.ui.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.login.LoginCountryBean;

public class NumAreaAdapter extends BaseAdapter<LoginCountryBean.DataBean, NumAreaAdapter.ViewHolder> {

    public NumAreaAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void onBindItemViewHolder(NumAreaAdapter.ViewHolder viewHolder, int position) {
        // Appending "" makes the phone code a String whatever its type, so setText(CharSequence)
        // is called instead of the int overload that looks up a resource id.
        viewHolder.areaTv1.setText(getItem(position).getPhonecode()+"");
        viewHolder.areaTv2.setText(getItem(position).getNameZh());
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new row is built with the adapter's item click listener from getItemClickListener.
        return new ViewHolder(inflate(R.layout.num_area_item, viewGroup),this.getItemClickListener());
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.area_tv1)
        public TextView areaTv1;
        @BindView(R.id.area_tv2)
        public TextView areaTv2;
        @BindView(R.id.area1)
        public LinearLayout area1;
        /**
         * Views are bound before clicks are wired. The holder itself is registered as the row's
         * click listener, alongside the listener handed to the base holder.
         */
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }
    }
}
