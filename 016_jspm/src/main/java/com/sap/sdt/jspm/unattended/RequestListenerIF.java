package com.sap.sdt.jspm.unattended;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;

/**
 * RequestListenerIF is an interface for components that are informed if a new
 * request is received
 */
public interface RequestListenerIF
{

	/**
	 * RequestController registers itself through this interface and gets each incoming request
	 * through processRequest.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/RequestListenerIF.java#1 $";

    /**
     * This method is called when a new request is received.
     * @param request Request to process.
     */
    void processRequest(JSPMMsgIF request);
}
