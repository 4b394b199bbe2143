/*
 * Length comes from the constructor and position from elapsed uptime times speed, capped at it;
 * the real view asks its player for both.
 */
package io.dcloud.media.video.ijkplayer.media;

import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

/**
 * Stand-in for the ijkplayer video surface: no decoder, only the playback clock (position moves
 * with time at the set speed while playing), seeking and the video size fields.
 */
public class IjkVideoView extends FrameLayout {
    private int mVideoWidth;
    private int mVideoHeight;
    private final int mDuration;
    private int mPosition;
    private long mStartedAt = -1;
    private float mSpeed = 1f;

    public IjkVideoView(Context context, int durationMs) {
        super(context);
        mDuration = durationMs;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getCurrentPosition() {
        if (mStartedAt < 0) {
            return mPosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        return (int) Math.min(mDuration, mPosition + played);
    }

    public void seekTo(int msec) {
        mPosition = Math.max(0, Math.min(mDuration, msec));
        if (mStartedAt >= 0) {
            mStartedAt = SystemClock.uptimeMillis();
        }
    }

    public boolean isPlaying() {
        return mStartedAt >= 0 && getCurrentPosition() < mDuration;
    }

    public void start() {
        if (mStartedAt < 0) {
            mStartedAt = SystemClock.uptimeMillis();
        }
    }

    public void setSpeed(float speed) {
        mPosition = getCurrentPosition();
        if (mStartedAt >= 0) {
            mStartedAt = SystemClock.uptimeMillis();
        }
        mSpeed = speed;
    }
}
