package com.sap.sdt.ucp.aserv.exception;

/**
 * This exception class is thrown when two or more phase tag builder components
 * for the new phase type are loaded. <br>
 * package: ucp.aserv.ctrl
 *
 * 同一サービス名が複数のクラスに対して指定された場合
 *
 */
public class DuplicateServiceNameException
  extends AServCtrlException implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/DuplicateServiceNameException.java#1 $";

  /**
   * Constuctor
   *
   * @param serviceName サービス名
   */
  public DuplicateServiceNameException(String serviceName) {
    // The service name is the only parameter. A null name appears as "null".
    super("msg.ucp.aserv.ctrl.E022", new String[] {
      (serviceName == null)?"null":serviceName});
  }

}
