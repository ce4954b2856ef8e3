/*
 * Message ids for the aserv data messages, each built by appending a code to the shared prefix
 * PASERV. There are eleven numbered ids, 0001 to 0011, and fifteen ids with an E code, E001 to
 * E015.
 */
package com.sap.sdt.ucp.aserv.admin;

public interface MsgIdConstants {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/MsgIdConstants.java#1 $";

  /**
   * Changing this prefix changes every id below, since each one is built by concatenating a code
   * onto it.
   */
  public static final String PASERV = "msg.ucp.aserv.data.";

  /**
   * For example, this resolves to msg.ucp.aserv.data.0001; ApplPackPredList.logContent logs it
   * with a package name and vendor as arguments.
   */
  public static final String MASERV_0001 = PASERV + "0001";

  public static final String MASERV_0002 = PASERV + "0002";

  public static final String MASERV_0003 = PASERV + "0003";

  public static final String MASERV_0004 = PASERV + "0004";

  public static final String MASERV_0005 = PASERV + "0005";

  public static final String MASERV_0006 = PASERV + "0006";

  public static final String MASERV_0007 = PASERV + "0007";

  public static final String MASERV_0008 = PASERV + "0008";

  public static final String MASERV_0009 = PASERV + "0009";

  public static final String MASERV_0010 = PASERV + "0010";

  public static final String MASERV_0011 = PASERV + "0011";

  public static final String MASERV_E001 = PASERV + "E001";

  public static final String MASERV_E002 = PASERV + "E002";

  public static final String MASERV_E003 = PASERV + "E003";

  public static final String MASERV_E004 = PASERV + "E004";

  public static final String MASERV_E005 = PASERV + "E005";

  public static final String MASERV_E006 = PASERV + "E006";

  public static final String MASERV_E007 = PASERV + "E007";

  public static final String MASERV_E008 = PASERV + "E008";

  public static final String MASERV_E009 = PASERV + "E009";

  public static final String MASERV_E010 = PASERV + "E010";

  public static final String MASERV_E011 = PASERV + "E011";

  public static final String MASERV_E012 = PASERV + "E012";

  public static final String MASERV_E013 = PASERV + "E013";

  public static final String MASERV_E014 = PASERV + "E014";

  public static final String MASERV_E015 = PASERV + "E015";

}
