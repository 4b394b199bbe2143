package com.client.ytkorean.module_experience.widgets.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * A BannerLayout that tells a callback which page it moved to (the course tab turns its class
 * pager with it).
 */
public class BannerLayout2 extends BannerLayout {

    public interface scrollChangeCallback {
        void onScrollChanged(int index);
    }

    public scrollChangeCallback callback;

    public BannerLayout2(@NonNull Context context) {
        super(context);
    }

    public BannerLayout2(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(scrollChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageChanged(int index) {
        super.onPageChanged(index);
        if (callback != null) {
            callback.onScrollChanged(index);
        }
    }
}
