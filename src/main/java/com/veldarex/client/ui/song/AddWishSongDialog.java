package com.veldarex.client.ui.song;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.veldarex.client.R;

/**
 * Asks for the song the user wishes for (its name, and its singer if known); confirming with a
 * name hands both to the listener.
 */
public class AddWishSongDialog extends Dialog {

    public EditText etName;
    public EditText etAuthor;
    public OnDialogClickListener listener;
    public final Activity activity;

    public AddWishSongDialog(Activity context) {
        super(context, R.style.transparentDialog);
        activity = context;
        View view = View.inflate(context, R.layout.dialog_add_wish_song, null);
        setContentView(view);
        etName = view.findViewById(R.id.et_name);
        etAuthor = view.findViewById(R.id.et_author);
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> cancel());
        view.findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), R.string.wish_song_name_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onConfirm(name, etAuthor.getText().toString().trim());
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called once the dialog is on screen: the name field takes the keyboard.
     */
    public void onShown() {
        KeyboardUtils.showInput(activity, etName);
    }

    public interface OnDialogClickListener {
        void onConfirm(String name, String author);
    }
}
