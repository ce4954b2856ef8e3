package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * This exception class is thrown when ApplPackList is saved into a file. <p>
 * package: ucp.aserv.data
 *
 * ApplPackListをファイルに出力する途中に発生
 *
 */
public class ApplPackListSaveException
  extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ApplPackListSaveException.java#1 $";

  /**
   * ApplPackListのファイル出力時
   *
   */
  public ApplPackListSaveException(File toFile, DiagException e) {
    // The only parameter is the target file's absolute path. toFile must not be null.
    super("msg.ucp.aserv.data.E009", new String[] {
          toFile.getAbsolutePath()});
    // The failure raised while writing is kept as a child.
    addChild(e);
  }
}
