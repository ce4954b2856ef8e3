package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown when a request which had a problem is found
 * under "appl_pack" directory in UnmarshalStrategy.<br>
 * package: ucp.aserv.build
 *
 * エラーphase(request)が見つかった場合に発生
 *
 */
public class InvalidRequestException
  extends AServBuildException implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/InvalidRequestException.java#1 $";

  /**
   * An id of problem tag
   *
   * @param tagName 問題があったタグのID
   * @param dex DiagException
   */
  public InvalidRequestException(String tagName, DiagException dex) {
    // The tag ID is the only parameter. A null ID appears as "null". The cause is kept as a child.
    super("msg.ucp.aserv.build.E005", new String[] {(tagName == null)?"null":tagName});
    addChild(dex);
  }

}
