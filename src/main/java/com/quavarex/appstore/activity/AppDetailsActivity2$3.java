package com.quavarex.appstore.activity;

/** The details screen as the answer of its recommended apps hands it on: to the step that lists them and to their clicks. */
public final class AppDetailsActivity2$3 {

    public final AppDetailsActivity2 this$0;

    public AppDetailsActivity2$3(AppDetailsActivity2 activity) {
        this.this$0 = activity;
    }
}
