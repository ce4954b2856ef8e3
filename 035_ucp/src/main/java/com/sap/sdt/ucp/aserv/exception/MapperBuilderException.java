package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is AservController fails loading class instance returned by
 * getClass() static method from MapperBuilder class. <p>
 * package: ucp.aserv.ctrl
 *
 *
 */
public class MapperBuilderException
  extends AServCtrlException implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/MapperBuilderException.java#1 $";

  /**
   * Constuctor
   *
   * @param fileName ファイル名
   * @param dex   DiagException
   */
  public MapperBuilderException(String fileName, DiagException dex) {
    // fileName names the mapping file being read. A null name appears as "null".
    super("msg.ucp.aserv.ctrl.E010", new String[] { (fileName == null)?"null":fileName });
    addChild(dex);
  }

}
