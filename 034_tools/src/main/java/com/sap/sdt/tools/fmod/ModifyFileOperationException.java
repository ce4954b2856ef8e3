package com.sap.sdt.tools.fmod;

import com.sap.sdt.tools.cfg.OperationException;

/**************************************************************************
 * Exception thrown when modify file operation fails.
 *   
 */
public class ModifyFileOperationException extends OperationException
{
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/ModifyFileOperationException.java#1 $";
  
  
  /***************************************************************************
   * Constructor.
   * @param msgID The message ID of the exception message.
   * @param msgParams A String array of parameters used to either complete a 
   *                  parametrized message or to describe a causing exception.
   * @param throwable The exception causing this exception. Can be null.  
   **************************************************************************/
  public ModifyFileOperationException(String msgID, String[] msgParams, 
                                      Throwable throwable)
  {
    // Raised by execute when backing up the file or converting its properties fails. Problems
    // while building the operation use ModifyFileBuildException instead.
    super(msgID, msgParams, throwable);
  }
} // public class ModifyFileOperationException
