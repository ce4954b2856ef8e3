/*
 * Reports security store failures, with MSEC0002 by default or MSEC0003 naming a security id.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown on security store errors.
 */

public class SDTSecStoreException extends SecurityException

{
  SDTSecStoreException()
  {
  	setDiagMessage(MSEC0002);
  }
  
  SDTSecStoreException(String sid, DiagException e)
  {
  	setDiagMessage(MSEC0003,sid);
  	// Keeps the cause attached.
  	addChild(e);
  }
  
}
