package com.sap.sdt.j2ee.tools.deploy;

import com.sap.sdt.util.diag.DiagException;

/**
 * <p>Signals any deployment error during deploy and undeploy.
 */
public class DeploymentException extends DiagException {

  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploy/DeploymentException.java#1 $";

  /**
   * Default constructor
   */
  public DeploymentException(){
    super();
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[])
   */
  public DeploymentException(String msgID) {
    // The cast selects the (String, String[]) super constructor. A bare null would be ambiguous
    // with (String, Throwable) and would not compile.
    super(msgID, (String[]) null);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[])
   */
  public DeploymentException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.Throwable)
   */
  public DeploymentException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[], java.lang.Throwable)
   */
  public DeploymentException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }
}
