/*
 * A Material bottom sheet dialog that opens fully expanded. Dragging it down dismisses it instead
 * of stopping at the peek height.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet that opens fully expanded, however tall its content.
 */
public class ExpandBottomSheetDialog extends BottomSheetDialog {

    public ExpandBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public ExpandBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In onStart, after super.onStart(), the sheet container exists in the dialog's view. If
        // it is not found, the default collapsed behaviour stays.
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            // Skipping the collapsed state means a downward drag goes straight to hidden.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
