/*
 * String keys that the exceptions in this package pass to DiagException as message identifiers.
 */
package com.sap.sdt.util.manifest;

public interface MsgIdConstants
{
  public static final String MUPD_E006 = "msg.com.sap.sdt.util.manifest.001";
  public static final String MUPD_E007 = "msg.com.sap.sdt.util.manifest.002";
}
