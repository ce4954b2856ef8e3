/*
 * Reports a failed DTD validation from StackXMLValidator as a DiagException that carries a message
 * ID, parameters and a cause.
 */
package com.sap.sdt.util.w3c.xml;

import com.sap.sdt.util.diag.DiagException;

/**
 * Trace an exception which occurs during XML validation.
 */
public class ValidationFailedException extends DiagException {

  /* ---------------------------------------------------------------------
                         constructor methods
     -------------------------------------------------------------------- */

  /**
   * creates an execption within this class
   * @param msgID diagnosis message ID
   * @param msgParams message parameters
   * @param cause exception which caused this exception
   */
  public ValidationFailedException( String msgID, String[] msgParams, Throwable cause ) 
  {
      // The cause is the parser exception, so its stack trace stays behind the diagnosis message.
      super( msgID, msgParams, cause );
  }

} // ValidationFailedException
