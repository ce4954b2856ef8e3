package com.sap.sdt.ucp.aserv.exception;

/**
 * This exception class is thrown when Request(AbstractReqDesc subclass) is not
 * found among instantiated Request objects in UnmarshalStrategy. <p>
 * package: ucp.aserv.build
 *
 * 構築時にappl pack内のrequestがみつからない場合
 *
 */
public class ApplPackRequestNotFoundException
    extends AServBuildException implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ApplPackRequestNotFoundException.java#1 $";

  /**
   * appl pack内にPhaseTagRequestが見つからない場合
   *
   * @param phaseName フェーズ名
   */
  public ApplPackRequestNotFoundException(String phaseName) {
    // The phase name is the only parameter. A null phaseName is passed as is, not replaced by
    // "null".
    super("msg.ucp.aserv.build.E006", new String[] {phaseName});
  }

}
