package com.sap.sdt.lup.request;

/**
 * Exception thrown when requests in a request list are duplicates.
 */
public class DuplicateRequestException extends SDTRequestException {
	
    /**
     * Constructor for two requests with different IDs that were found to be identical.
     * @param reqListId ID of the requestList that failed
     * @param reqId1 Id of the first request
     * @param reqId2 Id of the second request
     */
    public DuplicateRequestException(String reqListId, String reqId1, String reqId2) {
        // Message E009 is for two different IDs whose requests were found identical.
        super(MREQUEST_E009, new String[]{reqListId, reqId1, reqId2});
    }
    
    /**
     * Constructor for a request ID that occurs more than once.
     * @param reqListId ID of the requestList that failed
     * @param reqId ID of the request that failed
     */
    public DuplicateRequestException(String reqListId, String reqId) {
        // Message E010 is for a single ID that occurs more than once.
        super(MREQUEST_E010, new String[]{reqListId, reqId});
    }
}
