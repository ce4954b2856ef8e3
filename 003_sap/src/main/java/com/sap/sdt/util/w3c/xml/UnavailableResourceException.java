/*
 * Signals a missing resource through DiagException with a message ID and parameters; XMLUtil
 * throws it for an absent file.
 */
package com.sap.sdt.util.w3c.xml;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown if a resource is unavailable.
 */
public class UnavailableResourceException extends DiagException {

  public UnavailableResourceException( String msgID, String[] msgParams ) {
    super( msgID, msgParams );
  } // UnavailableResourceException

} // UnavailableResourceException
