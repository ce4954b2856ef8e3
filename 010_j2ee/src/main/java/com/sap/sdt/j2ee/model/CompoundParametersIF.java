package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelException;

/**
 * J2EE engine parameters - compound values. 
 * <p>The SDT model does not provide a representation of structured data, 
 * e.g. concatenated strings or XML elements/attributes. This has to be done by
 * "artificial" model classes, parsing the compound string and
 * distributing it into several scalar model values.
 */
public interface CompoundParametersIF {
	/** RCS identification string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/CompoundParametersIF.java#1 $";

	/** Number of model values.
	 */
	public static final int COUNT = 10;

	/** Property name for message server port.
	 */
	public static final String MESSAGE_SERVER_PORT = "MessageServerPort";

	/** @return the MessageServerPort attribute value */
	public String getMessageServerPort();
	
	/** Sets the MessageServerPort value
	 * @param value the message server port (for example, PROT=XHTTP,PORT=19001 or PROT=P4,PORT=19002)
	 * @throws DataModelException if persistent storage fails.
	 */
	public void setMessageServerPort(String value)
    	throws DataModelException;
}
