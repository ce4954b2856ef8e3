/*
 * Turns button clicks in alert popups into replies for the connected tool. Types 3 and 17 open the
 * log or log inquirer view locally, 7 sends ACTION_ERROR, 10 sends nothing, and any other sends
 * the command back unchanged, tagged with the ID of the last parsed alert.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

class SAPinstAlertListener extends AbstractListener {
	
	SAPinstAlertListener(SAPinstAdapter adapter) {
		
		super(adapter);
		
	}
	
	public void actionPerformed(SDTActionEvent e) {
		
		String actionCommand = e.getActionCommand();

		int action = SAPinstToolkit.getActionType(actionCommand);

		switch(action) {
		
		case 3:
			
			adapter.showLogView();
			
			break;
			
		case 7:
			
			actionError();
			
			break;
			
		case 10:
			
			// Nothing to send for this action
			
			break;
			
		case 17:
			
			adapter.showLogInquirerView();
			
			break;
			
		default:

			actionResponse(actionCommand);

			break;
		
		}
		
	}
	
	private void actionError() {
		
		actionResponse("ACTION_ERROR");
		
	}
	
	private void actionResponse(String action) {
		
		XMLElementIF response = createResponse();

		String alertID = adapter.getAlertID();
		
		// The sapinstalert element is added only when the adapter holds a non-null alert ID, as
		// set by the last alert parsed.
		if (alertID != null) {

			XMLElementIF alert = XMLAdmin.createXMLElement();
			alert.setName("sapinstalert");
			alert.setAttr("id", alertID);

			response.add(alert);

		}

		writeAction(action, response);

		write(response);

	}
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstAlertListener.java#1 $";

}
