/*
 * Implemented by anything that owns an action list and hands it out as ActionListIF.
 */
package com.sap.sdt.ucp.pce.build;

public interface ActionListContainerIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionListContainerIF.java#1 $";

  public ActionListIF getActionList();

} // interface ActionListContainerIF
