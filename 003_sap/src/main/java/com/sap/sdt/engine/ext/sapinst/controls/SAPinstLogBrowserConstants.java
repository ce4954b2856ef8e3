/*
 * Holds the action names of the log browser and the matching integer codes for them.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

public interface SAPinstLogBrowserConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SAPinstLogBrowserConstants.java#2 $";

  static String ACTION_REQUEST="Request";
  static String ACTION_REFRESH="Refresh";
  static String ACTION_CLOSE="Close";
  static int ACTION_TYPE_UNKNOWN = -1;
  static int ACTION_TYPE_REQUEST = 0;
  static int ACTION_TYPE_REFRESH = 1;
  static int ACTION_TYPE_CLOSE = 2;
  /**
   * Sits after the highest code, so the valid codes run 0 to 2 and -1 means unknown.
   */
  static int ACTION_TYPE_LAST = 3;

}
