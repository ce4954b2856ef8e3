package com.sap.sdt.server.ext.sapinst.controls;

/**
 * The control type contants for SAPinst.
 * They select the control type of the remotely used control.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstConstants.java#2 $
 */
public interface SAPinstConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstConstants.java#2 $";

  /**
   * Type codes returned by getType of each control; they must stay distinct. SAPINST_LAST lies one
   * above the highest code in use here, 34.
   */
  public static final int SAPINST_CATALOG     = 30;
  public static final int SAPINST_LOGBROWSER  = 31;
  public static final int SAPINST_STEPBROWSER = 32;
  public static final int SAPINST_PROGRESS    = 33;
  public static final int SAPINST_NODE        = 34;
  public static final int SAPINST_LAST        = 35;
}
