/*
 * Binds each section of a book path into a row showing its title, its name and a status label. The
 * label reads "完成" (done) when the section is complete and "进行" (in progress) otherwise, and each
 * state has its own colour.
 */
package com.veldarex.client.ui.yanshi.book.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.yanshi.book.BookPathBean;

import java.util.List;

public class WordClassAdapter extends BaseQuickAdapter<BookPathBean.BookSections, BaseViewHolder> {

    public TextView tvClassName;
    public TextView tvClassNum;
    public TextView tvClassStatus;

    public WordClassAdapter(List<BookPathBean.BookSections> data) {
        super(R.layout.item_book_detail_sub, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookPathBean.BookSections item) {
        helper.setText(R.id.tv_class_num, item.getTitle());
        helper.setText(R.id.tv_class_name, item.getName());
        if (item.isComplete()) {
            helper.setText(R.id.tv_class_status, "完成");
            helper.setTextColor(R.id.tv_class_status, Color.parseColor("#1ecb9a"));
        } else {
            helper.setText(R.id.tv_class_status, "进行");
            helper.setTextColor(R.id.tv_class_status, Color.parseColor("#5193ff"));
        }
        // Taps on the whole row container are reported as child clicks, which WordUnitAdapter's
        // OnItemChildClickListener receives with the section's position.
        helper.addOnClickListener( R.id.rl_class_all);
    }
}
