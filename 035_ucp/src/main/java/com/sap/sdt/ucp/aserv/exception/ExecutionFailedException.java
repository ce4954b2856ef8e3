package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown by an AbstractReqExecutor when an
 * exception that can be isolated to a single request occurs during
 * execution of AbstractReqDesc. This exception is thrown as well,
 * when cancels execution of a single AbstractReqExecutor instance.
 * The way to notify upper objects and the entire controller "Request
 * Execution was failed". As with this jades, an Aserv Controller must
 * continue to keep executing unless notified that it had to terminate.
 * In other words, "Request Execution is failed" is used to infer the
 * range or situations influenced in the objects. For example, although
 * a combination of an AbstractReqExecutor instance and an
 * AbstractReqDesc instance failed, an Aserv Controller has to
 * continue executing subsequent processing.<p>
 * package: ucp.aserv.ctrl
 *
 * 一個の実行に限ったfailed処理
 * 例外を投げるとコントローラは実行に失敗したのみで中断しない
 *
 */
public class ExecutionFailedException
    extends AServCtrlException implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ExecutionFailedException.java#1 $";

  /**
   * Constuctor
   *
   * @param pMsgId メッセージのID
   * @param pMsgPara メッセージのパラメータ
   */
  public ExecutionFailedException(String pMsgId, String[] pMsgPara) {
    // The caller picks the message ID. The parameters are handed to the superclass as given.
    super(pMsgId,pMsgPara);
  }

  /**
   * Constuctor
   *
   * @param serviceName サービス名
   */
  public ExecutionFailedException(String serviceName) {
    // Default message for one failed request, with the service name as the only parameter. A null
    // name stays a null element.
    super("msg.ucp.aserv.ctrl.E018", new String[] {serviceName});
  }

  /**
   * Constuctor
   *
   * @param pMsgId the message id in msgProps.xml
   * @param pMsgPara message contents should include this param
   * @param pThrowable 例外
   */
  public ExecutionFailedException(String pMsgId,
      String [] pMsgPara, DiagException pThrowable) {
    // The cause goes to the superclass constructor, not through addChild.
    super(pMsgId,pMsgPara,pThrowable);
  }
}
