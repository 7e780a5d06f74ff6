package com.quavarex.appstore.activity;

/** The details screen as the answer of its recommended apps hands it on to {@link AppDetailsLoadCallback}. */
public final class SiftAppsHost {

    public final AppDetailsActivity activity;

    public SiftAppsHost(AppDetailsActivity activity) {
        this.activity = activity;
    }
}
