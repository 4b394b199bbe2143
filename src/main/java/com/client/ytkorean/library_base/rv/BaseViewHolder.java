package com.client.ytkorean.library_base.rv;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page's view holder that binds one item; subclasses fill their views in bind.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data, Context context) {
        this.data = data;
    }
}
