/*
 * Forwards Aria download events to an AppDetailsActivity: setListener stores the activity, then
 * running and completed tasks go to its running and taskComplete methods.
 */
package com.quavarex.appstore.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AppDetailsActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    private AppDetailsActivity activity;

    @Override
    public void onTaskComplete(DownloadTask task) {
        this.activity.taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        this.activity.running(task);
    }

    @Override
    public void setListener(Object obj) {
        this.activity = (AppDetailsActivity) obj;
    }
}
