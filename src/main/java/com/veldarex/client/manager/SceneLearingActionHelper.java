package com.veldarex.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldarex.client.utils.SceneMediaManager;

/**
 * Runs the timed actions of a scene page: showing and hiding its pictures, speech bubbles and
 * background (action type 1 shows, 2 hides), and playing its sounds (play type 1 the looping
 * background track, any other the voice channel). Times are in seconds; a delayed action waits
 * on the main thread under its page, and cancelAnimations/clearAll drop what is still waiting.
 */
public class SceneLearingActionHelper {

    public static final int ACTION_SHOW = 1;
    public static final int ACTION_HIDE = 2;

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isShowAction(int actionType) {
        return actionType == ACTION_SHOW;
    }

    public static boolean isHideAction(int actionType) {
        return actionType == ACTION_HIDE;
    }

    public static long millis(double seconds) {
        return Math.max(0, Math.round(seconds * 1000));
    }

    /** Fades the view in (it is visible from now). */
    public static Animation createShowAnimation(View view, double duration, double delay) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(millis(duration));
        animation.setStartOffset(millis(delay));
        return animation;
    }

    /** Fades the view out; it is gone once the fade ends. */
    public static Animation createHideAnimation(View view, double duration, double delay) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(millis(duration));
        animation.setStartOffset(millis(delay));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    public static void later(View view, double delay, Runnable action) {
        HANDLER.postAtTime(action, view.getContext(), SystemClock.uptimeMillis() + millis(delay));
    }

    /** Shows (then onShown runs) or hides a speech bubble. */
    public static void runDialogAction(int actionType, View bubble, double duration, double delay, Runnable onShown) {
        later(bubble, delay, () -> {
            if (isShowAction(actionType)) {
                bubble.startAnimation(createShowAnimation(bubble, duration, 0));
                onShown.run();
            } else if (isHideAction(actionType)) {
                bubble.startAnimation(createHideAnimation(bubble, duration, 0));
            }
        });
    }

    /**
     * Shows or hides a picture; an entrance effect (effectType other than 0) then fades it to
     * its degree.
     */
    public static void runImageAction(View picture, int actionType, double actionTime, double actionDelay,
                                      int effectType, double effectTime, double effectDelay, float effectDegree) {
        float alpha = picture.getAlpha();
        later(picture, actionDelay, () -> {
            if (isShowAction(actionType)) {
                picture.startAnimation(createShowAnimation(picture, actionTime, 0));
            } else if (isHideAction(actionType)) {
                picture.startAnimation(createHideAnimation(picture, actionTime, 0));
            }
        });
        if (effectType != 0) {
            picture.setAlpha(1f);
            later(picture, effectDelay, () -> picture.animate().alpha(alpha).setDuration(millis(effectTime)));
        }
    }

    /** Plays a sound; the voice's icon (thumbnail) animates while it sounds. */
    public static void runMediaAction(int actionType, int playType, int mediaId, String path, ImageView thumbnail,
                                      double delay, double volume) {
        HANDLER.postAtTime(() -> {
            if (thumbnail != null) {
                SceneMediaManager.getInstance().bindAminView(thumbnail, 1);
            }
            boolean background = playType == 1;
            SceneMediaManager.getInstance().play(background ? SceneMediaManager.CHANNEL_BACKGROUND
                    : SceneMediaManager.CHANNEL_VOICE, path, background, volume);
        }, thumbnail == null ? HANDLER : thumbnail.getContext(), SystemClock.uptimeMillis() + millis(delay));
    }

    /** Brings the page's background in (1) or takes it away (2). */
    public static void runBackgroundAction(FrameLayout background, Activity page, int actionType, double duration, double delay) {
        later(background, delay, () -> background.animate()
                .alpha(isHideAction(actionType) ? 0f : 1f).setDuration(millis(duration)));
    }

    /** Drops the page's waiting actions and stops its views' animations. */
    public static void cancelAnimations(Activity page) {
        HANDLER.removeCallbacksAndMessages(page);
        HANDLER.removeCallbacksAndMessages(HANDLER);
        clearViewAnimations(page.getWindow().getDecorView());
    }

    /** Also pauses the page's sounds. */
    public static void clearAll(Activity page) {
        cancelAnimations(page);
        SceneMediaManager.getInstance().onPause();
    }

    public static void clearViewAnimations(View view) {
        view.clearAnimation();
        view.animate().cancel();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViewAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
