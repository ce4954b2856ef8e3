package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is cancels execution of entire Upgrade Controller.<p>
 * package: ucp.aserv.ctrl
 *
 * 例外を投げることで、コントローラ全体の処理を中断させる
 *
 */
public class ExecutionAbortedException
    extends AServCtrlException implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ExecutionAbortedException.java#1 $";

  /**
   * Constuctor
   *
   * @param pMsgId メッセージのID
   * @param pMsgPara メッセージのパラメータ
   */
  public ExecutionAbortedException(String pMsgId, String[] pMsgPara) {
    // For callers that choose their own message ID and parameters.
    super(pMsgId, pMsgPara);
  }

  /**
   * Constuctor
   *
   * @param serviceName サービス名
   */
  public ExecutionAbortedException(String serviceName) {
    // Both service-name constructors use this message ID. serviceName is not null-guarded here.
    super("msg.ucp.aserv.ctrl.E017", new String[] {serviceName});
  }

  /**
   * Constuctor
   *
   * @param serviceName サービス名
   * @param ex DiagException
   */
  public ExecutionAbortedException(String serviceName, DiagException ex) {
    super("msg.ucp.aserv.ctrl.E017", new String[] {serviceName});
    // The cause is attached with addChild, not passed to the superclass.
    addChild(ex);
  }

}
