package com.quavarex.appstore.activity;

/** The details screen as the answer of its detail page hands it on: to the task that fills it and to its error step. */
public final class AppDetailsActivity$4 {

    public final AppDetailsActivity this$0;

    public AppDetailsActivity$4(AppDetailsActivity activity) {
        this.this$0 = activity;
    }
}
