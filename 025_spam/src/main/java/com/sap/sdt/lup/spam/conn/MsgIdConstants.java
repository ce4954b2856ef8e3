/*
 * Holds the connector package's message ids as string constants, each built from a shared prefix
 * plus a code; the exception classes reach them by implementing this interface.
 */
package com.sap.sdt.lup.spam.conn;

public interface MsgIdConstants
{

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/conn/MsgIdConstants.java#1 $";
  /**
   * Every id starts with this prefix, so together with PSPAMCONN the constant MSPAMCONN_E015
   * becomes "msg.spam.conn.E015".
   */
  public final static String MSG_PREFIX = "msg.";

  // message paths
  public final static String PSPAMCONN = MSG_PREFIX + "spam.conn.";

  // messages
  public final static String MSPAMCONN_E001 = PSPAMCONN + "E001";
  /**
   * E001 to E003 belong to upload failures: E001 for a plain return code, E002 adding file and
   * patch names, and E003 wrapping a DiagException.
   */
  public final static String MSPAMCONN_E002 = PSPAMCONN + "E002";
  public final static String MSPAMCONN_E003 = PSPAMCONN + "E003";
  /**
   * E004, E005, E006 and E009 are used by the queue exception for return codes, unmet
   * requirements, wrapped DiagExceptions and a required SP respectively.
   */
  public final static String MSPAMCONN_E004 = PSPAMCONN + "E004";
  public final static String MSPAMCONN_E005 = PSPAMCONN + "E005";
  public final static String MSPAMCONN_E006 = PSPAMCONN + "E006";
  public final static String MSPAMCONN_E007 = PSPAMCONN + "E007";
  public final static String MSPAMCONN_E008 = PSPAMCONN + "E008";
  public final static String MSPAMCONN_E009 = PSPAMCONN + "E009";
  /**
   * E012 and E013 serve queue status failures, E015 and E016 confirmations, E017 and E018 import
   * scheduling, and E019 and E020 tool version reads.
   */
  public final static String MSPAMCONN_E012 = PSPAMCONN + "E012";
  public final static String MSPAMCONN_E013 = PSPAMCONN + "E013";
  public final static String MSPAMCONN_E015 = PSPAMCONN + "E015";
  public final static String MSPAMCONN_E016 = PSPAMCONN + "E016";
  public final static String MSPAMCONN_E017 = PSPAMCONN + "E017";
  public final static String MSPAMCONN_E018 = PSPAMCONN + "E018";
  public final static String MSPAMCONN_E019 = PSPAMCONN + "E019";
  public final static String MSPAMCONN_E020 = PSPAMCONN + "E020";
  public final static String MSPAMCONN_E021 = PSPAMCONN + "E021";
  public final static String MSPAMCONN_E022 = PSPAMCONN + "E022";
  public final static String MSPAMCONN_E023 = PSPAMCONN + "E023";
  public final static String MSPAMCONN_E024 = PSPAMCONN + "E024";
  public final static String MSPAMCONN_E028 = PSPAMCONN + "E028";
  public final static String MSPAMCONN_E029 = PSPAMCONN + "E029";
  public final static String MSPAMCONN_E030 = PSPAMCONN + "E030";
  public final static String MSPAMCONN_E031 = PSPAMCONN + "E031";
  public final static String MSPAMCONN_E032 = PSPAMCONN + "E032";
  public final static String MSPAMCONN_E033 = PSPAMCONN + "E033";
  public final static String MSPAMCONN_E034 = PSPAMCONN + "E034";

}
