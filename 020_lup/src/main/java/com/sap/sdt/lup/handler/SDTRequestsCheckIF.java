package com.sap.sdt.lup.handler;

/**
 * SDT requests check interface
 */
public interface SDTRequestsCheckIF
{
    /**
     * Determine whether requests of a given request type exist.
     * 
     * @param requestType
     *      Request type
     *      
     * @return
     *      true if at least one request of the given request type exists, else false
     */
    public boolean isRequestAvailable(String requestType);
}
