package com.sap.sdt.tools.troubleticket.threads;

import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerInfo;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * A <code>PoolThread</code> object.
 *
 *
 */
public class PoolThread
    extends Thread
{

  /**
   * Flag to stop the thread.
   */
  private boolean stop = false;

  /**
   * Handler to be executed.
   */
  private TroubleTicketHandlerInfo info;

  /**
   * Listener for an event.
   */
  private PoolThreadListenerIF listener;

  /**
   * Flag to indicate handler execution state.
   */
  private boolean completed = true;

  /**
   * Logger used for logging.
   */
  private LoggerIF logger;

  /**
   * Tracer used for tracing.
   */
  private TracerIF tracer;

  /**
   * Constructs a <code>PoolThread</code> object.
   *
   * @param id
   *          ID of the thread.
   *
   * @param listener
   *          Listener for an event.
   *
   * @param logger
   *          Logger used for logging.
   *
   * @param tracer
   *          Tracer used for tracing.
   */
  PoolThread(
    int id,
    PoolThreadListenerIF listener,
    LoggerIF logger,
    TracerIF tracer)
  {
    this.listener = listener;
    this.logger = logger;
    this.tracer = tracer;
    // Daemon, so idle pool threads never keep the JVM running once the non-daemon threads have
    // ended.
    setDaemon(true);
  }

  /**
   * Executes the handler.
   */
  public void run()
  {
    this.tracer.debug(getClass(), "PoolThread::run - enter");

    // The loop ends only after stopThread; an interrupt is logged and the loop goes on.
    while (!this.stop)
    {
      try
      {
        // Starts true, so a new thread waits until process hands it a handler. If the listener
        // gave this thread its next handler during the FINISH or ERROR event, completed is false
        // again and the wait is skipped.
        synchronized (this)
        {
          while (this.completed && !this.stop)
          {
            wait();
          }
        }

        // a wake-up caused by stopThread must not run a handler again
        if (!this.stop)
        {
          wakeUp();
        }
      }
      catch (InterruptedException e)
      {
        this.tracer.catching(getClass(), e);
        this.logger.error(getClass(), e.getMessage());
      }
    }

    this.tracer.debug(getClass(), "PoolThread::run - exit");
  }

  /**
   * Starts the execution of a new handler and wakes up the execution thread.
   *
   * @param info
   *          Handler of type <code>TroubleTicketHandlerInfo</code> to be
   *          executed.
   */
  public void process(TroubleTicketHandlerInfo info)
  {
    synchronized (this)
    {
      // Set before the notify so that a thread not yet at wait sees the pending handler and skips
      // waiting.
      this.completed = false;

      this.info = info;

      notify();
    }
  }

  /**
   * Stops the thread.
   */
  public void stopThread()
  {
    this.stop = true;

    synchronized (this)
    {
      notify();
    }
  }

  /**
   * Returns the current handler.
   *
   * @return the trouble ticket handler that is currently executed by the
   *         thread.
   */
  public TroubleTicketHandlerInfo getHandlerInfo()
  {
    // Still returns the last handler after it has finished, until the next process call.
    return this.info;
  }

  /**
   * Executes the handler.
   */
  private void wakeUp()
  {
    this.tracer.debug(getClass(), "PoolThread::wakeUp - enter");

    this.listener.actionThreadEvent(
        new PoolThreadEvent(PoolThreadEvent.START, this));

    Exception exc = null;

    try
    {
      // Any Exception from the handler becomes an ERROR event; an Error escapes both wakeUp and
      // run and ends this thread.
      this.info.getTroubleTicketHandler().execute();
    }
    catch (Exception e)
    {
      exc = e;
      this.tracer.catching(getClass(), e);
    }

    // Must be set before the FINISH or ERROR event, because the listener may call process on this
    // thread during that event, which sets it back to false.
    this.completed = true;

    if (exc != null)
    {
      this.listener.actionThreadEvent(
          new PoolThreadEvent(PoolThreadEvent.ERROR, this, exc));
    }
    else
    {
      this.listener.actionThreadEvent(
          new PoolThreadEvent(PoolThreadEvent.FINISH, this));
    }

    this.tracer.debug(getClass(), "PoolThread::wakeUp - exit");
  }

}
