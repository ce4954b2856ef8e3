/*
 * Defines the message keys that J2EEClusterController630 passes to its logger and exceptions, each
 * formed from one shared prefix plus a three-digit number, and inherits the constants of the util
 * diag interface of the same name.
 */
package com.sap.sdt.j630.startupfrmw;

/**
 * This interface provides necessary message Ids for startup framework.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/startupfrmw/MsgIdConstants.java#1 $";

  public static final String STARTUP_FRMW_630                  = "msg.j630.startupfrmw.";
  /**
   * Keys 001 to 004 cover shutdownCluster: start with timeout, waiting with SLEEP_SECONDS,
   * failure, done; 005 to 008 and 009 to 012 follow the same pattern for restartCluster and
   * shutdownInstance, e.g. 009 becomes msg.j630.startupfrmw.009.
   */
  public static final String STARTUP_FRMW_630_001              = STARTUP_FRMW_630 + "001";
  public static final String STARTUP_FRMW_630_002              = STARTUP_FRMW_630 + "002";
  public static final String STARTUP_FRMW_630_003              = STARTUP_FRMW_630 + "003";
  public static final String STARTUP_FRMW_630_004              = STARTUP_FRMW_630 + "004";
  public static final String STARTUP_FRMW_630_005              = STARTUP_FRMW_630 + "005";
  public static final String STARTUP_FRMW_630_006              = STARTUP_FRMW_630 + "006";
  public static final String STARTUP_FRMW_630_007              = STARTUP_FRMW_630 + "007";
  public static final String STARTUP_FRMW_630_008              = STARTUP_FRMW_630 + "008";
  public static final String STARTUP_FRMW_630_009              = STARTUP_FRMW_630 + "009";
  public static final String STARTUP_FRMW_630_010              = STARTUP_FRMW_630 + "010";
  public static final String STARTUP_FRMW_630_011              = STARTUP_FRMW_630 + "011";
  public static final String STARTUP_FRMW_630_012              = STARTUP_FRMW_630 + "012";
  /**
   * 013 to 016 serve restartInstance; 017 to 019 are shared by both instance status checks
   * (checking, instance not found, control failure).
   */
  public static final String STARTUP_FRMW_630_013              = STARTUP_FRMW_630 + "013";
  public static final String STARTUP_FRMW_630_014              = STARTUP_FRMW_630 + "014";
  public static final String STARTUP_FRMW_630_015              = STARTUP_FRMW_630 + "015";
  public static final String STARTUP_FRMW_630_016              = STARTUP_FRMW_630 + "016";
  public static final String STARTUP_FRMW_630_017              = STARTUP_FRMW_630 + "017";
  public static final String STARTUP_FRMW_630_018              = STARTUP_FRMW_630 + "018";
  public static final String STARTUP_FRMW_630_019              = STARTUP_FRMW_630 + "019";
  /**
   * 020 reports an I/O failure connecting to the message server host and port, 021 an
   * instantiation failure; 022 and 023 log a started dispatcher or server process.
   */
  public static final String STARTUP_FRMW_630_020              = STARTUP_FRMW_630 + "020";
  public static final String STARTUP_FRMW_630_021              = STARTUP_FRMW_630 + "021";
  public static final String STARTUP_FRMW_630_022              = STARTUP_FRMW_630 + "022";
  public static final String STARTUP_FRMW_630_023              = STARTUP_FRMW_630 + "023";
}
