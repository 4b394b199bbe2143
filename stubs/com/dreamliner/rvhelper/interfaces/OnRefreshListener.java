package com.dreamliner.rvhelper.interfaces;

import com.dreamliner.ptrlib.PtrFrameLayout;

/**
 * Stand-in for the dreamliner RvHelper (not served by Maven Central): told when a pull on an
 * OptimumRecyclerView starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(PtrFrameLayout frame);
}
