package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown when an RequestList xml wherein the
 * type is wrong by such as misspelling was found
 * in the "appl_pack" directory in UnmarshalStrategy.
 * <p>
 * package: ucp.aserv.build
 *
 * 構築時にタイプに間違い(見つからないなど)がある場合に発生
 *
 */
public class InvalidRequestListException
    extends AServBuildException implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/InvalidRequestListException.java#1 $";

  /**
   * ApplPackに問題があった場合
   *
   * @param dex DiagException instance
   */
  public InvalidRequestListException(String type, DiagException dex){
    // type names the request list type that could not be resolved. A null type appears as "null".
    super("msg.ucp.aserv.build.E003", new String[] {(type == null)?"null":type});
    addChild(dex);
  }

}
