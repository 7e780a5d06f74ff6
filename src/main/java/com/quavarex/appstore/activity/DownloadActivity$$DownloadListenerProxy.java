/*
 * Forwards each Aria download-task callback to the matching method of one DownloadActivity.
 * setListener stores that activity as target and has to be called before any callback arrives,
 * since every forward dereferences target. The names differ between the two sides: onTaskX calls
 * taskX, while onPre and onWait keep their names.
 */
package com.quavarex.appstore.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
      private DownloadActivity target;

      @Override
      public void onPre(DownloadTask downloadTask) {
            this.target.onPre(downloadTask);
      }

      @Override
      public void onTaskCancel(DownloadTask downloadTask) {
            this.target.taskCancel(downloadTask);
      }

      @Override
      public void onTaskComplete(DownloadTask downloadTask) {
            this.target.taskComplete(downloadTask);
      }

      @Override
      public void onTaskFail(DownloadTask downloadTask, Exception exc) {
            // The exception Aria passes in is dropped; only the task reaches taskFail, which
            // itself checks the task and its entity for null.
            this.target.taskFail(downloadTask);
      }

      @Override
      public void onTaskResume(DownloadTask downloadTask) {
            this.target.taskResume(downloadTask);
      }

      @Override
      public void onTaskRunning(DownloadTask downloadTask) {
            this.target.taskRunning(downloadTask);
      }

      @Override
      public void onTaskStart(DownloadTask downloadTask) {
            this.target.taskStart(downloadTask);
      }

      @Override
      public void onTaskStop(DownloadTask downloadTask) {
            this.target.taskStop(downloadTask);
      }

      @Override
      public void onWait(DownloadTask downloadTask) {
            this.target.onWait(downloadTask);
      }

      @Override
      public void setListener(Object obj) {
            // The cast is unchecked at compile time, so an object that is not a DownloadActivity
            // fails here with a ClassCastException.
            this.target = (DownloadActivity) obj;
      }
}
