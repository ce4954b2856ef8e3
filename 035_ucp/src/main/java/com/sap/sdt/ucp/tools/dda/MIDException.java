package com.sap.sdt.ucp.tools.dda;

/**
 * this exception derives from RomExtractorException class it is 
 * thrown when unpredicted errors occurs while reading/writing 
 * information from MID
 *
 */
public class MIDException extends RomExtractorException {

  /**
   * empty constructor
   *
   */
  public MIDException() {
  }

  /**
   * creates an exception with a message id and its parameters
   * 
   * @param msgID the message id of this exception
   * @param msgParams the parameters to go along with this message 
   *
   */
  public MIDException(String msgID, String[] msgParams) {
    // Callers without parameters pass an empty array rather than null.
    super(msgID, msgParams);
  }

  /**
   * creates an exception with a message id and its cause
   * 
   * @param msgID the message id of this exception
   * @param throwable the cause of this exception
   */
  public MIDException(String msgID, Throwable throwable) {
    // Used to wrap XML and connection failures; the cause is kept.
    super(msgID, throwable);
  }

  /**
   * creates an exception with a message id, its parameters and its cause
   * 
   * @param msgID the message id of this exception
   * @param msgParams the parameters to go along with this message
   * @param throwable the cause of this exception
   */
  public MIDException(String msgID, String[] msgParams, Throwable throwable) {
    // Same as above, with message parameters added.
    super(msgID, msgParams, throwable);
  }

}
