/*
 * Signals that a zip file could not be created; each constructor passes the file's absolute path
 * as the one message argument, and the second also attaches a cause.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class ZipFileCreateException extends DiagException {

  private static final long serialVersionUID = 1L;
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/ZipFileCreateException.java#1 $";
  
  public ZipFileCreateException(String message, File zipFile) {
  	// A null zipFile throws NullPointerException here, inside the super call.
  	super(message, new String[]{zipFile.getAbsolutePath()});
  }
  
  public ZipFileCreateException(String message, File zipFile, Throwable ex) {
  	super( message, new String[]{zipFile.getAbsolutePath()} );
  	super.setThrowable(ex);
  }  
}
