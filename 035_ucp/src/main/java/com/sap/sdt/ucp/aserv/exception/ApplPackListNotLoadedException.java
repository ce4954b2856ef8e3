package com.sap.sdt.ucp.aserv.exception;

import java.io.File;

/**
 * This exception class is thrown when a method before calling load() is called. <p>
 * package: ucp.aserv.data
 *
 * ApplPackListをloadするより前にgetすることが出来ない
 */

public class ApplPackListNotLoadedException
    extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ApplPackListNotLoadedException.java#1 $";

  /**
   * ApplPackListが読み込まれていない時にstring tableをロードしようとするとき発行
   *
   */
  public ApplPackListNotLoadedException(File fileName , String stName) {
    // Parameters are the file's absolute path, then the string table name. fileName must not be
    // null.
    super("msg.ucp.aserv.data.E004",new String[] {
        fileName.getAbsolutePath(),stName});
  }

}
