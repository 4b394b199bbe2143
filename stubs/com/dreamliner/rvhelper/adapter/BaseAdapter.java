package com.dreamliner.rvhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;

/**
 * Stand-in for the dreamliner RvHelper's BaseAdapter (not served by Maven Central): a
 * BaseDataAdapter whose subclass makes and binds the item rows (onCreateItemViewHolder,
 * onBindItemViewHolder) with the adapter's ItemClickListener, and which can end the list with
 * footer views.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends BaseDataAdapter<T, BaseViewHolder> {
    /** The view type of the footer row. */
    public static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final ItemClickListener mItemClickListener;
    private ItemClickListener mMoreClickListener;
    private Context mContext;
    private View mFooterView;

    public BaseAdapter() {
        this(null);
    }

    public BaseAdapter(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /** The listener that rows made from now on tell of their clicks. */
    public ItemClickListener getItemClickListener() {
        if (mMoreClickListener == null) {
            return mItemClickListener;
        }
        return (view, position) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
            mMoreClickListener.onItemClick(view, position);
        };
    }

    /** Also tells this listener of each row click, after the adapter's own listener. */
    public void addItemClickListener(ItemClickListener listener) {
        mMoreClickListener = listener;
    }

    /** The context of the RecyclerView that shows this adapter. */
    public Context getContext() {
        return mContext;
    }

    /** Inflates a row layout for this parent (not attached to it). */
    public View inflate(@LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Shows this view as the last row, after the items. */
    public void addFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return super.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getDataList().size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_FOOTER && mFooterView != null) {
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            return new BaseViewHolder(mFooterView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder.itemView != mFooterView) {
            onBindItemViewHolder((VH) holder, position);
        }
    }
}
