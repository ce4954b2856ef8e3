package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * The abstract operation list class is a abstract class for all file operation lists to be performed within
 * UCP. It implements things which can be implemented the same way in all operation lists 
 * and provides a set of tool methods for derived classes.
 */

public abstract class AbstractFsOperationList implements FsOperationListIF, MsgIdConstants{
    /** Version information. */
    public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/AbstractFsOperationList.java#1 $";

	//***************************************************************************************
	// FIELDS
	//***************************************************************************************
	/** List of all fsoperations to be performed within the operations list. This list 
	 * contains FsOperationIF objects only.
	 */
	private List operations =  null;

	/** The position within the operations list which is to be used into the next run within the
	 * list of operations.
	 */
	private int currentIndex =  0;

	/** Holds the execution state of the fsOperationList. */
	private ExecutionStatusIF status =  null;

	/** The tracer used for tracing. */	
	protected TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * Create a new instance of the AbstractFsOperationList.
	 * @param status - Status of the execution record/recognition/activating
	 */
	public AbstractFsOperationList(ExecutionStatusIF status) {
		// Operations are kept in insertion order and run in that order. The status may be null.
		this.operations =  new ArrayList();
		this.status =  status;
	}

	/**
	 * This method adds an operation to the list of operations.
	 * The order an operation is added is preserved, so that 
	 * operations are executed in the order they have been added. 
	 * @param fsOperation - the operation to be added to this list.
	 */
	public void addOperation(FsOperationIF fsOperation) {
		// The log field's initializer runs before any constructor body, so until setLogger is
		// called each operation gets a NullLogger here.
		operations.add(fsOperation);
		fsOperation.setLogger(log);
	}

	/**
	 * @return the next operation in the operations list. If the end
	 *         of the list is reached a null object is returned.
	 */
	public FsOperationIF getNextOperation() {
		if (hasNext()) {
			// Returns the element at the cursor, then advances. Once past the end it returns null
			// without moving.
			return (FsOperationIF) operations.get(currentIndex++);
		}
		return null;
	}

	/**
	 * Removes the given operation from the operations list.
	 * @param fsOperation - the operation to be removed
	 */
	public void removeOperation(FsOperationIF fsOperation) {
		// currentIndex is not adjusted. Removing an entry below the cursor shifts the later
		// entries down by one under it.
		operations.remove(fsOperation);		
	}

	/**
	 * @return the number of operations of the list
	 */
	public int size() {
		return operations.size();
	}

	/**
	 * @return the current index of the list
	 */
	protected int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Set the current index of the list. Thus it reflects the current
	 * position in the list.
	 * @param index - the index to be set  
	 */
	protected void setCurrentIndex(int index) {
		// No range check. An index at or beyond size makes hasNext false, and a negative one makes
		// getNextOperation throw.
		currentIndex = index;
	}

	/**
	 * @return true if not the end of the list is reached.
	 */
	protected boolean hasNext() {
		return (currentIndex < size());
	}

	/** The logger used for writing log messages. */
	LoggerIF log = new NullLogger();	

	/**
	 * Setting the Logging device for the list and all its operations.
	 *
	 * @param logger - the logging device to be set
	 */
	public void setLogger(LoggerIF logger) {
		// Overrides any logger set earlier on individual operations in the list.
		this.log = logger;
		int length = this.operations.size();
		for (int i = 0; i < length; i++){
			((FsOperationIF) operations.get(i)).setLogger(logger);
		}
	}

	/**
	 * Get currently being used Logging device
	 *
     * @return the currently used logger.
	 */
	public LoggerIF getLogger() {
		return this.log;
	}
	
	/**
	 * Method used for logging some message to log file.
	 * If params are null we use a simple message else a parametrized one.
	 * @param message - text to be placed in log file.
	 * @param params - parameters used.
	 */
	protected void logData(String message, String[] params){
		// With null params the non-parametrized log call is used.
		if (params ==  null) {
			this.log.info(getClass(), message);
		} else {
			this.log.info(getClass(), message, params);
		}
	}
	
	/**
	 * Same as logdata we add a tracer's trace info as a nicer way of tracing into trace files.
	 * @param message - human readable message in English
	 * @param params - array of message parameters.
	 */
	protected void trcInfo(String message, String[] params){
		if (params ==  null) {
			this.trc.info(getClass(), message);
		} else {
			this.trc.info(getClass(), message, params);
		}
	}

	/**
	 * Same as logdata we add a tracer's trace info as a nicer way of tracing into trace files.
	 * @param message - human readable message in English
	 * @param params - array of message parameters.
	 */
	protected void trcDebug(String message, String[] params){
		if (params ==  null) {
			this.trc.debug(getClass(), message);
		} else {
			this.trc.debug(getClass(), message, params);
		}
	}
	
	/**
	 * @see FsOperationListIF#setStatus(ExecutionStatusIF)
	 * @param newStatus - how many files have been recognized, executed, activated...
	 */
	public void setStatus(ExecutionStatusIF newStatus) {
		this.status =  newStatus;
	}

	/**
	 * This method returns the current execution status for the list.
	 * @return the current execution status.
	 */
	protected ExecutionStatusIF getStatus() {
		return this.status;
	}
}
