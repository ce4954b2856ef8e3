package com.sap.sdt.tools.proc;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.misc.TimeDiff;
import com.sap.sdt.util.misc.TimeStamp;

/**
 * This interface describes an executable and the
 * runplatform-specific implementation to run it.
 *
 */
public interface ProcessIF
       extends LoggingEnabledIF
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessIF.java#1 $";

  public int getProcID ();
  public String getProcIDStr ();
  public String getProcId3DStr ();
  public String getProcName ();
  public int getState ();
  public String getStateStr ();

  /**
   * The equivalence relation on processes expressed by this <code>equals</code> method is the "same process" relation.
   * <p>
   * @param other : The other process the current process is supposed to be compared with.
   * @return true
   *   iff this process is equivalent to the other one.
   */
  public boolean equals ( ProcessIF other );
  
  /**
   * Compares this process with another one.
   *
   * @param other : The other process the current process is supposed to be compared with.
   * @return 0
   *   iff this process represents the same process as the other one
   */
  public int compareTo ( ProcessIF other );

  /**
   * Declared next to equals(ProcessIF) so that implementations give equal processes the same hash
   * code.
   */
  public int hashCode ();
  
  public int getType ();
  public String getTypeStr ();
  public TimeStamp getStartTime ();
  public TimeStamp getStopTime ();
  public TimeDiff getDuration ();

  /**
   * run declares start, interruption and check failures; launch declares only start failure, and
   * waitFor only the other two.
   */
  public void run ()
  throws ProcessStartFailedException, ProcessInterruptedException, ProcessCheckFailedException;

  public void launch ()
  throws ProcessStartFailedException;

  /**
   * Declares no checked exception.
   */
  public void kill ();

  public void waitFor ()
  throws ProcessInterruptedException, ProcessCheckFailedException;

} // ProcessIF
