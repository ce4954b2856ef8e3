package com.sap.sdt.j2ee.tools.instpropsmodifier;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * Thrown when instance properties cannot be modified.
 */
public class InstancePropertiesModifierException extends DiagException {

  /**
   * Default constructor
  */ 
  public InstancePropertiesModifierException() {
    super();
  }
  
  /**
   * Constructor using a msgId and parameter
   * @param msgID The msgId which uniquely identities the message to be thrown.
   * @param msgParams Parameters that are placed into the message. They are numbered beginning from 1.
   */
  public InstancePropertiesModifierException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }
  
  /**
   * Constructor which can be created based on another DiagException
   * @param msgID The msgId which uniquely identities the message to be thrown.
   * @param msgParams Parameters that are placed into the message. They are numbered beginning from 1.
   * @param linkedDe the nested, linked diagnosis exception.
   */
  public InstancePropertiesModifierException(String msgID, String[] msgParams, DiagException linkedDe) {
    // Use this constructor when the cause is already a DiagException. Other Throwables go through
    // the wrapping constructor below.
    super(msgID, msgParams, linkedDe);
  }
  
  /**
   * Constructor which takes a Java exception as additional input.
   * @param msgID The msgId which uniquely identities the message to be thrown.
   * @param msgParams Parameters that are placed into the message. They are numbered beginning from 1.
   * @param throwable the linked java exception
   */
  public InstancePropertiesModifierException(String msgID, String[] msgParams, Throwable throwable) {
      // A plain Throwable is wrapped in a JavaException so it can be linked through the same
      // DiagException overload as a diagnosis cause.
      super(msgID, msgParams, new JavaException(throwable));
  }
}
