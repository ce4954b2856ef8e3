package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown when an ApplPack xml wherein the
 * serviceName element is wrong by such as misspelling was found
 * in the "appl_pack" directory in UnmarshalStrategy.
 * <p>
 * package: ucp.aserv.build
 *
 * 構築時にappl pack中のserviceNameに間違い(見つからないなど)がある場合に発生
 *
 */
public class InvalidApplPackRequestException
    extends AServBuildException implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/InvalidApplPackRequestException.java#1 $";

  /**
   * ApplPackに問題があった場合
   *
   * @param dex DiagException instance
   */
  public InvalidApplPackRequestException(DiagException dex){
    // No parameters. Only the child exception carries the details.
    super("msg.ucp.aserv.build.E004");
    addChild(dex);
  }

  /**
   * ApplPackに問題があった場合
   *
   * @param fileName 構築中のappl pack xml名
   * @param dex DiagException instance
   */
  public InvalidApplPackRequestException(String fileName, DiagException dex){
    // Names the ApplPack xml being built. fileName is not null-guarded.
    super("msg.ucp.aserv.build.E009", new String[] {fileName});
    addChild(dex);
  }

}
