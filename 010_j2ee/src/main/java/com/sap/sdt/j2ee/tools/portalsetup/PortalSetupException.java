package com.sap.sdt.j2ee.tools.portalsetup;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception signalling an error during execution of the portalsetup utility.
 */
public class PortalSetupException extends DiagException {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/PortalSetupException.java#1 $";

  /**
   * Constructor without parameters.
   */
  public PortalSetupException() {
    // Carries no message ID and no parameters.
    super();
  } // PortalSetupException()

  /**
   * Constructor with first parameter corresponding to the key in the resource bundle.
   *
   * @param msgID message identifier
   */
  public PortalSetupException( String msgID ) {
    // The cast picks the (String, String[]) super constructor. A bare null would match both that
    // and the (String, Throwable) one, and the call would not compile.
    super( msgID, (String[])null );
  } // PortalSetupException()

  /**
   * Constructor with parameters corresponding to the message key in the resource bundle and message parameters.
   *
   * @param msgID message identifier
   * @param msgParams message parameters
   */
  public PortalSetupException( String msgID, String[] msgParams ) {
    super( msgID, msgParams );
  } // PortalSetupException()

  /**
   * Constructor with parameters corresponding to the message key in the resource bundle and the original exception.
   *
   * @param msgID message identifier
   * @param cause the original exception
   */
  public PortalSetupException( String msgID, Throwable cause ) {
    // Keeps the cause without any message parameters.
    super( msgID, cause );
  } // PortalSetupException()

  /**
   * Constructor with parameters corresponding to the message key in the resource bundle, message parameters and the original
   * exception.
   *
   * @param msgID message identifier
   * @param msgParams message parameters
   * @param cause the original exception
   */
  public PortalSetupException( String msgID, String[] msgParams, Throwable cause ) {
    super( msgID, msgParams, cause );
  } // PortalSetupException()

} // class PortalSetupException
