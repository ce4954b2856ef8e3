/*
 * Defines integer constants that are shared by worker types, which get them by extending or
 * implementing this interface.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public interface WorkerConstantsIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/WorkerConstantsIF.java#1 $";

  public static final int WRK_UNKNOWN = -1;

  public static final int WRK_MODUL = 0;
  public static final int WRK_PHASE = 1;
  public static final int WRK_PROC  = 2;
  public static final int WRK_MISC  = 3;
  /**
   * WRK_LAST equals 4, one past WRK_MISC, so it follows directly after the values 0 to 3.
   */
  public static final int WRK_LAST  = 4;
}
