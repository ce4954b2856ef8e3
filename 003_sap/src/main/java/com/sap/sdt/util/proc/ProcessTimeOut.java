package com.sap.sdt.util.proc;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ProcessTimeOut is a helper-class to make sure that a process is killed once
 * the time to finish itself is exceeded.
 * 
 *
 */
public class ProcessTimeOut extends TimerTask
{
  /**
   * the process to kill
   */
  private final Process process;
  private final long    timeOut;  
  
  /**
   * 
   * @param p the sub Process
   * @param millis The time in milliseconds to get ready
   */
  public ProcessTimeOut(Process p, long millis)
  {
	  this.process = p;
      timeOut = millis;
  }
  
  /**
   * creates a new Timer and gives the task to him
   */
  public void start()
  {
	  // A daemon timer, so a pending timeout never keeps the JVM alive; every start creates its
	  // own timer thread.
	  Timer t = new Timer(true); // set as daemon
	  
	  t.schedule(this, timeOut);
  }

  
 /**
  * runs the timedTask - don't call run to start;use start() instead
  *
  */
  public void run()
  {
	try
	{
		// The process may already have finished, so ProcessNotRunningException is expected here
		// and ignored.
		process.kill();
	} catch (ProcessNotRunningException pnrE)
	{
	}
  }      
}
