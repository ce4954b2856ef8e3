/*
 * Mutable progress record for one task, filled through setters and read through ProgressIF. It
 * stores unit counts, a status code, optional status details, an exception and a task result.
 * getProgress derives a percentage from the units unless one was set explicitly. The three typed
 * result getters each return the stored task result only when it has the matching type.
 */
package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF;

/**
 * Progress represents a current Progress of a Task.
 * 
 */
public class Progress implements ProgressIF {

  private int currentUnits = 0;

  private int totalUnits = 0;

  private int status;

  private Task task;

  private TaskResultIF taskResult;

  /**
   * A value of -1 marks that no explicit percentage was set, so getProgress computes one from the
   * unit counts.
   */
  private int progress = -1;

  private String[] statusDetails;

  private Exception exception;

  public Progress(Task task) {
    this.task = task;
  }

  public void setCurrentUnits(int currentUnits) {
    this.currentUnits = currentUnits;
  }

  public void setException(Exception exception) {
    this.exception = exception;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setStatusDetails(String[] statusDetails) {
    this.statusDetails = statusDetails;
  }

  public void setTotalUnits(int totalUnits) {
    this.totalUnits = totalUnits;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setTaskResult(TaskResultIF taskResult) {
    this.taskResult = taskResult;
  }

  public int getCurrentUnits() {
    return currentUnits;
  }

  public int getTotalUnits() {
    return totalUnits;
  }

  public int getStatus() {
    return status;
  }

  public int getProgress() {
    if (progress == -1) {
      // Guards against dividing by zero before any total is known, reporting 0 percent.
      if (totalUnits == 0) {
        return 0;
      }
      // For example, 1 of 3 units gives 33.33, rounded to 33, and 2 of 3 gives 66.67, rounded to
      // 67. Values above 100 come out if the current units exceed the total.
      float a = (((float) currentUnits) / ((float) totalUnits)) * 100;
      return Math.round(a);
    } else {
      return progress;
    }
  }

  public Task getTask() {
    return task;
  }

  public ProductResultIF getProductResult() {
    // Returns null when no result is set or when the result belongs to another task type.
    if (taskResult instanceof ProductResultIF) {
      return (ProductResultIF) taskResult;
    }
    return null;
  }

  public DownloadResultIF getDownloadResult() {
    if (taskResult instanceof DownloadResultIF) {
      return (DownloadResultIF) taskResult;
    }
    return null;

  }

  public ProductUpdateCheckResultIF getCheckForUpdatesResult() {
    if (taskResult instanceof ProductUpdateCheckResultIF) {
      return (ProductUpdateCheckResultIF) taskResult;
    }
    return null;
  }

  public String[] getStatusDetails() {
    return statusDetails;
  }

  public Exception getException() {
    return exception;
  }

  private String getStatus(int status) {
    // Maps the ProgressIF status codes to labels for toString; the field's initial value 0 shows
    // as UNKNOWN.
    switch (status) {
    case ProgressIF.STATUS_RUNNING:
      return "RUNNING";
    case ProgressIF.STATUS_FINISHED:
      return "FINISHED";
    case ProgressIF.STATUS_ERROR:
      return "ERROR";
    default:
      return "UNKNOWN";
    }
  }

  public String toString() {
    String s = "Progress of " + task + "\r\n" + "------------------------------------\r\n" + "Status         : "
        + getStatus(status) + "\r\n" + "Total Units    : " + totalUnits + "\r\n" + "Current Units  : "
        + currentUnits + "\r\n" + "Progress       : " + getProgress() + "\r\n" + "Status Details : " + "\r\n";

    if (statusDetails != null) {
      for (int i = 0; i < statusDetails.length; i++) {
        s += "   " + statusDetails[i] + "\r\n";
      }
    }

    s += "Exception      : " + exception + "\r\n";

    s += "TaskResult     : " + taskResult + "\r\n";

    return s;
  }
}
