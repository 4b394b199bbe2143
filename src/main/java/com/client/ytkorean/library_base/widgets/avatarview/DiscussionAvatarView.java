/*
 * Keeps a horizontal row of square image views, each loaded by Glide with a circle crop. When the
 * row is full, addAvatar drops the oldest child before appending, and every view but the first
 * gets a negative left margin so that it overlaps its neighbour.
 */
package com.client.ytkorean.library_base.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.List;

/**
 * A row of round avatars, each overlapping the one before by a third. It shows the last
 * MAX_COUNT added.
 */
public class DiscussionAvatarView extends LinearLayout {

    private static final int MAX_COUNT = 5;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the avatars shown with these image urls. */
    public void setAvatars(List<String> urls) {
        removeAllViews();
        if (urls == null) return;
        for (String url : urls) addAvatar(url);
    }

    public void addAvatar(String url) {
        if (getChildCount() >= MAX_COUNT) {
            removeViewAt(0);
            // The new first child must lose its negative margin, or the row would start a third of
            // an avatar too far left.
            if (getChildCount() > 0) ((LayoutParams) getChildAt(0).getLayoutParams()).leftMargin = 0;
        }
        // Uses the row's fixed layout height when one is set (e.g. 30px), else 24dp; wrap_content
        // and match_parent are negative constants, so they fall back.
        int size = getLayoutParams() != null && getLayoutParams().height > 0
                ? getLayoutParams().height : DensityUtil.dip2px(getContext(), 24);
        ImageView avatar = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(size, size);
        // With 30px avatars the margin is -10, so each later child draws over the last 10px of the
        // one before it.
        lp.leftMargin = getChildCount() == 0 ? 0 : -size / 3;
        addView(avatar, lp);
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(avatar);
    }
}
