package com.sap.sdt.lup.request;

/**
 * An exception indicating that a request was expected that does not exist.
 */
public class NoSuchRequestException extends SDTRequestException {
    
    /**
     * @param reqListId The ID of the request list
     * @param reqId The ID of the request that was not found
     */
    public NoSuchRequestException(String reqListId, String reqId) {
        // Parameter order is list ID first, then the request ID that was not found.
        super(MREQUEST_E006, new String[]{reqListId, reqId});
    }
    
}
