package com.sap.sdt.j2ee.tools.deploy;

import com.sap.sdt.util.diag.DiagException;

/**
 * <p>This exception is thrown when some error occurs during determining the status of
 * deployment, e.g. some necessary patterns are missing or deployment returns error.
 */
public class LogMonitorException extends DiagException {

  /**
   * Default constructor.
   */
  public LogMonitorException(){
    super();
  }
  
  /**
   * Adds a message identifier and a list of parameters to generate the message text.
   * 
   * @param msgID message identifier
   * @param msgParams list of parameters (represented by Strings) to generate the message text
   */
  public LogMonitorException(String msgID, String[] msgParams) {
    // The message parameters fill in the text looked up through msgID.
    super(msgID, msgParams);
  }

  /**
   * Adds a message identifier.
   * 
   * @param msgID message identifier
   * @param throwable the cause
   */
  public LogMonitorException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }

  /**
   * Adds a message identifier and a list of parameters to generate the message text.
   * 
   * @param msgID message identifier
   * @param msgParams list of parameters (represented by Strings) to generate the message text
   * @param throwable the cause
   */
  public LogMonitorException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }

  /**
   * Method to chain <code>DiagException</code> objects. This can be used by exception
   * handlers to generate an exception entry and add it as cause to a previously caught
   * exception and than throw the exception
   * 
   * @param msgID The message identifier
   * @param msgParams The array of message parameters
   * @param dex The previously caught exception (last causing exception)
   */
  public LogMonitorException(String msgID, String[] msgParams, DiagException dex) {
    // Overload resolution uses the static type of the third argument. A DiagException picks this
    // constructor, while one held as a Throwable picks the Throwable version.
    super(msgID, msgParams, dex);
  }

  /**
   * Allows to provide a prepared message text directly as an exception parameter.
   * Best used in cases where a message text has to be modified before throwing an
   * exception caused by another <code>DiagException</code>.
   * 
   * @param msgID The message identifier
   * @param msgParams The array of message parameters
   * @param msgText The prepared message text
   */
  public LogMonitorException(String msgID, String[] msgParams, String msgText) {
    // A literal null third argument matches the Throwable, DiagException and String overloads
    // alike. It needs a cast to pick one, and casting to String selects this prepared-text
    // constructor.
    super(msgID, msgParams, msgText);
  }
}
