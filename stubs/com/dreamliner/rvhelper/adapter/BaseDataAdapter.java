package com.dreamliner.rvhelper.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the dreamliner RvHelper's BaseDataAdapter (not served by Maven Central): a
 * RecyclerView adapter that keeps its rows' items in a list and refreshes the list view when the
 * items change.
 */
public abstract class BaseDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> mDataList = new ArrayList<>();

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    /** Shows these items in place of the ones shown. */
    public void update(List<T> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends these items (the next page). */
    public void addAll(Collection<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mDataList.size();
        mDataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Puts one item at this position. */
    public void insert(T item, int position) {
        mDataList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
