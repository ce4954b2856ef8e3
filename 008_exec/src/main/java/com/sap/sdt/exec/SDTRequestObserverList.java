/*
 * Forwards request status and progress events to any number of registered observers. It implements
 * the observer interface itself, so a single instance can be attached as one observer and fan each
 * call out to the list. A ReadWriteLock guards the list: add and remove take the write lock, and
 * notification takes the read lock. Status callbacks iterate over a snapshot and call observers
 * after the lock is released, while progress callbacks hold the read lock for the whole loop.
 */
package com.sap.sdt.exec;

import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.progress.ProgressInfoIF;

import java.util.ArrayList;
import java.util.List;

public class SDTRequestObserverList implements SDTRequestObserverListIF, SDTRequestObserverIF {

	
	private final ReadWriteLock lock;
	
	
	/** List of objects, which are notified of status changes */
	private final List <SDTRequestObserverIF> observers = new ArrayList<SDTRequestObserverIF>();
	
	
	public SDTRequestObserverList() {
		
		lock = new ReadWriteLock();
	}
	
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.exec.SDTRequestObserverListIF#addObserver(com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF)
	 */
	public void addObserver(SDTRequestObserverIF observer) {
		
		lock.acquireBeforeWrite();
		// There is no duplicate check: an observer added twice is notified twice, and each remove
		// drops only its first occurrence.
		observers.add(observer);
		lock.releaseAfterWrite();
	}

	
	/* (non-Javadoc)
	 * @see com.sap.sdt.exec.SDTRequestObserverListIF#removeObserver(com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF)
	 */
	public void removeObserver(SDTRequestObserverIF observer) {

		lock.acquireBeforeWrite();
		observers.remove(observer);
		lock.releaseAfterWrite();
	}

	
	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF#statusChanged(java.lang.String, com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus)
	 */
	public void statusChanged(String reqID, SDTRequestExecutionStatus detailedStatus) {
		
		// Calls run on a copy, so an observer that adds or removes observers from inside its
		// callback does not change the list being iterated.
		for (SDTRequestObserverIF observer : getCopy()) {
			observer.statusChanged(reqID, detailedStatus);
		}
	}

	
	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF#statusDetailsChanged(java.lang.String, com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus)
	 */
	public void statusDetailsChanged(String reqID, SDTRequestExecutionStatus detailedStatus) {
		
		for (SDTRequestObserverIF observer : getCopy()) {
			observer.statusDetailsChanged(reqID, detailedStatus);
		}
	}


	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF#progressInfoChanged(com.sap.sdt.util.progress.ProgressInfoIF)
	 */
	public void progressInfoChanged(ProgressInfoIF progressInfo) {
		
		lock.acquireBeforeRead();
		try {
			// The read lock stays held while each observer runs, and the finally block releases it
			// even if an observer throws.
			for (SDTRequestObserverIF observer : observers) {
				observer.progressInfoChanged(progressInfo);
			}
		} finally {
			lock.releaseAfterRead();
		}
	}


	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF#progressInfoChanged(java.lang.String, com.sap.sdt.util.progress.ProgressInfoIF)
	 */
	public void progressInfoChanged(String reqID, ProgressInfoIF progressInfo) {

		lock.acquireBeforeRead();
		try {
			for (SDTRequestObserverIF observer : observers) {
				observer.progressInfoChanged(reqID, progressInfo);
			}
		} finally {
			lock.releaseAfterRead();
		}
	}

	
	/**
	 * Returns a new list filled under the read lock, so later changes to observers do not affect
	 * it.
	 */
	private List <SDTRequestObserverIF> getCopy() {
		
		lock.acquireBeforeRead();
		List <SDTRequestObserverIF> copy = new ArrayList<SDTRequestObserverIF>();
		copy.addAll(observers);
		lock.releaseAfterRead();
		
		return copy;
	}
	
	
}
