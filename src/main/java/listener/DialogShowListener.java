package listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Arms the buttons of a dialog that shows a server's answer once it shows: the positive one
 * closes it, the negative one copies the answer and closes it.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    private final AlertDialog dialog;

    private final Activity activity;

    private final String message;

    public DialogShowListener(AlertDialog dialog, Activity activity, String message) {
        this.dialog = dialog;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> dialog.dismiss());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message));
            dialog.dismiss();
        });
    }
}
