package com.sap.sdt.tools.proc;

/**
 * This class contains information about an <code>Exception</code>
 * that should be thrown when a process could not be started.
 *
 */
public class ProcessStartFailedException
       extends OsProcessException
       implements MsgIdConstants
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessStartFailedException.java#1 $";

  //----- Construction --------------------------------------------

  public ProcessStartFailedException ( String name)
  {
    // The name is the only parameter, wrapped in a one-element array even when null.
    super("msg.proc.E013", new String[]{name});
  }

} // ProcessStartFailedException
