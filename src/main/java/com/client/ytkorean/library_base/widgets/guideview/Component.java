package com.client.ytkorean.library_base.widgets.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view that a guide shows next to its highlighted target, e.g. a tip with an arrow.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view sits on (ANCHOR_*). */
    int getAnchor();

    /** Pixels the view is moved right and down from its place at that side. */
    int getXOffset();

    int getYOffset();
}
