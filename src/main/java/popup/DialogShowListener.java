package popup;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quavarex.appstore.movie.activity.MovieDetailsActivity;

import java.util.HashMap;

/** Wires an episode dialog's buttons in {@link MovieDetailsActivity} once it shows (the buttons exist only then). */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    private final MovieDetailsActivity activity;

    private final AlertDialog alertDialog;

    private final HashMap map;

    public DialogShowListener(MovieDetailsActivity activity, AlertDialog alertDialog, HashMap map) {
        this.activity = activity;
        this.alertDialog = alertDialog;
        this.map = map;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        MovieDetailsActivity.dispatchDialogShown(activity, alertDialog, map, dialog);
    }
}
