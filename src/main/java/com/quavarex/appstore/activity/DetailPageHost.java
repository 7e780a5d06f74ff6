package com.quavarex.appstore.activity;

/** The details screen as the answer of its detail page hands it on: to the task that fills it and to its error step. */
public final class DetailPageHost {

    public final AppDetailsActivity activity;

    public DetailPageHost(AppDetailsActivity activity) {
        this.activity = activity;
    }
}
