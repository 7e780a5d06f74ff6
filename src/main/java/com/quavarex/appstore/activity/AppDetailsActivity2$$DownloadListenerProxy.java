/*
 * Forwards Aria's normal-task download callbacks to an AppDetailsActivity2. setListener stores the
 * target, then completion and progress events call its taskComplete and running methods.
 */
package com.quavarex.appstore.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AppDetailsActivity2$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private AppDetailsActivity2 activity;

  public void setListener(Object obj) {
    this.activity = (AppDetailsActivity2) obj;
  }

  public void onTaskComplete(DownloadTask task) {
    this.activity.taskComplete(task);
  }

  public void onTaskRunning(DownloadTask task) {
    this.activity.running(task);
  }
}
