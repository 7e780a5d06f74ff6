package com.quavarex.appstore.activity;

/** The details screen as the answer of its recommended apps hands it on to {@link AppDetailsLoadCallback}. */
public final class AppDetailsActivity$3 {

    public final AppDetailsActivity this$0;

    public AppDetailsActivity$3(AppDetailsActivity activity) {
        this.this$0 = activity;
    }
}
