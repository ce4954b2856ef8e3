/*
 * Runs subclass input handling on its own named thread. Other threads hand objects in through
 * inputReceived, which stores them in a SyncBuffer. The run loop calls init once, then repeatedly
 * takes an object from the buffer and passes it to handleInput until the running flag is cleared.
 * Any exception thrown by init or handleInput prints a stack trace and ends the whole process with
 * status 1.
 */
package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdProducerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.SyncBuffer;

public abstract class AbstractAdapter extends Thread implements AdapterIF, CmdProducerIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/AbstractAdapter.java#2 $";
  
  public AbstractAdapter(String name)
  {
    super(name);
    buffer = new SyncBuffer();
    tracer = TracerAdmin.getTracer();

    // Runs last so the tracer and thread name are already set; a subclass override of logStartup
    // runs before that subclass's own fields are initialized.
    logStartup();
  }

  public void start()
  {
    // Set before super.start so the loop in run sees true on its first check.
    isRunning = true;
    super.start();
  }
  
  public void inputReceived(Object obj)
  {
    buffer.put(obj);
  }
  
  public void kill()
  {
    // Only clears the flag; the loop ends at its next check, after the current handleInput call
    // returns.
    isRunning = false;
  }
  
  public TracerIF getTracer()
  {
    return tracer;
  }
  
  public void run()
  {
    try
    {
      // Executes on the adapter thread, once, before any buffered input is handled.
      init();
  	  
      while(isRunning)
      {
        Object obj = buffer.get();
        handleInput(obj);
        
        // Gives other threads a chance to run between two inputs.
        Thread.yield();
      }
    }
    catch(AdapterException aE)
    {
      aE.printStackTrace();
      System.exit(1);
    }
    catch(Throwable t)
    {
      t.printStackTrace();
      System.exit(1);
    }
  }

  public void setConsumer(CmdConsumerIF consumer)
  {
    this.consumer = consumer;
  }

  public CmdConsumerIF getConsumer()
  {
    return consumer;
  }

  protected abstract void init();
  
  protected abstract void handleInput(Object input) throws AdapterException;
  
  protected void logStartup()
  {
    tracer.info(AbstractAdapter.class, "Adapter {0} created", getName());
  }

  protected SyncBuffer buffer = null;
  protected boolean isRunning = false;
  protected CmdConsumerIF consumer = null;
  protected TracerIF tracer = null;  
}
