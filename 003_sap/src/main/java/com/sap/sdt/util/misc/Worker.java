package com.sap.sdt.util.misc;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

/**
 * A class to speed up sequential tasks.
 */
public class Worker implements WorkerIF, Runnable {

  /** SAP C.T.S. RCS information. */
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/Worker.java#1 $";


  /**
   * Constructs a Worker which can run in its own thread. If needed, the thread
   * can be suspended and resumed again.
   *
   * @param workerHandler The handler for the input.
   * @param logger The logger to be used in case of a crash.
   * @param tracer The tracer to be used in case of a crash.
   * @param name A semantically-related name.
   */
	public Worker(WorkerHandlerIF workerHandler, LoggerIF logger, TracerIF tracer, String name) {
		this.workerHandler = workerHandler;
		this.logger = logger;
		this.tracer = tracer;
		this.name = name;
		// Must run after logger is assigned, because the default handler is built from it.
		resetErrorHandler();

		// halt takes the semaphore the worker holds while handling each input. A halt therefore
		// waits for the current input to finish and keeps the next one from starting until resume.
		mutex = new Semaphore();
		// Default capacity is SyncBuffer.DEFAULT_SIZE. put and stop block while it is full.
		buffer = new SyncBuffer();
  }

  /**
   * Inquires if the Worker is still running. Since its thread can be suspended,
   * this method might not be as safe as it sounds.
   * @return True if the Worker is running, false otherwise.
   */
  public final boolean isRunning() {
    return isRunning;
  }

  /**
   * Starts the Worker thread.
   */
  public final void start() {
    // Set before the thread starts, so the run loop is entered.
    isRunning = true;
    new Thread(this,name).start();
  }

  /**
   * Suspends the thread until <code>resume()</code> is called.
   */
  public final void halt() {
    mutex.down();
  }

  /**
   * Resumes the thread.
   * @see #halt()
   */
  public final void resume() {
    mutex.up();
  }

  /**
   * Stops the thread after the actual task is finished.
   */
  public final void stop() {
    // The stop mark is queued behind earlier inputs, so they are all handled before the loop ends.
    buffer.put(new StopMark());
  }

	/**
	 * Queues an input for the handleInput method.
	 * @param obj Input.
	 */
  public final void put(Object obj) {
    buffer.put(obj);
  }

  /**
   * Sets the given ErrorHandler.
   */
  public final void setErrorHandler(ErrorHandlerIF errorHandler) {
    this.errorHandler = errorHandler;
  }

  /**
   * Resets the ErrorHandler to use the error() method from the LoggerIF.
   */
  public final void resetErrorHandler() {
    errorHandler = new DefaultErrorHandler(logger);
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public final void run() {
    // init the Handler
		workerHandler.init();
    while (isRunning) {
			// Blocks until an input or the stop mark arrives.
			Object obj = buffer.get();
        mutex.down();
			try {
			  if (obj instanceof StopMark) {
			    tracer.info(this.getClass(), "Exiting due to stop mark.");
			    isRunning = false;
			  } else {
					workerHandler.handleInput(obj);
          Thread.yield();
				}
			} catch(Throwable t) {
				// Any throwable from the handler goes to errorHandler, and the loop continues with
				// the next input.
				errorHandler.handleError(new JavaException(t));
			}
				// Reached even after an error, because every Throwable is caught above.
				mutex.up();
		}
		// cleanup the Handler
		workerHandler.cleanup();
  }

  /** Logger. It is used in case of a crash. */
  private LoggerIF logger = null;

  /** Tracer. It is used in case of a crash. */
  private TracerIF tracer = null;

	/** Handler used to handle the input. */
	private WorkerHandlerIF workerHandler;

  /** ErrorHandler. It is used if an error occurs while running the tasks. */
	private ErrorHandlerIF errorHandler = null;

  /**
   * End marker.
   */
  private final class StopMark {
  }

  /** Name of the worker thread. */
  private String name = null;

  /** Running flag. */
  private boolean isRunning = false;

  private Semaphore mutex = null;
  private SyncBuffer buffer = null;

}
