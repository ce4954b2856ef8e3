package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

/**
 * NoSuchEnumeratedElementException - The exception that is thrown when an 
 * enumerated element is not found.
 */
public class NoSuchEnumeratedElementException extends DiagException {

  /**
   * Create the exception.
   * @param elemName the name of the enumerated element.
   * @see com.sap.sdt.util.misc.MsgIdConstants MessageId file 
   */
  public NoSuchEnumeratedElementException(String elemName){
    // The literal equals MsgIdConstants.MUTIL0004; the element name is the message's only
    // argument.
    super("msg.misc.0004",new String[] {elemName});
  }

}
