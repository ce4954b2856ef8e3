package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown when a target mapping of one tag is wrong in
 * mapping file. That is, the target mapping exists but no elements of the
 * specified mapping are found. <p>
 * package: ucp.aserv.ctrl
 *
 * 一つ一つのtagに対して異常なmappingがあるとき発生
 *
 */
public class InvalidMapEntryException
  extends AServCtrlException implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/InvalidMapEntryException.java#1 $";

  /**
   * TagMapperエラー
   *
   * @param name 名前
   * @param ex DiagException
   */
  public InvalidMapEntryException(String name, DiagException ex) {
    // The tag name is the only parameter. A null name appears as "null".
    super("msg.ucp.aserv.ctrl.E009", new String[] {(name == null)?"null":name});
    addChild(ex);
  }

  /**
   * Constuctor
   *
   * @param pMsgId Message id
   * @param pMsgParams Parameters for message replacement
   */
  public InvalidMapEntryException(String pMsgId, String[] pMsgParams) {
    // For callers that choose their own message ID and parameters.
    super(pMsgId, pMsgParams);
  }

}
