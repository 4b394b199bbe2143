package com.dreamliner.rvhelper.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;

/**
 * Stand-in for the dreamliner RvHelper's BaseViewHolder (not served by Maven Central): a holder
 * that is itself the click listener of the views it is set on, and passes each click with the
 * row's adapter position to the adapter's ItemClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ItemClickListener mItemClickListener;

    public BaseViewHolder(View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mItemClickListener.onItemClick(v, position);
        }
    }
}
