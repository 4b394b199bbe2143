package com.dreamliner.rvhelper.interfaces;

import android.view.View;

/**
 * Stand-in for the dreamliner RvHelper (not served by Maven Central): told of a click on a row, or
 * on a view of it, with the row's adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
