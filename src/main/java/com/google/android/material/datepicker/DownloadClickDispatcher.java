/*
 * Sends a click to one of three handlers picked by kind, casting target to the type that handler
 * needs; any other kind ignores the click. The short-video case starts a download itself and then
 * offers a follow-up action in a snackbar.
 */
package com.google.android.material.datepicker;

import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.activity.tools.BuyerWeifareActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoFormResult;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog.StorageUtils;
import keys.MusicKeys;
import com.quavarex.appstore.fragment.ToolFragment;

/** A click listener whose kind picks the screen's handler that the click goes to. */
public final class DownloadClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 4, 8 or 11.
     */
    public final int kind;

    /**
     * Must have the type its kind's branch casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public DownloadClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                BuyerWeifareActivity.onShareClick((BuyerWeifareActivity) target, view);
                return;
            case 8: {
                // ShortVideoFormResult's download button (short videos)
                ShortVideoFormResult callback = (ShortVideoFormResult) target;
                ShortVideoActivity activity = callback.activity;
                // Queues the video with Aria, skipping its permission and occupied-path checks and
                // keeping the cover in the extend field. The file path joins the external storage
                // root, the app name and the current time formatted by a decoded pattern.
                Aria.download(activity.context).load(ShortVideoActivity.getVideo(activity)).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoActivity.getCover(activity)).setFilePath(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + activity.getString(R.string.app_name) + MusicKeys.decode("", "") + new SimpleDateFormat(MusicKeys.decode("", "")).format(new Date()) + MusicKeys.decode("", "")).create();
                Snackbar.make(activity.binding.getRoot(), MusicKeys.decode("", ""), Snackbar.LENGTH_LONG).setAction(MusicKeys.decode("", ""), new ClickHandler(12, callback)).show();
                return;
            }
            case 11:
                ToolFragment.dispatchDownload((ToolFragment) target, view);
                return;
        }
    }
}
