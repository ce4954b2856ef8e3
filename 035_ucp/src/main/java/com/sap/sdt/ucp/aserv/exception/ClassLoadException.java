package com.sap.sdt.ucp.aserv.exception;

/**
 * This exception class is thrown when a class hosted by AServ(specified by
 * class name String in war/xm) or sub coponents are wrong.<br>
 * the class name is wrong OR
 * the class does not implement the specified interface OR
 * there is a problem(such as a compile error) loading the class<p>
 * package: ucp.aserv.ctrl
 *
 */
public class ClassLoadException extends AServCtrlException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ClassLoadException.java#1 $";

  /**
   * Constuctor
   *
   * @param pMsgId Message id
   * @param pMsgParam Parameter for message replacement
   */
  public ClassLoadException(String pMsgId, String pMsgParam) {
    // Wraps one parameter in an array. A null parameter is kept as a null element.
    super(pMsgId, new String[] {pMsgParam});
  }

  /**
   * Constuctor
   *
   * @param pMsgId Message id
   * @param pMsgParam1 First parameter for message replacement
   * @param pMsgParam2 Second parameter for message replacement
   */
  public ClassLoadException(String pMsgId, String pMsgParam1, String pMsgParam2) {
    // Parameters keep the order given. The template for pMsgId decides which placeholder each
    // fills.
    super(pMsgId, new String[] {pMsgParam1, pMsgParam2});
  }

  /**
   * Constuctor
   *
   * @param pMsgId Message id
   * @param pMsgParams Parameters for message replacement
   */
  public ClassLoadException(String pMsgId, String[] pMsgParams) {
    // For callers that need more than two parameters.
    super(pMsgId, pMsgParams);
  }


}
