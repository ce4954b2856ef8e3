/*
 * Command-producing adapter that can be started and stopped with kill and that exposes the tracer
 * it logs to.
 */
package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.communication.CmdProducerIF;
import com.sap.sdt.trace.TracerIF;

public interface AdapterIF extends CmdProducerIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/AdapterIF.java#2 $";
  
  public void start();

  public void kill();

  public TracerIF getTracer();
}
