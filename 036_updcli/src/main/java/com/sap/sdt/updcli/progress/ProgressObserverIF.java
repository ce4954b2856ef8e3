package com.sap.sdt.updcli.progress;

/**
 * Callback from the update client framework, triggered when a background task reports progress.
 */
public interface ProgressObserverIF {

  /**
   * Notification of progress. This method is triggered from update client framework if the progress of a
   * background task/thread changes.
   * 
   * @param progress the current progress.
   */
  public void progressChanged(ProgressIF progress);

}
