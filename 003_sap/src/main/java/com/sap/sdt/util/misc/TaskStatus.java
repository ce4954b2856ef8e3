package com.sap.sdt.util.misc;

/**
 * TaskStatus - The TaskStatus class shows the current state of a Task.
 * <br>Supported states are <code>isInit, isRun, isOk, isError, isAbort</code>. 
 */
public class TaskStatus {
  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/TaskStatus.java#3 $";

  /** represents UNKNOWN state */
  protected static final int UNKNOWN        = -1;
  /** represents INITIAL state */
  protected static final int INITIAL        = 0;
  /** represents RUNNING state */
  protected static final int RUNNING        = 1;
  /** represents FINISHED_OK state */
  protected static final int FINISHED_OK    = 2;
  /** represents FINISHED_ERR state */
  protected static final int FINISHED_ERR   = 3;
  /** represents ABORT state */
  protected static final int ABORTED        = 4;

  /** marks the last valid enum constant to check for proper range */
  protected static final int LAST           = UNKNOWN;

  
  /** Sets status variable to <code>INITIAL</code> */
  public void setToInit() {
    // set* methods overwrite unconditionally and may lower the status; increase* and mergeWorse
    // only raise it.
    this.status = INITIAL;
  }

  /** Sets status variable to <code>RUNNING</code> */
  public void setToRun() {
    this.status = RUNNING;
  }
  
  /** Sets status variable to <code>FINISHED_OK</code> */
  public void setToOk() {
    this.status = FINISHED_OK;
  }

  /** Sets status variable to <code>FINISHED_ERR</code> */
  public void setToError() {
    this.status = FINISHED_ERR;
  }
  
  
  /** Sets status variable to <code>ABORTED</code> */
  public void setToAbort() {
    this.status = ABORTED;
  }

  /** Only sets status variable to <code>FINISHED_OK</code> if current status is worse. */
  public void increaseToOK() {
    // Numeric order is severity: UNKNOWN -1 < INITIAL < RUNNING < FINISHED_OK < FINISHED_ERR <
    // ABORTED 4. New constants must keep this order. Here RUNNING (1) rises to FINISHED_OK (2),
    // while FINISHED_ERR stays.
    if (this.status < FINISHED_OK) {
      this.status = FINISHED_OK;
    }
  }

  /** Only sets status variable to <code>FINISHED_ERR</code> if current status is worse. */
  public void increaseToErr() {
    if (this.status < FINISHED_ERR) {
      this.status = FINISHED_ERR;
    }
  }

  /** Only sets status variable to <code>ABORTED</code> if current status is worse. */
  public void increaseToAbort() {
    // ABORTED is the highest value, so this is a no-op only when already aborted.
    if (this.status < ABORTED) {
      this.status = ABORTED;
    }
  }

  /** Only sets status variable if status of other is worse. */
  public void mergeWorse(TaskStatus other) {
    // Keeps the higher value, e.g. FINISHED_OK with other FINISHED_ERR becomes FINISHED_ERR; an
    // UNKNOWN other never changes this one.
    if (other.getStatus() > this.getStatus()) {
      this.status = other.getStatus();
    }
  }

  /** Returns <code>true</code> if current status is <code>INITIAL</code> */
  public boolean isInit() {
    return status == INITIAL;
  }

  /** Returns <code>true</code> if current status is <code>RUNNING</code> */
  public boolean isRun() {
    return status == RUNNING;
  }
  
  /** Returns <code>true</code> if current status is <code>FINISHED_OK</code> */
  public boolean isOk() {
    return status == FINISHED_OK;
  }
  
  /** Returns <code>true</code> if current status is <code>FINISHED_ERR</code> */
  public boolean isError() {
    return status == FINISHED_ERR;
  }
  
  /** Returns <code>true</code> if current status is <code>ABORTED</code> */
  public boolean isAbort() {
    return status == ABORTED;
  }
  
  /** Creates a new instance with status <code>UNKNOWN</code>. */
  public TaskStatus() {
    // Starts at UNKNOWN, not INITIAL, so isInit is false until setToInit is called.
    status = UNKNOWN;
  }

  /** Creates a new instance with status copied from other. */
  public TaskStatus(TaskStatus other) {
    this.status = other.getStatus();
  }

  /** Returns the status identifier */
  int getStatus() {
    return status;
  }
  

  /** Internal identifier for status variable */
  private int status = UNKNOWN; 
}
