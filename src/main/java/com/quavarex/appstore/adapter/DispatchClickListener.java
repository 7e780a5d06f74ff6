/*
 * Routes a view click to one of three static handlers picked by kind. Each handler gets the
 * target, extra and data captured at construction, cast to the types it takes, plus the clicked
 * view.
 */
package com.quavarex.appstore.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavarex.appstore.databinding.DialogSheetEditBinding;
import com.quavarex.appstore.movie.activity.MovieDetailsActivity;
import com.quavarex.appstore.music.activity.MusicActivity;

import java.util.HashMap;

/**
 * Click listener that forwards to one of several handlers, chosen by {@code kind}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object data;

    public DispatchClickListener(Object target, Object extra, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 goes to DownloadAdapter with a dialog and an entity, 1 goes to
        // MovieDetailsActivity with a dialog and a map, and any other value goes to MusicActivity
        // with a binding and a bottom sheet. A wrong pairing throws ClassCastException on click.
        switch (kind) {
            case 0: DownloadAdapter.confirmDeleteWithFile((DownloadAdapter) target, (AlertDialog) extra, (AbsEntity) data, v); break;
            case 1: MovieDetailsActivity.onDialogClick((MovieDetailsActivity) target, (AlertDialog) extra, (HashMap) data, v); break;
            default: MusicActivity.onEditSheetClick((MusicActivity) target, (DialogSheetEditBinding) extra, (BottomSheetDialog) data, v); break;
        }
    }
}
