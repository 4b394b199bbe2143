package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.RatingBar;

import com.client.ytkorean.netschool.R;

/**
 * Rates a lesson: stars (the grade, "0" to "5") and a text, handed to the listener on submit.
 */
public class EvaluateDialog extends Dialog {
    public RatingBar rbGrade;
    public EditText etContent;
    public OnEvaluateDialogClickListener listener;

    public EvaluateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_evaluate);
        rbGrade = findViewById(R.id.rb_grade);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmit(String.valueOf((int) rbGrade.getRating()), etContent.getText().toString().trim());
            }
        });
    }

    public void setOnEvaluateDialogClickListener(OnEvaluateDialogClickListener listener) {
        this.listener = listener;
    }

    /** Clears the stars and the text for the next lesson. */
    public void reset() {
        rbGrade.setRating(0);
        etContent.setText("");
    }

    public interface OnEvaluateDialogClickListener {
        void onSubmit(String grade, String content);
    }
}
