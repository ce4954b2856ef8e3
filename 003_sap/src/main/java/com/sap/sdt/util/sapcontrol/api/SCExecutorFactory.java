/*
 * Abstract entry point for executors of the SAP Control start-wait, stop-wait, restart-service and
 * stop-service operations. Callers first call createInstance, which loads the implementation class
 * by name, and then ask the returned factory for executors.
 */
package com.sap.sdt.util.sapcontrol.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Factory for SAP Control executor instances.
 */
public abstract class SCExecutorFactory {

    /**
     * This must name a class with a public (File, LoggerIF) constructor; renaming either side
     * breaks createInstance at run time, not at compile time.
     */
    private static final String IMPL_CLASS = "com.sap.sdt.util.sapcontrol.impl.SCExecutorFactoryImpl";

    protected SCExecutorFactory() {
    }

    public static SCExecutorFactory createInstance(File scToolDirectory, LoggerIF logger){
        Throwable cause = null;
        SCExecutorFactory factory = null;
        try {
            factory =
                    (SCExecutorFactory)Class.forName(IMPL_CLASS).getConstructor(
                                                                                File.class,LoggerIF.class).newInstance(scToolDirectory, logger);
        } catch (Exception e) {
            cause = e;
        } catch (LinkageError le) {
            cause = le;
        }
        // Any reflective failure, such as a missing class or a linkage problem, surfaces as an
        // IncompatibleClassChangeError that carries the original cause, so callers never get null.
        if (cause != null) {
            Error error = new IncompatibleClassChangeError("Cannot create initial factory instance");
            try {
                error.initCause(cause);
            } catch (Exception e) {}
            throw error;
        }
        return factory;
    }

    /**
     * Get the SCStartWaitExecutor
     * @return SCStartWaitExecutorIF
     */
    public abstract SCStartWaitExecutorIF getSCStartWaitExecutor();

    /**
     * Get the SCStopWaitExecutor
     * @return SCStopWaitExecutorIF
     */
    public abstract SCStopWaitExecutorIF getSCStopWaitExecutor();
    
    /**
     * Get the SCRestartServiceExecutor
     * @return SCRestartServiceExecutorIF
     */
    public abstract SCRestartServiceExecutorIF getSCRestartServiceExecutor();
    
    /**
     * Get the SCStopServiceExecutor
     * @return SCStopServiceExecutorIF
     */
    public abstract SCStopServiceExecutorIF getSCStopServiceExecutor();
}
