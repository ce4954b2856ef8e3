/*
 * Defines the diagnostic message IDs by appending a four-digit suffix to the UTIL_DIAG prefix, so
 * MDIAG0009 is "msg.diag.0009". Exceptions in this package pass them to setDiagMessage with their
 * parameters, and MessageProvider resolves them through IP, falling back to the bare ID plus
 * parameters when no text is found.
 */
package com.sap.sdt.util.diag;

/**
 * MsgIdConstants messageID definition for the util diagnose.
 */
public interface MsgIdConstants extends MsgIdRegistry {
  /** static RCS information */
  String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/MsgIdConstants.java#3 $";

  /** prefix of the diag message IDs */
  String  PDIAG           = MsgIdRegistry.UTIL_DIAG + "";
  String  MDIAG0001       = MsgIdRegistry.UTIL_DIAG + "0001";
  String  MDIAG0002       = MsgIdRegistry.UTIL_DIAG + "0002";
  String  MDIAG0003       = MsgIdRegistry.UTIL_DIAG + "0003";
  String  MDIAG0004       = MsgIdRegistry.UTIL_DIAG + "0004";
  String  MDIAG0005       = MsgIdRegistry.UTIL_DIAG + "0005";
  String  MDIAG0006       = MsgIdRegistry.UTIL_DIAG + "0006";
  /**
   * Takes one reason parameter; MDIAG0008 takes class, method and reason.
   */
  String  MDIAG0007       = MsgIdRegistry.UTIL_DIAG + "0007";
  String  MDIAG0008       = MsgIdRegistry.UTIL_DIAG + "0008";
  String  MDIAG0009       = MsgIdRegistry.UTIL_DIAG + "0009";
  String  MDIAG0011       = MsgIdRegistry.UTIL_DIAG + "0011";
  String  MDIAG0012       = MsgIdRegistry.UTIL_DIAG + "0012";
  String  MDIAG0013       = MsgIdRegistry.UTIL_DIAG + "0013";
  String  MDIAG0015       = MsgIdRegistry.UTIL_DIAG + "0015";

}
