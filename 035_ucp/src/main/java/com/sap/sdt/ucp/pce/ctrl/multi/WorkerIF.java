/*
 * Worker interface that declares no methods and only inherits the WorkerConstantsIF constants.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public interface WorkerIF extends WorkerConstantsIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/WorkerIF.java#1 $";
}
