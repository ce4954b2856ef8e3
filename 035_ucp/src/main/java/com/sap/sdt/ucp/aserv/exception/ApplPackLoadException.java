/*
 * Reports a failure while loading an ApplPack, in two forms: one names the file's absolute path
 * and the vendor under message E003, and the other wraps a precondition-check failure under E010;
 * each attaches the cause as a child.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * This exception class is thrown when ApplPack is loaded. <p>
 * package: ucp.aserv.data
 *
 * ApplPackをロードするときに発生
 *
 */
public class ApplPackLoadException extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ApplPackLoadException.java#1 $";

/**
 * ApplPackをロードするときに発生
 *
 */
  public ApplPackLoadException(File fileName,String vendor,
                   DiagException diagEx) {
    // fileName must not be null, because its absolute path is read here.
    super("msg.ucp.aserv.data.E003",new String[] {
          fileName.getAbsolutePath(), vendor});
    addChild(diagEx);

  }

  /**
   * 前提条件のチェック中にエラー
   *
   */
  public ApplPackLoadException(ApplPackPredLoadException pThrowable) {
    super("msg.ucp.aserv.data.E010",new String[0]);
    addChild(pThrowable);
  }

}
