package com.sap.sdt.util.misc;

/**
 * Interface <code>WorkerHandlerIF</code> defines the interface for specific 
 * classes dealing with the input-objects on the workerqueue of a Worker.
 * 
 * 
 */
public interface WorkerHandlerIF {
	
	/** Inits the WorkerHandler. */
	public void init();
	
	
	/**
	 * Handles an input-object of the worker. The input-object can be everything.
	 * @param input is the input-object which has to be handled.
	 */
	public void handleInput(Object input);
	
	
	/** Cleans up a WorkerHandler. */
	public void cleanup();

}
