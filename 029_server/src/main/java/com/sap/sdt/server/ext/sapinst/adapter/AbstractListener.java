/*
 * Base for listeners that answer the connected tool: each reply is an XML element named
 * sapinstguiresp, built by createResponse, given child elements such as an action, and handed to
 * the adapter's send through write.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

abstract class AbstractListener extends SDTActionListener implements SAPinstListenerIF, SAPinstConstants {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/AbstractListener.java#1 $";

	AbstractListener(SAPinstAdapter adapter) {
		
		this.adapter = adapter;
		
	}
	
	public void write(XMLElementIF response) {
		
		adapter.send(response);
		
	}
	
	protected XMLElementIF createResponse() {
		
		XMLElementIF response = XMLAdmin.createXMLElement();
		response.setName("sapinstguiresp");
		
		return response;
		
	}
	
	/**
	 * Sends a reply that holds only an action element whose content is the given command string.
	 */
	protected void actionGeneric(String action) {
		
		XMLElementIF response = createResponse();
		writeAction(action, response);
		
		write(response);
		
	}
	
	protected void writeAction(String action, XMLElementIF parent) {
		
		XMLElementIF elem = XMLAdmin.createXMLElement();
		elem.setName("action");
		elem.setContent(action);
			
		parent.add(elem);
			
	}
	
	protected SAPinstAdapter adapter = null;

}
