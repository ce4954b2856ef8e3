package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown when ApplPackList is built. <p>
 * package: ucp.aserv.data
 *
 * ApplPackListの構築で発行
 *
 */
public class ApplPackListBuildException
    extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ApplPackListBuildException.java#1 $";

  public ApplPackListBuildException(String pMsgId, String[] pMsgParam) {
    super(pMsgId, pMsgParam);
  }

  /**
   * ApplPackListクラスの構築中にエラーがあった
   *
   */
  public ApplPackListBuildException(DiagException pThrowable) {
    // Fixed message ID with no parameters. An empty array is passed, not null.
    super("msg.ucp.aserv.data.E008",new String[0]);
    // The DiagException raised while building is kept as a child of this one.
    addChild(pThrowable);
  }
}
