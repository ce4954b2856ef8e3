package com.sap.sdt.ucp.admin;

import com.sap.sdt.util.diag.DiagException;

/**
 * Super class of all exceptions thrown in the admin package.
 */
public abstract class AdminException extends DiagException implements MsgIdConstants {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/AdminException.java#1 $";

  /**
   * Leaves the message unset so that subclasses can supply it later through setDiagMessage.
   */
  public AdminException() {

  }
  // AdminException

  public AdminException( String msgID, String[] msgParams ) {
    super( msgID, msgParams );
  }
  // AdminException

}
// AdminException
