/*
 * Each method gets the InputMethodManager from the activity and skips the call when it is null.
 * Hiding needs only a window token, taken from the given field or from the activity's focused
 * view.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows the soft keyboard for an input field, or hides it.
 */
public class KeyboardUtils {

    public static void showInput(Activity activity, EditText et) {
        // Focus comes first, since showSoftInput acts on the view that currently has input focus.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity, EditText et) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the focused view of context's window (context is an Activity).
     */
    public static void hideKeyboard(Context context) {
        // Other contexts have no current focus to ask, so nothing is hidden.
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
