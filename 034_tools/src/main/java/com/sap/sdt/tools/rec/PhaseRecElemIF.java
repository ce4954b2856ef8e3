package com.sap.sdt.tools.rec;

import java.util.Date;

/**
 * Record element for phase recorders. <br>
 * A status is assigned to every element, e.g.:
 * <ul>
 *   <li>ok
 *   <li>error
 *   <li>abort
 *   <li>ignored
 * </ul>
 */
public interface PhaseRecElemIF
                  extends BaseRecElemIF
{
  
  /**
   * A phase recorder files each element under its level, clamped to 0..9, so levels outside that
   * range share slot 0 or 9. Starting an element makes it the current one at its level, and
   * stopping clears that level. Suspend, resume and signal on the recorder reach only the current
   * elements. Status values are ordered from init through ignored, so merges and increases never
   * lower a status.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/PhaseRecElemIF.java#1 $";
  
  
  // *** recordable                                            *** //

  /** 
   * Set the <code>PhaseRecordableIF</code> for this element.
   * 
   * @param recordable The recordable object which receives remember-events.
   * @see BaseRecElemIF#remember(java.lang.String, java.lang.String)
   */
  public void setRecordableObj(PhaseRecordableIF recordable);
  
  
  // *** recorder                                              *** //
  
  /** 
   * Set the <code>PhaseRecorderIF</code> for this element.
   * 
   * @param rec The recorder through which remember-events are written.
   * @see BaseRecElemIF#remember(java.lang.String, java.lang.String)
   */
  public void setRecorder(PhaseRecorderIF rec);
 
  /** Return the recordable object of this element. */
  public PhaseRecordableIF getRecordableObj();


  // *** level                                                 *** //
  
  /** Set the level for this RecElem. */
  public void setLevel(int level);
  
  /**
   * Return the level of the RecElem.
   */
  public int getLevel();
  
  
  // *** start, suspend, resume, stop and signal               *** //
  
  /** Start the component with the given id. */
  public void start(int id);
    
   /**
    * Start the component.
    * The no parameter version assigns no id to the recorder.
    */
  public void start();
   
  /** 
   * Suspend the component.
   * In nested hierarchical phases there may occur suspend - resume 
   * blocks.
   */
  public void suspend();
  
  /** 
   * Resume the component.
   * In nested hierarchical phases there may occur suspend - resume 
   * blocks.  
   */
  public void resume();
  
  /** 
   * Signal <code>signalId</code> to the component.
   */
  public void signal(int signalId);

  /** 
   * Stop the component with the given id. 
   */
  public void stop(int id);
  
  
  // *** startDate, stopDate, durations                        *** //
  
  /** Return the start date of this phase. */
  public Date getStartDate();
  
  /** Return the stop date of this phase. */
  public Date getEndDate();
  
  /** @return The total duration of this component elapsed. */ 
  public long getTotalDuration();
  
  /**
   * Return the total time the component was suspended.
   * 
   * @return The total time the component was suspended.
   */
  public long getTotalSuspendTime();


  // *** nrOfRuns and nrFailedRuns                             *** //
  
  /** 
   * Return the number of runs this element was started.
   * 
   * @return The number of runs.
   */
  public int getNrOfRuns();

  /** 
   * Return the number of runs which were not executed successfully.<br>
   * A run, i.e. a start - stop pair, which is successfully executed has
   * an status <code>ok</code> assigned, else <code>error</code>.
   * 
   * @return The number of failed runs.
   */
  public int getNrFailedRuns();
  
   
  // *** set Status                                            *** //  
  
  /** Set the status. */
  public void setToInit();
  
  /** Set the status. */
  public void setToRun();
  
  /** Set the status. */
  public void setToOk();
  
  /** Set the status. */
  public void setToError();
  
  /** Set the status. */
  public void setToAbort();

  /** Set the status. */
  public void setToIgnored();

  
  // *** get Status                                            *** // 
  
  /** Return the status of this recElem. */
  public StatusIF getStatus();

 
  // *** success predicate                                     *** //
  
  /**
   *  @return 
   *      <code>true</code> status is <code>StatusIF.ok</code>, 
   *      otherwise <code>false</code>
   */
  public boolean isOk();


  // *** error predicate                                       *** //
  
  /**
   * @return 
   *      <code>true</code> if status is <code>StatusIF.error</code>, 
   *      otherwise <code>false</code>
   */
  public boolean isError();


  // *** abort predicate                                       *** //
  
  /**
   * @return 
   *      <code>true</code> if status is <code>StatusIF.abort</code>, 
   *      otherwise <code>false</code>
   */
  public boolean isAborted();


  // *** ignored predicate                                     *** //
  
  /**
   * @return 
   *      <code>true</code> if status is <code>StatusIF.ignore</code>, 
   *      otherwise <code>false</code>
   */
  public boolean isIgnored();
      
}
