package com.sap.sdt.updcli.progress;

/**
 * Defines the current Task in the process.
 */
public class Task {

  /**
   * Shared instances, compared by reference because equals is not overridden. For example,
   * DownloadResult.getTask returns DOWNLOAD.
   */
  public static Task PRODUCT = new Task("PRODUCT", true);
  public static Task DOWNLOAD = new Task("DOWNLOAD", false);
  public static Task DEPLOY = new Task("DEPLOY", false);
  public static Task CHECK_FOR_UPDATES = new Task("CHECK_FOR_UPDATES", true);

  private final String name;
  private final boolean isIndeterminateProgress;

  /**
   * Protected, so subclasses can define further tasks.
   */
  protected Task(String name, boolean isIndeterminateProgress) {
    this.name = name;
    this.isIndeterminateProgress = isIndeterminateProgress;
  }

  /**
   * Returns true if the current status of the task shall be determined by the UI. False otherwise.
   * 
   * @return flag whether the current status of the task shall be determined by the UI.
   */
  public boolean isIndeterminateProgress() {
    return isIndeterminateProgress;
  }

  /**
   * Returns the name of this Task.
   * @return task name.
   */
  public String getName() {
    return name;
  }

  public String toString() {
    // e.g. DOWNLOAD prints "TASK_DOWNLOAD", while getName returns plain "DOWNLOAD".
    return "TASK_" + name;
  }
}
