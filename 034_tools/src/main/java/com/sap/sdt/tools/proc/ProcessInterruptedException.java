package com.sap.sdt.tools.proc;

/**
 * This class contains information about an <code>Exception</code>
 * that should be thrown when a process is interrupted
 * during execution.
 *
 */
public class ProcessInterruptedException
       extends OsProcessException
       implements MsgIdConstants
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessInterruptedException.java#1 $";

  //----- Construction --------------------------------------------

  public ProcessInterruptedException ( String name)
  {
    // The name is the only parameter, wrapped in a one-element array even when null.
    super("msg.proc.E014", new String[]{name});
  }

} // ProcessInterruptedException
