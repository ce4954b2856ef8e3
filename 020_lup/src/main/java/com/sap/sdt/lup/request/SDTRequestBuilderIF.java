package com.sap.sdt.lup.request;

import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Use cases may have special requirements when a new request
 * instance is created.  These needs are fulfilled by implementing
 * this public interface.
 */
public interface SDTRequestBuilderIF {
    
    /**
     * Method to build a request.
     * @return The request.
     */
    public XMLElementIF createRequest() throws SDTRequestBuildException;
    
    /**
     * The Request Type must be returned to distinguish the different request types.
     * @return The request type.
     */
    public String getRequestType();
    
    /**
     * The request ID. Ensure that it is unique.
     * @return The request id.
     */
    public String getRequestId();
    
    /**
     * Gives the version of the request.
     * @return The version.
     */
    public VersionIF getVersion();
    
}
