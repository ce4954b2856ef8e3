package com.sap.sdt.tools.proc;

/**
 * This class contains information about an <code>Exception</code>
 * that should be thrown when a process check fails.
 *
 */
public class ProcessCheckFailedException
       extends OsProcessException
       implements MsgIdConstants
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessCheckFailedException.java#1 $";
  

  //----- Construction --------------------------------------------

  public ProcessCheckFailedException ( String name)
  {
    // The name is the only parameter; a null name still goes in a one-element array, not a null
    // array.
    super("msg.proc.E017", new String[]{name});
  }

} // ProcessCheckFailedException
