/*
 * Builds the root SDTRequest XML element shared by all request types. Subclasses supply the type,
 * ID and version through the builder methods, while the constructor fixes the system ID, hostname,
 * instance and tool flag. The attribute names written here are the ones AbstractSDTRequest reads
 * back when deserializing, so the two must stay in step.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Base builder that creates the common <code>SDTRequest</code> XML element.
 */
public abstract class AbstractSDTRequestBuilder extends AbstractLoggingEnabled
	implements SDTRequestBuilderIF {
		
    /**
     * Constructor
     * @param log The {@link com.sap.sdt.trace.LoggerIF} to use for this object.
     */
    protected AbstractSDTRequestBuilder(LoggerIF log, String sid, String hostname, String instance) {
        // Requests built through this constructor are marked as not created by the tool.
        this(log, sid, hostname, instance, false);
    }
    
    /**
     * Constructor
     * @param log The {@link com.sap.sdt.trace.LoggerIF} to use for this object.
     */
    protected AbstractSDTRequestBuilder(LoggerIF log, String sid, String hostname, String instance,
                                        boolean isToolRequest) {
        super(log);
        this.sid = sid;
        this.hostname = hostname;
        this.instance = instance;
        this.isToolRequest = isToolRequest;
    }
	
    /**
     * @see com.sap.sdt.lup.request.SDTRequestBuilderIF#createRequest()
     */
    public XMLElementIF createRequest() throws SDTRequestBuildException {
        XMLElementIF reqElem = XMLAdmin.createXMLElement();
        reqElem.setName("SDTRequest");
        reqElem.setAttr("type", getRequestType());
        reqElem.setAttr("requestId", getRequestId());
        // The version returned by getVersion is dereferenced here, so a null version fails at this
        // point.
        reqElem.setAttr("version", getVersion().toString());
        reqElem.setAttr("systemId", sid);
        reqElem.setAttr("hostname", hostname);
        reqElem.setAttr("instance", instance);
        // This is always written as "true" or "false", although AbstractSDTRequest treats the
        // attribute as optional and defaults to false when it is absent.
        reqElem.setAttr("toolRequest", Boolean.toString(isToolRequest));
        return reqElem;
    }

    /**
     * These are set once in the constructor and reused unchanged by every createRequest call.
     */
    protected final String sid;
    protected final String hostname;
    protected final String instance;
    protected final boolean isToolRequest;

}
