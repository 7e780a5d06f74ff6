/*
 * Handlers are set when the dialog shows, not at construction, because each needs the shown
 * DialogInterface to pass on. Each view, found by its id, forwards that dialog to its matching
 * DialogCallback method.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.quavarex.ddfxk1.R;

/**
 * Wires the three buttons of the download-tips view to its {@link DialogUtils.DialogCallback}
 * once the dialog shows.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    private final View view;

    private final DialogUtils.DialogCallback listener;

    public DialogShowListener(View view, DialogUtils.DialogCallback listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        view.findViewById(R.id.confirm).setOnClickListener(v -> listener.onConfirm(dialog));
        view.findViewById(R.id.cancel).setOnClickListener(v -> listener.onCancel(dialog));
        view.findViewById(R.id.neutral).setOnClickListener(v -> listener.onNeutralClick(dialog));
    }
}
