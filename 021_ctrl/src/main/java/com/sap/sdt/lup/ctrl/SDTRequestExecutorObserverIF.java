package com.sap.sdt.lup.ctrl;

/**
 * Observer for {@link SDTRequestExecutor}s to permit decoration 
 * when termination occurs.
 */
public interface SDTRequestExecutorObserverIF {
	/**
	 * Called when the thread has fulfilled its task, at the end of
	 * its run(). 
	 * 
	 * WARNING: This call is not synchronized.
	 * 
	 * @param threadName Name of the request executor thread which has terminated
	 * (derived from the {@link SDTRequestIF} id).
	 */
	public void hasTerminated(String threadName);
}
