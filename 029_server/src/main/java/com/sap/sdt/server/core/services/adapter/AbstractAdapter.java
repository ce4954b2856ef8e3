/*
 * Runs adapter input on its own worker thread: inputReceived queues objects in a SyncBuffer, and
 * run takes them one at a time and passes each to handleInput while holding the Semaphore. halt
 * and resume take and release that same semaphore from outside, and stop does its work under it
 * too. stop queues a StopMark and clears isRunning, so the loop can wake and end. Anything thrown
 * while handling an item goes to the current error handler, and the loop goes on.
 */
package com.sap.sdt.server.core.services.adapter;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.DefaultErrorHandler;
import com.sap.sdt.util.misc.ErrorHandlerIF;
import com.sap.sdt.util.misc.Semaphore;
import com.sap.sdt.util.misc.SyncBuffer;

abstract public class AbstractAdapter
    implements AdapterIF, Runnable
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/adapter/AbstractAdapter.java#1 $";

    protected AbstractAdapter(LoggerIF logger, TracerIF tracer, String name)
    {
        this.logger = logger;
        this.tracer = tracer;
        this.name   = name;

        // This must run after logger is assigned, because the default handler is built from
        // logger.
        resetErrorHandler();

        mutex  = new Semaphore();
        // The thread is only created here; start() starts it.
        engine = new Thread(this, name);
        buffer = new SyncBuffer();
    }

    public boolean isRunning()
    {
        return isRunning;
    }

    public void start()
    {
        // Set before the thread starts so that the run loop does not find it false and end at
        // once.
        isRunning = true;
        engine.start();
        logStartup();
    }

    public void halt()
    {
        mutex.down();
    }

    public void resume()
    {
        mutex.up();
    }

    public void stop()
    {
        mutex.down();           //Critical region start
        // The mark wakes a worker that is blocked in buffer.get, so the loop can see isRunning is
        // false; run never passes the mark to handleInput.
        buffer.put(new StopMark());

        isRunning = false;
        mutex.up();             //Critical region end
    }

    public void setErrorHandler(ErrorHandlerIF errorHandler)
    {
        this.errorHandler = errorHandler;
    }

    public void resetErrorHandler()
    {
        errorHandler = new DefaultErrorHandler(logger);
    }

    public void run()
    {
        // init runs on the worker thread, before the first item is taken.
        init();

        Object obj;

        while(isRunning)
        {
            obj = buffer.get();

            //Critical region start
            mutex.down();

            try
            {
                if(!(obj instanceof StopMark))
                {
                    handleInput(obj);
                }

                Thread.yield();
            }
            catch(Throwable t)
            {
                // Every Throwable is caught here, so mutex.up below is still reached and the
                // thread keeps running.
                errorHandler.handleError(new JavaException(t));
            }

            //Critical region end
            mutex.up();
        }
    }

    public void inputReceived(Object obj)
    {
       buffer.put(obj);
    }

    abstract protected void init();

    abstract protected void handleInput(Object input);

    protected void logStartup()
    {
    }

    protected String   name         = null;
    protected Thread   engine       = null;
    protected boolean  isRunning    = false;
    protected Semaphore mutex       = null;
    protected SyncBuffer buffer     = null;
    protected ErrorHandlerIF  errorHandler = null;
    protected LoggerIF logger       = null;
    protected TracerIF tracer       = null;
}
