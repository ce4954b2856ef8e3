package com.sap.sdt.ucp.admin;

/**
 * thrown when an action element has an unexpected status.
 * <p>
 */
public class ActionStatusMismatchException extends AdminException {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ActionStatusMismatchException.java#1 $";

  /**
   * The parameter order name, status, expected status fills the placeholders of message
   * msg.admin.E010.
   */
  public ActionStatusMismatchException( String name, String status, String expectedStatus ) {
    String[] msgParams = new String[] { 
      name, 
      status, 
      expectedStatus 
    };
    setDiagMessage( "msg.admin.E010", msgParams );
  }
  // ActionStatusMismatchException

}
// ActionStatusMismatchException
