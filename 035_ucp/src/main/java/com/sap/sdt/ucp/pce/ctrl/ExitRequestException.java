package com.sap.sdt.ucp.pce.ctrl;

/**
 * Declared by askForActionSelection. The no-argument form carries no message id.
 */
public class ExitRequestException extends ExecutionException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExitRequestException.java#1 $";

  /**
   * Create an empty execution exception.
   */
  public ExitRequestException() {
    super();
  }

  /**
   * Create an execution exception with an error message.
   *
   * @param msgID
   * @param msgParams
   */
  public ExitRequestException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

}
