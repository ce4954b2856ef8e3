package com.sap.sdt.krn.dir.lock;

import java.util.Properties;

/**
 * RequestKernelDirLockId is a KernelDirLockIdIF implementing class holding a
 * request list id and a request id.<br>
 * Please see corresponding details in the KernelDirLockFactory.<br>
 *   
 */
public class RequestKernelDirLockId extends AbstractKernelDirLockId {

	// key names of the lock id
	private final static String REQ_LIST_ID = "request.list.id";
	private final static String REQ_ID = "request.id";

	private String reqListId = null;
	private String reqId = null;

	/**
	 * Recreates object of the request kernel directory lock identifier class
	 * keeping the identifier's state contained in the properties.<br>
	 * 
	 * @param prop Properties containing all compounds of the identifier.
	 * @see KernelDirLockFactory#getKernelDirLockId(InputStream)
	 */
    RequestKernelDirLockId(Properties prop) {
        // The factory calls this by reflection. Both values are read back from the keys that
        // getProperties wrote.
        this(prop.getProperty(REQ_LIST_ID), prop.getProperty(REQ_ID));
    }
    
	/**
	 * Returns a new instance of the RequestKernelDirLockId type of interface
	 * KernelDirLockIdIF using a given request list name (for example SAPKT )
	 * and a request id (for example KT1000)<br>
	 * 
	 * @see KernelDirLockFactory#getKernelDirLockId(String, String)
	 * @param reqListId The Id of the current request lists.
	 * @param reqId Id of the request unique in the scope of the request list.
	 */
	RequestKernelDirLockId(String reqListId, String reqId) {
		this.reqListId = reqListId;
		this.reqId = reqId;
	}
	
    /**
     * @return Properties containing all information from the lock id.<br>
     * GetProperties() additionally to the current properties provides the
     * request list's Id and the request's Id of the current object.<br>
     * The key of the provided information is REQ_LIST_ID for the request
     * list id and REQ_ID for the request id.<br>
     * The properties will be used to recreate the object returned value by
     * toString() with the label REQ_LIST_ID followed by a blank character and
     * the label REQ_ID.
     * 
     * @see AbstractKernelDirLockId#getProperties()
     * @see #RequestKernelDirLockId(Properties)
     * @see KernelDirLockFactory#getKernelDirLockId(InputStream)
     */
    protected Properties getProperties() {
        Properties prop = super.getProperties();
		// Both fields are stored under their own keys, next to the class name key from the
		// superclass.
		prop.setProperty(REQ_LIST_ID, this.reqListId);
		prop.setProperty(REQ_ID, this.reqId);

        return prop;
    }

	/** 
	 * This method is called to compare this instance of
	 * RequestKernelDirLockId with the object passed as argument.
	 * 
	 * The boolean <it>true</it> is returned in case of equality else
	 * <it>false</it> is returned.
	 * 
	 * @param obj Object which this instance of RequestKernelDirLockId has to be compared with.
	 * @return boolean - <it>true</it> if this RequestKernelDirLockId is
	 *  equal to the argument, <it>false</it> otherwise.
	 * @see KernelDirLockIF#set()
	 */
	public boolean equals(Object obj) {
		// Ids are equal only when both the list id and the request id match. A lock set for one
		// request therefore blocks set() and unset() for any other request, even one in the same
		// list.
		if (obj instanceof RequestKernelDirLockId) {
			RequestKernelDirLockId r = (RequestKernelDirLockId)obj;
			return this.reqListId.equals(r.reqListId) && this.reqId.equals(r.reqId);
		}
		
		return false;
	}

	/** 
	 * This method is called to compare this instance of RequestKernelDirLockId
	 * with the object passed as argument.<br>
	 * It ignores the request ids and returns the result of comparison of the
	 * request list ids.<br>
	 * 
	 * The boolean <it>true</it> is returned in case of equality else
	 * <it>false</it> is returned.
	 * 
	 * @param obj Object which this instance of RequestKernelDirLockId has
	 *  to be compared with.
	 * @return boolean - <it>true</it> if this RequestKernelDirLockId is
	 *  equal to the argument (ignoring the request id), <it>false</it> otherwise.
	 */
	public boolean equalsIgnoreRequestId(RequestKernelDirLockId obj) {
		// This is a looser match than equals. KernelDirLock checks holders only with equals, so
		// this method does not let another request of the same list pass.
		return this.reqListId.equals(obj.reqListId);
	}

    /**
     * @see com.sap.sdt.krn.dir.lock.KernelDirLockIdIF#toString()
     * @return String
     */
    public String toString() {
        // The two ids are separated by a blank, e.g. "SAPKT KT1000" for list SAPKT and request
        // KT1000. hashCode is computed from this string, so equal ids hash alike.
        return this.reqListId + " " + this.reqId;
    }
}
