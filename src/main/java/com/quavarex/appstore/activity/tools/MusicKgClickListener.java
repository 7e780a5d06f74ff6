/*
 * One click listener serves three unrelated actions, picked by the mode given at construction; the
 * two untyped fields carry that mode's arguments and are cast on every click. Mode 0 toggles a
 * MediaPlayer between playing and paused and keeps the activity's progress updates and play icon
 * in step. Mode 1 copies a parsed video's URL to the clipboard and shows a toast. Any other mode
 * hands the click to MusicActivity's sheet handler.
 */
package com.quavarex.appstore.activity.tools;

import app.dialog.DialogUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.ddfxk1.R;

import videoparse.VideoInfo;
import keys.MusicKeys;

public final class MusicKgClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (mode == 0) {
            MusicKgSongPlayer songPlayer = (MusicKgSongPlayer) first;
            MediaPlayer mPlayer = (MediaPlayer) second;
            // Pausing removes the progress runnable from the activity's handler so progress stops
            // moving; starting posts it again. The icon is set to the action the next click will
            // perform.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                MusicKgActivity.getHandler(songPlayer.activity).removeCallbacks(MusicKgActivity.getProgressRunnable(songPlayer.activity));
                songPlayer.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            } else {
                mPlayer.start();
                MusicKgActivity.getHandler(songPlayer.activity).post(MusicKgActivity.getProgressRunnable(songPlayer.activity));
                songPlayer.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
            }
        } else if (mode == 1) {
            final VideoParseResult result = (VideoParseResult) first;
            final VideoInfo item = (VideoInfo) second;
            // Any exception while copying is only printed; if it is thrown before the toast, no
            // toast appears.
            try {
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(MusicKeys.decode("", ""));
                DialogUtils.setPrimaryClip(clipboard, ClipData.newPlainText(MusicKeys.decode("", ""), item.getUrl()));
                Toast.makeText(result.activity.context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MusicActivity.handleSheetClick((MusicActivity) first, (BottomSheetDialog) second, view);
        }
    }

    public final int mode;
    /**
     * Mode 0 expects a MusicKgSongPlayer, mode 1 a VideoParseResult, any other mode a
     * MusicActivity.
     */
    public final Object first;
    /**
     * Mode 0 expects a MediaPlayer, mode 1 a VideoInfo, any other mode a BottomSheetDialog.
     */
    public final Object second;

    public MusicKgClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
