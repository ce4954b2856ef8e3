package com.sap.sdt.tools.troubleticket.threads;

import com.sap.sdt.tools.troubleticket.TroubleTicketEvent;
import com.sap.sdt.tools.troubleticket.TroubleTicketEventData;
import com.sap.sdt.tools.troubleticket.TroubleTicketHandlerListenerIF;
import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerInfo;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * A <code>ThreadPool</code> object.
 *
 *
 */
public class ThreadPool
    implements PoolThreadListenerIF
{

  /**
   * TroubleTicketHandlerInfo queue.
   */
  private Queue<TroubleTicketHandlerInfo> queue =
    new LinkedList<TroubleTicketHandlerInfo>();

  /**
   * List of waiting threads.
   */
  private LinkedList<PoolThread> waitingThreads = new LinkedList<PoolThread>();

  /**
   * Map of active threads.
   */
  private Map<Integer, PoolThread> activeThreads =
    new HashMap<Integer, PoolThread>();

  /**
   * Listener.
   */
  private TroubleTicketHandlerListenerIF listener;

  /**
   * Logger used for logging.
   */
  private LoggerIF logger;

  /**
   * Tracer used for tracing.
   */
  private TracerIF tracer;

  /**
   * Constructs a <code>ThreadPool</code> object.
   *
   * @param size
   *          Thread pool size.
   *
   * @param listener
   *          Listener.
   *
   * @param logger
   *          Logger used for logging.
   *
   * @param tracer
   *          Tracer used for tracing.
   */
  public ThreadPool(
    int size,
    TroubleTicketHandlerListenerIF listener,
    LoggerIF logger,
    TracerIF tracer)
  {
    this.listener = listener;
    this.logger = logger;
    this.tracer = tracer;

    // All threads are started up front and all begin as waiting. With a size of zero or less,
    // every handler goes to the queue, and only a thread event ever takes from it.
    for (int i = 0; i < size; i++)
    {
      PoolThread thread = new PoolThread(i, this, this.logger, this.tracer);
      // The started thread blocks in wait until it is handed a handler.
      thread.start();
      this.waitingThreads.add(thread);
    }
  }

  /**
   * Stops all threads.
   */
  public void release()
  {
    this.tracer.debug(getClass(), "ThreadPool::release - enter");

    // An active thread still finishes its current handler before it sees the stop flag; the
    // threads are not joined.
    for (PoolThread thr : this.waitingThreads)
    {
      thr.stopThread();
    }

    for (PoolThread thr : this.activeThreads.values())
    {
      thr.stopThread();
    }

    this.activeThreads.clear();

    this.tracer.debug(getClass(), "ThreadPool::release - exit");
  }

  /**
   * Wakes up the pending or starts the idle thread with a handler or adds the
   * handler to queue.
   *
   * @param info
   *          A <code>TroubleTicketHandlerInfo</code> object to be processed.
   */
  public synchronized void process(TroubleTicketHandlerInfo info)
  {
    this.tracer.debug(getClass(), "ThreadPool::process - enter");

    if (!this.waitingThreads.isEmpty())
    {
      // Takes the thread that has waited longest, since finished threads are appended at the end.
      PoolThread thr = this.waitingThreads.get(0);

      this.waitingThreads.removeFirst();

      thr.process(info);

      // Keyed by handler ID, so two handlers with the same ID share one entry and the first to
      // finish removes it.
      this.activeThreads.put(new Integer(info.getID()), thr);

      this.tracer.debug(getClass(),
        "ThreadPool::process - wake up pending thread");
    }
    else
    {
      // No thread is free; the handler waits until a thread reports FINISH or ERROR.
      this.queue.offer(info);
      this.tracer.debug(getClass(), "ThreadPool::process - add to queue");
    }

    this.tracer.debug(getClass(), "ThreadPool::process - exit");
  }

  /**
   * Processes a status event of a pool thread. A thread that has finished its
   * handler gets the next queued handler or is put back to the waiting
   * threads. The event is forwarded to the listener.
   *
   * @param event
   *          Event of type <code>PoolThreadEvent</code> to be processed.
   */
  public void actionThreadEvent(PoolThreadEvent event)
  {
    this.tracer.debug(getClass(), "ThreadPool::actionThreadEvent - enter");
    this.tracer.debug(getClass(),
      "ThreadPool::actionThreadEvent - event status: " + event.getState());

    // fired before the thread may be given a new handler, so that the event
    // reports the handler it belongs to
    fireEvent(event);

    // A START event changes nothing in the pool. This runs on the pool thread that sent the event.
    synchronized (this)
    {
      if ((event.getState() == PoolThreadEvent.FINISH) ||
          (event.getState() == PoolThreadEvent.ERROR))
      {
        // The thread still holds the handler that just finished, because its next one is assigned
        // only below.
        int id = event.getSource().getHandlerInfo().getID();
        this.activeThreads.remove(new Integer(id));

        if (!this.queue.isEmpty())
        {
          // Queued handlers run in arrival order on the thread that has just become free.
          TroubleTicketHandlerInfo info = this.queue.poll();
          this.activeThreads.put(new Integer(info.getID()), event.getSource());
          event.getSource().process(info);
        }
        else
        {
          this.waitingThreads.offer(event.getSource());
        }
      }
    }

    this.tracer.debug(getClass(), "ThreadPool::actionThreadEvent - exit");
  }

  /**
   * Notifies the listener about the state of the thread's handler.
   *
   * @param event
   *          Event of type <code>PoolThreadEvent</code> to be processed.
   */
  private void fireEvent(PoolThreadEvent event)
  {
    this.tracer.debug(getClass(), "ThreadPool::fireEvent - enter");
    this.tracer.debug(getClass(),
      "ThreadPool::fireEvent - event status: " + event.getState());

    if (event.getState() == PoolThreadEvent.START)
    {
      this.listener.processTroubleTicketEvent(new TroubleTicketEvent(
          event.getSource().getHandlerInfo().getTroubleTicketHandler(),
          "START",
          event.getSource().getHandlerInfo().getID()));
    }
    else if (event.getState() == PoolThreadEvent.ERROR)
    {
      // ERROR reaches the listener as "FINISH" with the exception wrapped in the event data; START
      // and FINISH carry no data.
      this.listener.processTroubleTicketEvent(new TroubleTicketEvent(
          event.getSource().getHandlerInfo().getTroubleTicketHandler(),
          "FINISH",
          new TroubleTicketEventData(event.getException()),
          event.getSource().getHandlerInfo().getID()));
    }
    else if (event.getState() == PoolThreadEvent.FINISH)
    {
      this.listener.processTroubleTicketEvent(new TroubleTicketEvent(
          event.getSource().getHandlerInfo().getTroubleTicketHandler(),
          "FINISH",
          event.getSource().getHandlerInfo().getID()));
    }

    this.tracer.debug(getClass(), "ThreadPool::fireEvent - exit");
  }

  /**
   * Returns the logger.
   *
   * @return Logger that is used for logging.
   */
  public LoggerIF getLogger()
  {
    return this.logger;
  }

  /**
   * Sets the logger.
   *
   * @param logger
   *          Logger to be used for logging.
   */
  public void setLogger(LoggerIF logger)
  {
    this.logger = logger;
  }

  /**
   * Returns the tracer.
   *
   * @return Tracer that is used for tracing.
   */
  public TracerIF getTracer()
  {
    return this.tracer;
  }

  /**
   * Set the tracer.
   *
   * @param tracer
   *          Tracer to be used for tracing.
   */
  public void setTracer(TracerIF tracer)
  {
    this.tracer = tracer;
  }

}
