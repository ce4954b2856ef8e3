/*
 * Defines a DiagException subtype for XML parse errors that carries a diagnosis message ID and its
 * parameters, with or without the causing throwable.
 */
package com.sap.sdt.util.w3c.xml;

import com.sap.sdt.util.diag.DiagException;

/**
* exception to be thrown if an error occurs during parsing of XML.
*/
public class InvalidXMLDataException extends DiagException
{
  /* ---------------------------------------------------------------------
                      constructor methods
     -------------------------------------------------------------------- */

  /**
   * creates an execption within this class
   * @param msgID diagnosis message ID
   * @param msgParams message parameters
   * @param throwable exception which caused this exception
   */
  public InvalidXMLDataException ( String msgID, String[] msgParams, Throwable throwable ) {
    // Keeps the original throwable as the cause, so the underlying parser failure stays in the
    // stack trace.
    super( msgID, msgParams, throwable );
  } // InvalidXMLDataException

  
  /**
   * creates an execption within this class
   * @param msgID diagnosis message ID
   * @param msgParams message parameters
   */
  public InvalidXMLDataException ( String msgID, String[] msgParams ) {
    // For errors that have no underlying exception.
    super( msgID, msgParams );
  } // InvalidXMLDataException

} // InvalidXMLDataException
