package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLException;

/**
 *  Superclass for all XML message related exceptions.
 * 
 * 
 */
public class XmlMessageException extends XMLException {

	/**
	 * Default constructor for serialization.
	 */
	public XmlMessageException() {
		// No diag message is attached. This form exists for serialization.
		super();
	}

	
	/**
	 * @param diagE Diag message to be added to this exception.
	 */
	public XmlMessageException(DiagException diagE) {
		super(diagE);
	}

	/**
	 * @param msgId Id of the diag message. Will be added to this exception.
	 * @param diagE Diag message to be added to this exception.
	 */
	public XmlMessageException(String msgId, DiagException diagE) {
		// Builds the message with an empty parameter array first, then attaches diagE as a child.
		// The child only has a parent once this constructor has run.
		this(msgId, new String[0]);
		addChild(diagE);
	}
	
	/**
	 * @param id Id of the diag message. Will be added to this exception. The array parameters will be inserted as
	 * strings.
	 * @param params The parameters will be inserted into the diag message.
	 */
	public XmlMessageException(String id, String[] params) {
		super(id, params);
	}
}
