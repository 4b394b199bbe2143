package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxFFmpeg (the FFmpeg engine, native code that this host cannot run). It reports
 * the command it was given and, in place of encoding, writes the output file (the command's last
 * argument) as a copy of the first input ("-i"), or empty when there is none, so the callers'
 * own handling of the result runs.
 */
public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpeg";
    private static RxFFmpegInvoke instance;
    private boolean debug;

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    public static synchronized RxFFmpegInvoke getInstance() {
        if (instance == null) {
            instance = new RxFFmpegInvoke();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs the command on the calling thread; 0 means the output file was written. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        Log.i(TAG, "ffmpeg " + String.join(" ", command));
        try {
            File out = new File(command[command.length - 1]);
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File in = null;
            for (int i = 0; i < command.length - 2; i++) {
                if ("-i".equals(command[i])) {
                    in = new File(command[i + 1]);
                    break;
                }
            }
            if (in != null && in.isFile()) {
                Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                new FileOutputStream(out).close();
            }
        } catch (IOException | RuntimeException e) {
            if (debug) {
                Log.e(TAG, "ffmpeg failed", e);
            }
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
            return 1;
        }
        if (listener != null) {
            listener.onProgress(100, 0);
            listener.onFinish();
        }
        return 0;
    }

    /** Runs the command on an io thread and reports progress and the end on the main thread. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> runCommand(command, new IFFmpegListener() {
            @Override
            public void onFinish() {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, 0));
                emitter.onComplete();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, progress, progressTime));
            }

            @Override
            public void onCancel() {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
                emitter.onComplete();
            }

            @Override
            public void onError(String message) {
                emitter.tryOnError(new Exception(message));
            }
        }), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
