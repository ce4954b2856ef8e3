package com.sap.sdt.exec;

import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;

/**
 * Provides methods to register and unregister objects, which are notified
 * of requests' status and progress changes.
 */
public interface SDTRequestObserverListIF {

	/**
	 * Adds an observer which will be notified of requests' status and progress changes
	 * 
	 * @param observer
	 */
	void addObserver(SDTRequestObserverIF observer);
	
	
	/**
	 * Removes an observer which will not be notified of requests' status and progress
	 * changes anymore
	 * 
	 * @param observer
	 */
	void removeObserver(SDTRequestObserverIF observer);
}
