/*
 * Signals an error while checking an ApplPack's preconditions: message E006 takes the file's
 * absolute path and the vendor, and the underlying diagnostic is attached as a child;
 * ApplPackLoadException can wrap it under E010.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * This exception class is thrown when preconditions are checked<p>
 * package: ucp.aserv.data
 *
 * 前提条件のチェック中にエラー
 *
 */
public class ApplPackPredLoadException extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ApplPackPredLoadException.java#1 $";

  /**
   * ApplPackをロードするときに発生
   *
   */
  public ApplPackPredLoadException(File fileName,String vendor,
                   DiagException diagEx) {
    super("msg.ucp.aserv.data.E006",new String[] {
          fileName.getAbsolutePath(), vendor});
    addChild(diagEx);
  }
}
