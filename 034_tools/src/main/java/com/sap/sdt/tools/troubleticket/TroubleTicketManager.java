/*
 * Keeps registered trouble ticket handlers in a map keyed by increasing integer ids. It runs them
 * on the caller's thread or hands them to a lazily created thread pool. The manager is also a
 * listener on every handler it registers. Through processTroubleTicketEvent it forwards each event
 * to that handler's other listeners and removes the handler once a FINISH event arrives.
 * Synchronous runs by id remove the handler right after execute returns. Methods that take a
 * handler object directly run it without registration.
 */
package com.sap.sdt.tools.troubleticket;

import com.sap.sdt.tools.troubleticket.handlers.DefaultTroubleTicketHandler;
import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerIF;
import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerInfo;
import com.sap.sdt.tools.troubleticket.threads.ThreadPool;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class TroubleTicketManager implements TroubleTicketManagerIF, TroubleTicketHandlerListenerIF {

    /**
     * Pool size used unless setThreadPoolSize is called before the first asynchronous run.
     */
    private static final int THREAD_POOL_SIZE = 5;
    private ThreadPool threadPool = null;
    private int threadPoolSize = THREAD_POOL_SIZE;
    private Map<Integer, TroubleTicketHandlerInfo> handlers = new HashMap<Integer, TroubleTicketHandlerInfo>();
    /**
     * Incremented before each use, so the first handler gets id 1, the second id 2, and ids are
     * never reused.
     */
    private int lastID = 0;

    private LoggerIF logger;
    private TracerIF tracer;

    public TroubleTicketManager(LoggerIF logger, TracerIF tracer) {
        this.logger = logger;
        this.tracer = tracer;
    }

    /**
     * Returns the new id. A null listener is still stored, and event dispatch skips it.
     */
    public synchronized int addHandler(TroubleTicketHandlerIF handler, TroubleTicketHandlerListenerIF listener) {
        lastID++;
        TroubleTicketHandlerInfo info = new TroubleTicketHandlerInfo(handler, lastID);
        info.addListeners(listener);
        // the manager listens too, so that finished handlers get removed
        if (!this.equals(listener)) {
            info.addListeners(this);
        }

        handlers.put(lastID, info);
        tracer.debug(this.getClass(), "addHandler. Handlers size: " + handlers.size());
        return lastID;
    }

    /**
     * Adds one more listener to a registered handler, or logs and throws if the id is unknown.
     */
    public void addHandlerListener(int id, TroubleTicketHandlerListenerIF listener) throws TroubleTicketHandlerNotFound {
        TroubleTicketHandlerInfo info = handlers.get(id);
        if (info != null) {
            info.addListeners(listener);
        }
        else {
            TroubleTicketHandlerNotFound exc = new TroubleTicketHandlerNotFound("Cannot add handler. Handler not found. id - "
                    + id);
            logger.error(this.getClass(), exc.getMessage());
            throw exc;
        }
    }
    
    /**
     * An unknown id is ignored, apart from the trace line.
     */
    public synchronized void removeHandler(int id) {
        if (handlers.containsKey(id)) {
            handlers.remove(id);
        }
        tracer.debug(this.getClass(), "removeHandler. Handlers size: " + handlers.size());
    }

    /**
     * Always takes the first remaining key, because running a handler by id removes it. The loop
     * therefore ends once the map is empty, e.g. three handlers mean three iterations.
     */
    public void processAllTroubleTicketHandlers() {
        while ((handlers.keySet().iterator()).hasNext()) {
            try {
                processTroubleTicketHandler(handlers.keySet().iterator().next().intValue());
            }
            catch (TroubleTicketHandlerNotFound e) {
                tracer.catching(this.getClass(), e);
            }
        }
    }
    
    /**
     * Submits every registered handler to the pool without removing it. Removal happens later,
     * when each handler's FINISH event reaches processTroubleTicketEvent.
     */
    public synchronized void processAllTroubleTicketHandlersAsync() {
        for (Iterator<Integer> iterator = handlers.keySet().iterator(); iterator.hasNext();) {
            try {
                processTroubleTicketHandlerAsync(iterator.next().intValue());
            }
            catch (TroubleTicketHandlerNotFound e) {
                tracer.catching(this.getClass(), e); 
            }
        }
    }

    /**
     * Runs the handler on this thread and then drops it. If execute throws, the handler stays
     * registered.
     */
    public void processTroubleTicketHandler(int id) throws TroubleTicketHandlerNotFound {
        TroubleTicketHandlerInfo info = handlers.get(id);
        if (info != null) {
            info.getTroubleTicketHandler().execute();
            removeHandler(id);
        }
        else {
            TroubleTicketHandlerNotFound exc = new TroubleTicketHandlerNotFound("Cannot proceed with execution. Handler not found. id - "
                    + id);
            logger.error(this.getClass(), exc.getMessage());
            throw exc;
        }
    }

    /**
     * Runs the handler directly; it is never registered, so the manager sees none of its events.
     */
    public void processTroubleTicketHandler(TroubleTicketHandlerIF handler) {
        handler.execute();
    }

    /**
     * Registers first so that the pool receives the stored info with its id and listeners.
     */
    public void processTroubleTicketHandlerAsync(TroubleTicketHandlerIF handler, TroubleTicketHandlerListenerIF listener) {
        int id = addHandler(handler, listener);
        getThreadPool().process(handlers.get(id));
    }

    public void processTroubleTicketHandlerAsync(int id) throws TroubleTicketHandlerNotFound {
        TroubleTicketHandlerInfo info = handlers.get(id);
        if (info != null) {
            getThreadPool().process(info);
        }
        else {
            TroubleTicketHandlerNotFound exc = new TroubleTicketHandlerNotFound("Cannot proceed with execution. Handler not found. id - "
                    + id);
            logger.error(this.getClass(), exc.getMessage());
            throw exc;
        }
    }
    public void processTroubleTicketHandlerAsync(TroubleTicketHandlerIF handler) {
        processTroubleTicketHandlerAsync(handler, null);
    }

    /**
     * addHandlerListener already throws for an unknown id, so the lookup below runs only after
     * that check has passed.
     */
    public void processTroubleTicketHandlerAsync(int id, TroubleTicketHandlerListenerIF listener) throws TroubleTicketHandlerNotFound {
        addHandlerListener(id, listener);
        TroubleTicketHandlerInfo info = handlers.get(id);
        if (info != null) {
            getThreadPool().process(info);
        }
        else {
            TroubleTicketHandlerNotFound exc = new TroubleTicketHandlerNotFound("Cannot proceed with execution. Handler not found. id - "
                    + id);
            logger.error(this.getClass(), exc.getMessage());
            throw exc;
        }

    }

    /**
     * Builds a default handler for the given patterns and location and runs it on this thread,
     * reporting straight to the listener.
     */
    public void processDefault(ArrayList<Pattern> patterns, String logFileLocation, TroubleTicketHandlerListenerIF listener) {
        DefaultTroubleTicketHandler defHandler = new DefaultTroubleTicketHandler(listener);
        defHandler.setPatterns(logFileLocation, patterns);
        defHandler.execute();
    }
    
    /**
     * An invalid pattern string throws PatternSyntaxException before any handler is built.
     */
    public void processDefault(String[] patternStrs, String logFileLocation, TroubleTicketHandlerListenerIF listener) {
        processDefault(buildPatterns(patternStrs), logFileLocation, listener);
    }

    /**
     * Runs the default handler through the pool and registers it with the same listener, so its
     * events also pass through the manager.
     */
    public void processDefaultAsync(ArrayList<Pattern> patterns, String logFileLocation, TroubleTicketHandlerListenerIF listener) {
        DefaultTroubleTicketHandler defHandler = new DefaultTroubleTicketHandler(listener);
        defHandler.setPatterns(logFileLocation, patterns);
        processTroubleTicketHandlerAsync(defHandler, listener);
    }
    
    public void processDefaultAsync(String[] patternStrs, String logFileLocation, TroubleTicketHandlerListenerIF listener) {
        processDefaultAsync(buildPatterns(patternStrs), logFileLocation, listener);
    }

    /**
     * Looks the handler up under the lock, but calls listeners outside it, so a slow listener does
     * not block registration. For this manager's own entry, only FINISH matters, and it removes
     * the handler.
     */
    public void processTroubleTicketEvent(TroubleTicketEvent event) {
        int id = event.getID();
        TroubleTicketHandlerInfo info;
        synchronized (this) {
            info = handlers.get(id);
        }
        if (info != null) {
            List<TroubleTicketHandlerListenerIF> listeners = info.getTroubleTicketHandlerListener();
            for (Iterator<TroubleTicketHandlerListenerIF> iterator = listeners.iterator(); iterator.hasNext();) {
                TroubleTicketHandlerListenerIF listener = iterator.next();
                if (listener != null) {
                    if (!listener.equals(this)) {
                        listener.processTroubleTicketEvent(event);
                    }
                    else {
                        if (event.getState().equals(TroubleTicketEvent.STATE_FINISH)) {
                            removeHandler(event.getID());
                        }
                    }
                }
            }

        }
    }

    void process(TroubleTicketHandlerInfo handlerInfo) {
        handlerInfo.getTroubleTicketHandler().execute();
    }

    void processAsynch(TroubleTicketHandlerInfo handlerInfo) {
        getThreadPool().process(handlerInfo);
    }

    /**
     * Created on first asynchronous use with the current size, so later size changes do not affect
     * it.
     */
    private ThreadPool getThreadPool() {
        if (threadPool == null) {
            threadPool = new ThreadPool(getThreadPoolSize(), this, logger, tracer);
        }
        return threadPool;
    }
    
    /**
     * Compiles the strings in order; an empty array gives an empty list.
     */
    private ArrayList<Pattern> buildPatterns(String[] patternStrs) {
        ArrayList<Pattern> patterns = new ArrayList<Pattern>();
        for (String str: patternStrs) {
            patterns.add(Pattern.compile(str));
        }
        return patterns;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public void setThreadPoolSize(int size) {
        threadPoolSize = size;
    }



}
