package com.veldarex.client.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's avatar row is library_base's; this name is the one some screens import.
 */
public class DiscussionAvatarView extends com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView {

    public DiscussionAvatarView(Context context) {
        super(context);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
