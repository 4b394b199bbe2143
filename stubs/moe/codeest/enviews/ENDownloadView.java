package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ENViews' ENDownloadView (moe.codeest:enviews is not served by Maven Central): a
 * download button view that is reset to its idle state or started, and tells its state; a subclass
 * draws it.
 */
public class ENDownloadView extends View {
    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;

    private int mCurrentState = STATE_PRE;

    public enum DownloadUnit {
        GB, MB, KB, B, NONE
    }

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Back to the idle state. */
    public void reset() {
        mCurrentState = STATE_PRE;
        invalidate();
    }

    /** Starts the download animation. */
    public void start() {
        mCurrentState = STATE_DOWNLOADING;
        invalidate();
    }
}
