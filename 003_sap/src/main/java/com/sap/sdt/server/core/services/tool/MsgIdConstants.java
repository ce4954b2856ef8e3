/*
 * Defines the same adapter message keys as the services package interface: "msg.adapter." followed
 * by a four-digit number. Exceptions in this package extend AdapterException, so they inherit the
 * other interface's constants, which are equal strings.
 */
package com.sap.sdt.server.core.services.tool;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/MsgIdConstants.java#2 $";
  
  public static final String PADAPTER = "msg.adapter.";

  public static final String MADAPTER0001 = PADAPTER + "0001";
  public static final String MADAPTER0002 = PADAPTER + "0002";
  public static final String MADAPTER0003 = PADAPTER + "0003";
  public static final String MADAPTER0004 = PADAPTER + "0004";
  public static final String MADAPTER0005 = PADAPTER + "0005";
  public static final String MADAPTER0006 = PADAPTER + "0006";
  public static final String MADAPTER0007 = PADAPTER + "0007";
}
