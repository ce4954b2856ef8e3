package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception indicating an issue with j2ee configuration operation
 * 
 */
public class J2EEConfigurationOperationException extends DiagException {
  
  /**
   * String containing RCS ID.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/J2EEConfigurationOperationException.java#1 $";
    
  /**
   * A fixed serial version keeps serialized instances readable while the class keeps this value.
   */
  public static final long serialVersionUID = 109032006L;
  
  /**
   * Create up new minimal <code>J2EEConfigurationOperationException</code>.
   */  
  public J2EEConfigurationOperationException() {
    super();
  }
  
  /**
   * Create up new <code>J2EEConfigurationOperationException</code>.
   * @param msgID     id of the message bundle key to translate
   * @param msgParams translation parameters
   */
  public J2EEConfigurationOperationException(String msgID, String[] msgParams) {
    // msgID is a message bundle key and msgParams fill its placeholders. Both go unchanged to
    // DiagException.
    super(msgID, msgParams);
  }

  /**
   * Create up new <code>J2EEConfigurationOperationException</code> with message and nested throwable.
   * @param msgID     id of the message bundle key to translate
   * @param msgParams translation parameters
   * @param throwable nested throwable
   */
  public J2EEConfigurationOperationException(String msgID, String[] msgParams, Throwable throwable) {
    // The nested throwable is kept as cause, so the underlying Config Utilities or lookup failure
    // stays visible.
    super(msgID, msgParams, throwable);
  }  
}
