/*
 * Creates workers by passing its four arguments unchanged to a new Worker, which is returned as a
 * WorkerIF.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.ctrl.ActionExecutorIF;

public class WorkerFactory implements WorkerConstantsIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/WorkerFactory.java#1 $";

  /**
   * Each call builds a new Worker, and no instance is cached or reused.
   */
  public static WorkerIF create(QueueIF queue, NotificationIF notifyee, String name, ActionExecutorIF executor)
  {
    return new Worker(queue, notifyee, name, executor);
  }
}
