/*
 * Base for server connections. It holds state shared by subclasses: the dialog tracer, a logger
 * that stays a NullLogger until setLogger is called, and the list of registered connection
 * observers.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogTraceIF;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractServerConnection implements ServerConnectionIF
{
  protected TracerIF trc = DialogTraceIF.trc;
  protected LoggerIF logger = new NullLogger();
  protected List observers = new ArrayList();

  protected AbstractServerConnection()
  {
  }

  public void setLogger(LoggerIF logger)
  {
    this.logger = logger;
  }

  public void addConnectionObserver(ConnectionObserverIF observer)
  {
    // Observers are kept in registration order, and adding the same one twice keeps both entries.
    observers.add(observer);
  }

}
