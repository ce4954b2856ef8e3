/*
 * Contract for the per-action scheduling record passed through the queues. It exposes the action,
 * the predecessor countdown, the execution-state transitions and the result state, and it inherits
 * both sets of state constants. Setting leisure time or a raw execution state is available only on
 * ControlContext itself.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionIF;

public interface ControlContextIF extends ExecutionStateConstants, ResultStateConstants {

	//////////////////////////////////////////////////////////////////
  final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/ControlContextIF.java#1 $";
  //////////////////////////////////////////////////////////////////

  public boolean getLeisureTime();
  public ActionIF getAction();
  public boolean isStartable();
  public void notifyOfSuccess();
  public void setScheduled();
  public void setRunning();
  public void setFinished();
  public boolean isSuccessful();
  public void setSuccessful();
  public void setResultState(int newResultState);
  public int getResultState();
}
