package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF;

/**
 * State of one task as handed to observers. Only the result getter matching the stored result's
 * type returns a non-null value.
 */
public interface ProgressIF {

  /**
   * Codes returned by getStatus. They must stay distinct, because Progress switches on them.
   */
  public static final int STATUS_RUNNING = 1;
  public static final int STATUS_FINISHED = 2;
  public static final int STATUS_ERROR = 3;

  /**
   * Returns the DownloadResultIF with given Task.
   * 
   * @return the DownloadResultIF with given Task
   */
  public DownloadResultIF getDownloadResult();

  /**
   * Returns the ProductUpdateCheckResultIF with given Task
   * 
   * @return the ProductUpdateCheckResultIF with given Task
   */
  public ProductUpdateCheckResultIF getCheckForUpdatesResult();

  /**
   * Returns the ProductResultIF with given Task..
   * 
   * @return the ProductResultIF with given Task.
   */
  public ProductResultIF getProductResult();

  /**
   * Gets current Task.
   * @return the Task.
   */
  public Task getTask();

  /**
   * Gets progress in %.
   * @return progress.
   */
  public int getProgress();

  /**
   * Gets current Units.
   * @return currentUnits.
   */
  public int getCurrentUnits();

  /**
   * Gets total Units.
   * @return totalUnits.
   */
  public int getTotalUnits();

  /**
   * Gets status of a task.
   * @return status.
   */
  public int getStatus();

  /**
   * The Status Details for the current task.
   * @return statusDetails.
   */
  public String[] getStatusDetails();

  /**
   * Gets the exception, if some thrown.
   * @return exception.
   */
  public Exception getException();

}
