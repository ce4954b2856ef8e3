package com.sap.sdt.util.diag;

/**
 * SeverityConstants define the diagnostic severity constants used by the
 * diagnostic processing.
 */
public interface SeverityConstants {
  /** static RCS information */
  String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/SeverityConstants.java#3 $";

  /** constant for "unknown severity" that is lower than the least severity (SEV_INFO) */
  short SEV_UNKNOWN = -1;
  /** constant for severity level "informational" */
  short SEV_INFO    = 0;
  /** constant for severity level "warning" */
  short SEV_WARNING = 1;
  /** constant for severity level "error" */
  short SEV_ERROR   = 2;
  /** constant for severity level "abort" */
  short SEV_ABORT   = 3;
  /** constant that is higher than the highest severity (SEV_ABORT) */
  short SEV_LAST    = 4;
}
