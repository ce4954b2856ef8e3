/*
 * Defines message IDs for the r3up adapter by appending a four-digit number to one shared prefix.
 * Extending the diagnostics MsgIdConstants interface brings that interface's names in as well.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/***********************************************************
 * 
 * Static IDs and constants for messages used in the r3up adapter 
 * 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/MsgIdConstants.java#2 $";
  
  /**
   * Prefix for message bundle msg
   */
  public static final String PR3UP = "msg.r3up.";

  /**
   * Each ID is the prefix joined to a number. For example, "msg.r3up." + "0001" gives
   * "msg.r3up.0001", so changing PR3UP changes all eight IDs.
   */
  public static final String MR3UP0001 = PR3UP + "0001";
  
  public static final String MR3UP0002 = PR3UP + "0002";

  public static final String MR3UP0003 = PR3UP + "0003";

  public static final String MR3UP0004 = PR3UP + "0004";

  public static final String MR3UP0005 = PR3UP + "0005";

  public static final String MR3UP0006 = PR3UP + "0006";

  public static final String MR3UP0007 = PR3UP + "0007";
  
  public static final String MR3UP0008 = PR3UP + "0008";	


}
