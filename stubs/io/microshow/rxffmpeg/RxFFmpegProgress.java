package io.microshow.rxffmpeg;

/**
 * Stand-in for RxFFmpeg's progress item, the values its Flowable emits: a state, the percent
 * done and the media time reached.
 */
public class RxFFmpegProgress {
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_CANCEL = 3;

    public final int state;
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
