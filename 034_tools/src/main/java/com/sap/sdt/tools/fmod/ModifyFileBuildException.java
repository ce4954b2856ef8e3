package com.sap.sdt.tools.fmod;

import com.sap.sdt.tools.cfg.BuildException;

/**************************************************************************
 * Exception thrown when modify file build fails.
 *   
 */
public class ModifyFileBuildException extends BuildException
{
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/ModifyFileBuildException.java#1 $";
  
  
  /***************************************************************************
   * Constructor.
   * @param msgID The message ID of the exception message.
   * @param msgParams A String array of parameters used to either complete a 
   *                  parametrized message or to describe a causing exception.
   * @param throwable The exception causing this exception. Can be null.  
   **************************************************************************/
  public ModifyFileBuildException(String msgID, String[] msgParams, Throwable throwable)
  {
    // In this package this is raised by initValueModifier when the value modifier rejects a
    // command. Failures while running the operation use ModifyFileOperationException instead.
    super(msgID, msgParams, throwable);
  }
} // public class ModifyFileBuildException
