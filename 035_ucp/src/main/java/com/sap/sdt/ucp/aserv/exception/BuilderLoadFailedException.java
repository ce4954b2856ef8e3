package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is AservController fails loading class instance returned by
 * getClass() static method from MapperBuilder class. <p>
 * package: ucp.aserv.ctrl
 *
 *
 */
public class BuilderLoadFailedException
  extends AServCtrlException implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/BuilderLoadFailedException.java#1 $";

  /**
   * クラスを読み込むときにロードに失敗する場合
   *
   * @param serviceName サービスの名前
   * @param dex DiagException
   */
  public BuilderLoadFailedException(String serviceName, DiagException dex) {
    // A null service name is replaced by the text "null", so the parameter array never holds null.
    super("msg.ucp.aserv.ctrl.E011", new String[] { (serviceName == null)?"null":serviceName });
    addChild(dex);
  }

  /**
   * クラスを読み込むときにロードに失敗する場合
   *
   * @param serviceName サービスの名前
   * @param className クラス名
   * @param dex DiagException
   */
  public BuilderLoadFailedException(
      String serviceName,
      String className,
      DiagException dex) {

    // Parameters are the service name, then the class name. Each is shown as "null" when missing.
    super("msg.ucp.aserv.ctrl.E013", new String[] {
        (serviceName == null)?"null":serviceName,
        (className == null)?"null":className
        });
    addChild(dex);
  }

}
