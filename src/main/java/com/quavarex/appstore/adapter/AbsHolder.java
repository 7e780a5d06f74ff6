package com.quavarex.appstore.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of an {@link AbsRVAdapter}. */
public class AbsHolder extends RecyclerView.ViewHolder {

    public AbsHolder(View itemView) {
        super(itemView);
    }
}
