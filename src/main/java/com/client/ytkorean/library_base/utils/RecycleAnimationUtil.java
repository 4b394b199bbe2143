package com.client.ytkorean.library_base.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Entrance animations for rows and badges: sliding in from the left or right edge while fading
 * in.
 */
public class RecycleAnimationUtil {

    private static final long DURATION = 300;

    public static AnimationSet getAnimationSetFromLeft() {
        return slideIn(-1f);
    }

    public static AnimationSet getAnimationSetFromRight() {
        return slideIn(1f);
    }

    /** fromX: where it starts, in widths of the view (-1 left of its place, 1 right of it). */
    private static AnimationSet slideIn(float fromX) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        return set;
    }
}
