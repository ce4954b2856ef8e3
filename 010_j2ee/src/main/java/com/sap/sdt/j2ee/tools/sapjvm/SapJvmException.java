/*
 * Diagnostic exception for SAP JVM detection or patching, built from a message ID and its
 * parameters, optionally with a nested DiagException as the cause.
 */
package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when detecting or patching the SAP JVM fails.
 */
public class SapJvmException extends DiagException {

  public static final String RCSINFO = "$Id$";

  public SapJvmException(String msgID, String[] msgParams, DiagException dex) {
    // The child exception is kept as the cause beneath this message.
    super(msgID, msgParams, dex);
  }

  public SapJvmException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }
}
