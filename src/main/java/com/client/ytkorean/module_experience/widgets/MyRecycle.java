package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecycle extends RecyclerView {
    public MyRecycle(@NonNull Context context) {
        super(context);
    }

    public MyRecycle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning true for every event, including the down, keeps all touches in this list's own
        // onTouchEvent, so item views receive none. The super call's result is ignored.
        if (this.getLayoutManager() != null && this.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                super.onInterceptTouchEvent(ev);
            }

        }

        return true;
    }
}
