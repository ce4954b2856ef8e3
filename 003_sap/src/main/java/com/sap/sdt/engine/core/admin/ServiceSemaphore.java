package com.sap.sdt.engine.core.admin;

public class ServiceSemaphore implements ServiceSemaphoreIF {
	/**
	 * Constructor.
	 */
	public ServiceSemaphore() {}

	/**
	 * Go down with the current thread.
	 */
	public void down() {		
		synchronized (sync) {			
			try {
			    // Waits with no condition, so an upAll issued before this wait is missed; an
			    // interrupt becomes an Error.
			    sync.wait();				
			} catch (InterruptedException e) {
				throw new Error();			
			}
		}
	}
	
	/**
	 * Up all the waiting threads for the current object.
	 */
	public void upAll() {
		synchronized (sync) {
		    sync.notifyAll();
		}
	}
	
	/**
	 * Getter for sync instance.
	 * @return The sync Object
	 */
	public Object getSync() {
		return sync ;
	}

	/** Object for sync.*/
	private Object sync = new Object();

}
