/*
 * A DiagException subtype built from a message id with optional parameters and an optional cause.
 * Each constructor passes its arguments straight to DiagException; the one-argument form passes an
 * explicitly null parameter array.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.util.diag.DiagException;

public class SecureStoreDetectorException
    extends DiagException {
  public SecureStoreDetectorException(String message) {
    super(message, (String[])null);
  }

  public SecureStoreDetectorException(String message, String[] args) {
    super(message, args);
  }

  public SecureStoreDetectorException(String message, String[] args, Throwable e) {
    super(message, args, e);
  }

  public SecureStoreDetectorException(String message, Throwable e) {
    super(message, e);
  }

  public SecureStoreDetectorException(String message, String[] args, DiagException e) {
    super(message, args, e);
  }

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/SecureStoreDetectorException.java#1 $";
}
