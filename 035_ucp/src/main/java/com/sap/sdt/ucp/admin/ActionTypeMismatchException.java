package com.sap.sdt.ucp.admin;

/**
 * thrown when an action element has an unexpected type.
 * <p>
 */
public class ActionTypeMismatchException extends AdminException {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ActionTypeMismatchException.java#1 $";

  /**
   * The parameter order name, type, expected type fills the placeholders of message
   * msg.admin.E009.
   */
  public ActionTypeMismatchException( String name, String type, String expectedType ) {
    String[] msgParams = new String[] { 
      name, 
      type, 
      expectedType 
    };
    setDiagMessage( "msg.admin.E009", msgParams );
  }
  // ActionTypeMismatchException

}
// ActionTypeMismatchException
