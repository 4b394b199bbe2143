/*
 * Wraps a layout-based Dialog that shows a message with confirm and cancel buttons, wired up in
 * the constructor. Builder only collects the context, text and listener and passes them to that
 * constructor. Both buttons dismiss the dialog first. Then, when a listener exists, they call both
 * callback spellings for that button, so an implementation may override either one or both.
 */
package com.client.ytkorean.netschool.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.netschool.R;

/**
 * A yes/no prompt with a message: confirm and cancel both close it and report to the listener.
 */
public class DialogCurrency extends Dialog {
    public TextView content;
    public TextView cancel;

    public DialogCurrency(Context context, String text, OnBtClickListener listener) {
        super(context);
        // The content view is set first so that the findViewById lookups below can find its
        // children.
        setContentView(R.layout.dialog_currency);
        content = findViewById(R.id.tv_content);
        cancel = findViewById(R.id.bt_cancel);
        setContent(text);
        // Dismiss runs before the listener, then onConfirm and onConfirmClick run in that order;
        // the interface's empty defaults make whichever one is not overridden a no-op.
        findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(v);
                listener.onConfirmClick(v);
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(v);
                listener.onCancelClick(v);
            }
        });
    }

    public void setContent(String text) {
        content.setText(text);
    }

    /**
     * ll_root is looked up again on every call rather than kept in a field.
     */
    public void setBackgroundRes(int resId) {
        findViewById(R.id.ll_root).setBackgroundResource(resId);
    }

    public void setCancelVisibility(int visibility) {
        cancel.setVisibility(visibility);
    }

    /** The callers answer in one of the two spellings. */
    public interface OnBtClickListener {
        default void onConfirm(View view) {
        }

        default void onCancel(View view) {
        }

        default void onConfirmClick(View view) {
        }

        default void onCancelClick(View view) {
        }
    }

    public static class Builder {
        public Context context;
        public String content;
        public OnBtClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnBtClickListener(OnBtClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogCurrency build() {
            return new DialogCurrency(context, content, listener);
        }
    }
}
