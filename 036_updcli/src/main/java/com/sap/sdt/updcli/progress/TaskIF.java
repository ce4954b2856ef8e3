package com.sap.sdt.updcli.progress;

/**
 * Implemented by objects tied to one Task constant, such as task results.
 */
public interface TaskIF {

  /**
   * Returns one of the {@link Task} constants
   * 
   * @return the task.
   */
  public Task getTask();

}
