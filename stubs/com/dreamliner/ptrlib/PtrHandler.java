package com.dreamliner.ptrlib;

import android.view.View;

/**
 * Stand-in for the dreamliner ptrlib's PtrHandler (not served by Maven Central): decides whether
 * a pull may start a refresh and starts it.
 */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
