package com.dreamliner.ptrlib;

import android.view.View;

/**
 * Stand-in for the dreamliner ptrlib's PtrDefaultHandler (not served by Maven Central): a pull
 * may refresh when the content is scrolled to its top (the served ultra-ptr's check).
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
