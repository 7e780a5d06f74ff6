package com.quavarex.appstore.activity;

/** The details screen as the answer of its recommended apps hands it on: to the step that lists them and to their clicks. */
public final class CategoryAppsHost {

    public final AppDetailsActivity2 activity;

    public CategoryAppsHost(AppDetailsActivity2 activity) {
        this.activity = activity;
    }
}
