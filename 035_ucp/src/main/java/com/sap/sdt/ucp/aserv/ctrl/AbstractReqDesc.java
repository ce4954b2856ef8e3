package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Abstract base for all request descriptions.
 */
public abstract class AbstractReqDesc extends AbstractServiceComponent implements ReqDescIF {
	/**
	 * These are set by the builder after the description is created; they stay null until then.
	 */
	private String applName;
	private String applVendor;
	/**
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String	RCSINFO 		= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AbstractReqDesc.java#1 $";

	/**
	 * This stays null unless setXmlRequestDescription is called.
	 */
	private XMLElementIF xmlRequestDescription;
	
	/**
	 * Default constructor.
	 */
	protected AbstractReqDesc() {
		super();
	}										  

	/**
	 * Request description identifier.
	 */
	private String identifier = null;

	/**
	 * Get the requests identifier.
	 * @return The identifier.
	 */
	public String getId() {
		// The identifier has the form "name|vendor|type" and is assigned by
		// AbstractReqDescBuilder. It is null until then.
		return identifier;
	}

	/**
	 * Set the requests identifier.
	 * This method is for the builders internal use only.
	 * @param _id The ID which is set by the builder.
	 */
	void setId(String _id) {
		// Package-private so that only classes in this package, such as the builders, can assign
		// the identifier.
		this.identifier = _id;
	}
	
	public void setApplName(String applName) {
    	this.applName = applName;
    }

	public String getApplName() {
    	return applName;
    }

	public void setApplVendor(String applVendor) {
    	this.applVendor = applVendor;
    }
    
	public String getApplVendor() {
    	return applVendor;
    }

	public XMLElementIF getXmlRequestDescription() {
		return xmlRequestDescription;
	}

	public void setXmlRequestDescription(XMLElementIF xmlRequestDescription) {
		this.xmlRequestDescription = xmlRequestDescription;
	}
}
