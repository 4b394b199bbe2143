package com.dreamliner.rvhelper.adapter;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;

/**
 * Stand-in for the dreamliner RvHelper's BaseMixtureAdapter (not served by Maven Central): a
 * BaseAdapter whose rows are of several view types, each with its own BaseViewHolder subclass.
 */
public abstract class BaseMixtureAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    public BaseMixtureAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }
}
