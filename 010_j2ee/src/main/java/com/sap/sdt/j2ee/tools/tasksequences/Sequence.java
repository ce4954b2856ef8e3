package com.sap.sdt.j2ee.tools.tasksequences;

import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.cfg.TaskIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a task sequence.<br>
 *
 * @version  $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/tasksequences/Sequence.java#1 $
 */
public class Sequence implements SequenceIF {

  /** the version and configuration information of this file */
  final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/tasksequences/Sequence.java#1 $";

  private static final TracerIF    trc = TracerAdmin.getTracer();

  private String                   name;
  private List                     tasks;
  private LoggerIF                 logger;

  /**
   * Creates a task sequence.
   */
  public Sequence() {
    // The list keeps insertion order, so tasks run in the order they were added. The same task may
    // be added more than once.
    tasks = new ArrayList();
  }

  /**
   * Gets the sequence name.
   * @return The sequence name.
   * @see com.sap.sdt.j2ee.tools.tasksequences.SequenceIF#getName()
   */
  public String getName() {
    return name;
  }  
  
  /**
   * Gets the tasks of this sequence.
   * @return the tasks of this sequence.
   * @see com.sap.sdt.j2ee.tools.tasksequences.SequenceIF#getTasks()
   */
  public TaskIF[] getTasks() {
    // Returns a new array each call. Changing it does not change this sequence.
    return (TaskIF[])tasks.toArray(new TaskIF[0]);
  }

  /**
   * Sets the name of this sequence.
   * @param name the name of this sequence.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Adds a task to this sequence.
   * @param task the task to add.
   */
  public void addTask(TaskIF task) {
    tasks.add(task);
  }
  
  /**
   * Removes the task.
   * @param task the task to remove.
   */
  public void removeTask(TaskIF task) {
    // Removes only the first entry equal to the task. Later duplicates stay.
    tasks.remove(task);
  }

  /**
   * Executes this sequence.
   * @throws OperationException if one of the tasks fails.
   * @see com.sap.sdt.j2ee.tools.tasksequences.SequenceIF#execute()
   */
  public void execute() throws OperationException {
    trc.info(this.getClass(), "Executing task sequence \"{0}\"", getName());
    // Tasks run strictly in order. The first task that throws stops the rest, and the completion
    // message below is not logged.
    for(int i = 0, cnt = tasks.size(); i < cnt; ++i) {
      ((TaskIF)tasks.get(i)).execute();
      }
    // Requires a logger set through setLogger before execute, because it is used here without a
    // null check.
    logger.info(this.getClass(), MsgIdConstants.MSG_TASKSEQ_001, getName());
    }

  public LoggerIF getLogger() {
    return logger;
    }

  public void setLogger(LoggerIF logger) {
    this.logger = logger;
    }
  }
