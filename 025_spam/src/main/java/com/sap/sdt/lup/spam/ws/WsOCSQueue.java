package com.sap.sdt.lup.spam.ws;

import com.sap.sdt.lup.spam.queue.GeneralPackageQueueItem;
import com.sap.sdt.lup.spam.queue.OCSQueueIF;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.PatQ;

/**
 * Implementation of the OCS queue for package imports using web services.
 * 
 * Since the web service interface could return different types of LISTS (even though they have
 * the same internal structure) as a return value of one of its methods, there are two possibilities
 * for this class to run into a formal mismatch in the interface: a) the return value is empty and 
 * thus the proxy cannot determine the LIST structure holding this value, thus the empty list 
 * <em>does not</em> fit to the required return value of <code>WsOCSQueue.getWsPackageQueue()</code>.
 * b) in the particular implementation of the package queue read in DMP inf. (e.g. import) some methods
 * here return a queue of packages to be imported, in particular the 
 * method <code>WSOCSQueue.getGeneralPackageQueue()</code> will return the queue of packages in the
 * PATQ format, whereas in particular implementation for DMP_INFO_AS_ADDON format will return the
 * queue of packages in addon format from the information handler which created this object.
 * 
 */
public class WsOCSQueue implements OCSQueueIF {
	
	/**
	 * The array is kept as passed, not copied, and getWsPackageQueue returns this same array. A
	 * null array makes getGeneralPackageQueue and isEmptyQueue throw NullPointerException.
	 */
	PatQ[] queue;
	boolean addonQueue;
	
	/** Constructs the queue WSOCSQueue
	 * @param _queue array of <code>PatQ</code> returned by the web service methods
	 */
	public WsOCSQueue (PatQ[] _queue) {
		super ();
		queue = _queue;
		// This single-argument form always builds a queue that is not an add-on queue.
		addonQueue = false;
	}

    /** Constructs the queue WSOCSQueue
	 * @param _queue array of <code>PatQ</code> returned by the web service methods
	 * @param _addonQueue is <code>true</code> if the created object represents an Add-On queue
	 * false otherwise
	 */
	public WsOCSQueue (PatQ[] _queue, boolean _addonQueue) {
		super ();
		queue = _queue;
		addonQueue = _addonQueue;
	}
	/**
	 * Returns the complete queue of support packages represented in the OCS queue object as an array
	 * of the <code>PatQ</code> objects.
	 * @return the array of PatQ objects
	 */
	public PatQ[] getWsPackageQueue() {
		return queue;
	}
	
	/**
	 * Returns the queue as an array of <code>GeneralPackageQueueItem</code> objects, one per
	 * package in the queue.
	 * @return the packages in the queue.
	 */
	public GeneralPackageQueueItem[] getGeneralPackageQueue() {
		// An empty queue yields a new zero-length array rather than null.
		if (queue.length==0)
			return new GeneralPackageQueueItem[0];
		
		GeneralPackageQueueItem[] genQueue = new GeneralPackageQueueItem[queue.length];
		
		for (int i=0;i<queue.length;i++) {
			// Each position gets a new item built from the PatQ at the same index, so the order is
			// kept; queue[2] becomes genQueue[2]. Patch maps to package name, patch type to
			// package type, and component to compId.
			genQueue[i] = new GeneralPackageQueueItem();
			genQueue[i].setPackageName(queue[i].getPatch());
			genQueue[i].setSequence(queue[i].getSequence());
			genQueue[i].setValidConj(queue[i].getValidConj());
			genQueue[i].setPackageType(queue[i].getPatchType());
			genQueue[i].setCompId(queue[i].getComponent());
			genQueue[i].setCompRel(queue[i].getCompRel());
			genQueue[i].setAddonId(queue[i].getAddonId());
			genQueue[i].setAddonRel(queue[i].getAddonRel());
			genQueue[i].setShortText(queue[i].getShortText());
			genQueue[i].setToRel(queue[i].getToRel());
		}
		return genQueue;
	}
	
	/**
	 * Returns <code>true</code> if the current JAVA representation of the queue is filled with the
	 * queue of Add-On packages. 
	 * @return <code>true</code> if the SP-queue holds the Add-On packages.
	 */
	public boolean isAddonQueue() {
		// The flag is set only by a constructor. It does not change how getGeneralPackageQueue
		// converts the entries.
		return addonQueue;
	}

	/**
	 * Returns <code>true</code> if the queue does not contain any package
	 * @return <code>true</code> queue is empty.
	 */
	public boolean isEmptyQueue ()
	{
		return queue.length==0;
	}
}
