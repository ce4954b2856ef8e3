package com.sap.sdt.j2ee.tools.tasksequences;

import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.cfg.TaskIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Represents a task sequence.<br>
 */
public interface SequenceIF extends LoggingEnabledIF {

  /**
   * Gets the sequence name.
   * @return The sequence name.
   */
  String getName();
  
  /**
   * Gets the tasks of this sequence.
   * @return the tasks of this sequence.
   */
  TaskIF[] getTasks();
  
  /**
   * Executes this sequence.
   * @throws OperationException if one of the tasks fails.
   */
  void execute() throws OperationException;
  }
