/*
 * Public view of an action list: lookup by name, the start, end and parent actions, iteration,
 * list-type and linking-mode queries, combined status, and selection and reset operations. Graph
 * construction stays outside it, in ActionList's protected methods that the builder uses.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.tools.rec.StatusIF;

import java.util.Iterator;

public interface ActionListIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionListIF.java#1 $";

  public ActionIF getAction(String name);

  public ActionIF getStartAction();
  public ActionIF getStopAction();

  public ActionIF getParentAction();
  
  public Iterator iterator(); // liefert alle Actions zurueck
  public int getSizeOfList();

  public boolean isSequencially();

  public boolean isFinishedOK();



  public StatusIF getListStatus();

  public boolean isModulListType();
  public boolean isPhaseListType();


  public void setActionsToSelected();

  public void setActionsToInit();

  public void setActionSelection(String actionName, boolean selected);

  public boolean hasOptionalActions();

  public boolean hasSelectedActions();



  public void setToError();

} // interface ActionListIF
