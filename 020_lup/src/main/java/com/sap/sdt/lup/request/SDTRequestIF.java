package com.sap.sdt.lup.request;

import com.sap.sdt.util.vers.VersionIF;

/**
 * An SDT request represents a request to the SDT application. The different kinds
 * of requests are represented by instantiating different classes. They represent
 * requests as formatted XML content.
 */
public interface SDTRequestIF {

    /**
     * Returns the request ID. The ID is relevant when user interventions occur.
     * @return See above.
     */
    public String getId();
	
    /**
     * Return the system ID to indicate which system this request needs to be processed for.
     * @return See above.
     */
    public String getSystemId();
	
    /**
     * Gives the hostname of the host on which this request needs to be processed.
     * @return See above.
     */
    public String getHostname();
	
    /**
     * Returns the identifier of the instance for which this request is relevant.
     * @return See above.
     */
    public String getInstanceNumber();
	
    /**
     * @return The type of request.
     */
    public String getType();
	
    /**
     * Requests and their implementing classes are versioned.
     * @return The version of this request.
     */
    public VersionIF getVersion();
    
    /**
     * Indicates whether the request was created by the SDTTool.
     * @return <code>true</code> if this request is a ToolRequest, otherwise <code>false</code>.
     */
    public boolean isToolRequest();
}
