package com.sap.sdt.tools.proc;

/**
 * This class contains information about an <code>Exception</code>
 * that should be thrown whenever a process could not
 * be created.
 *
 */
public class ProcessInitializationException
       extends OsProcessException
       implements MsgIdConstants
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessInitializationException.java#1 $";

  //----- Construction --------------------------------------------

  public ProcessInitializationException ()
  {
    // Takes no parameters; a null array is passed as the message parameters.
    super("msg.proc.E020", (String[])null);
  }

} // ProcessInitializationException
