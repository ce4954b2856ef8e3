package com.sap.sdt.util.misc;

/**
 * A class to speed up sequential tasks.
 */
public interface WorkerIF {

    /** SAP C.T.S. RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/WorkerIF.java#1 $";


    /**
     * Starts the Worker thread.
     */
    void start();

    /**
     * Inquires if the Worker is still running.
     * @return True if the Worker is running, false otherwise.
     */
    boolean isRunning();

    /**
     * Stops the thread after the actual task is finished.
     */
    void stop();

    /**
	 * Queues an input for the handleInput method.
	 * @param obj Input.
	 */
    void put(Object obj);

    /**
     * Sets the given ErrorHandler.
     */
    void setErrorHandler(ErrorHandlerIF errorHandler);

    /**
     * Resets the ErrorHandler to use the error() method from the LoggerIF.
     */
    void resetErrorHandler();
}
