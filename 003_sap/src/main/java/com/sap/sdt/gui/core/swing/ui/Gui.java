/*
 * Handles the main window's menu commands. Fixed commands connect, exit, disconnect, or step
 * through the active perspective's views; any other command is taken as a click on a service menu
 * item. For such an item, the client admin's registry is checked first. An unknown service is
 * requested from the server, registered under its key and told about this gui, so later clicks
 * reuse it. Connecting goes through a reused dialog and updates the status label before and after
 * the attempt.
 */
package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.PackageInfo;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.swing.controls.GuiControlFactory;

import java.awt.event.ActionEvent;

/**
 * Implementation of a swing based gui.
 */
public class Gui extends AbstractGui implements ResourceConstants {
	
	private static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/Gui.java#2 $";
	
	/**
	 * Built on the first connect command with the main frame as parent, then reused by every later
	 * connect.
	 */
	private GuiConnectDialog connectDialog = null;
	int index = 0;
	
	/**
	 * Method actionPerformed.
	 * @param e ActionEvent
	 */
	public void actionPerformed (final ActionEvent e) {
		String command = e.getActionCommand();

        // Commands must match exactly. Service items use their key name as command, so a key named
        // like one of these commands would be taken by that branch.
        if (command.equals ("CONNECT")) {
            connectAction();
        } else if (command.equals ("EXIT")) {
            // Ends the JVM at once with status 0, without disconnecting or closing windows first.
            System.exit(0);
        } else if (command.equals ("DISCONNECT")) {
            disconnectAction ();
        } else if (command.equals("NEXT_VIEW")) {
			getActivePerspective().getPerspectiveManager().activateNextView();
		} else if (command.equals("PREV_VIEW")) {
			getActivePerspective().getPerspectiveManager().activatePreviousView();
        } else {
			
			// Every unmatched command is assumed to come from a GuiServiceMenuItem. Its key
			// selects the service, and its interface and ID are used for a new request.
			GuiServiceMenuItem serviceMenuItem = (GuiServiceMenuItem) e.getSource();
			SDTGuiAdminIF clientAdmin = (SDTGuiAdminIF) Configuration.getClientAdmin();
			/*
			 * Requests the service.
			 */
			GuiServiceIF service = null;
			
			ServiceKey key = serviceMenuItem.getKey();
            // A registered service is reused as is; addGui runs only on the first successful
            // request for a key.
            if (clientAdmin.hasService(key)) {
                service = clientAdmin.getService(key);
            }else{
				Service rService = null;
				try{
                    rService = clientAdmin.requestService(serviceMenuItem.getInterface (), serviceMenuItem.getID());
				}catch (ServiceException e1){
					e1.printStackTrace();
					// A failed request registers nothing and shows no frame, so the next click
					// asks the server again.
					return;
				}
                service = (GuiServiceIF)rService.getProvider();
                // Registration comes before addGui, so a service whose addGui throws stays
                // registered and is not told again on later clicks.
                clientAdmin.registerService(key,service);
				try{
                    service.addGui(clientAdmin.getID(), GuiSettings.isAccessible(), PackageInfo.info.getVersion());
				}catch(RuntimeException e1){
					e1.printStackTrace();
				}			
			}
			// The service shows its perspective in the frame the server has for this client.
			GuiControlFactory.getInstance().createFrame(clientAdmin.getID()).show();
		}
	}
	
	/**
	 * Method connectAction. connect to the application server
	 */
	private void connectAction () {
		if (connectDialog == null) {
			connectDialog = new GuiConnectDialog(frame);
		}
		//Check if server configuration  is submitted
		if (connectDialog.showDialog ()){			
			try {
				String host = connectDialog.getHost();
				int port = connectDialog.getPort();
				setStatus(ResourceManager.getString("Message.Connecting"));
				// Any exception from the getters or from connect lands in the catch below.
				Configuration.getClientAdmin().connect(host,port);
	 			setConnected();
			}catch (Exception ex) {
				// On failure setConnected is skipped, so the perspective menu keeps its state and
				// the status shows disconnected.
				setStatus (ResourceManager.getString ("Message.Disconnected"));
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Method disconnectAction.
	 */
	private void disconnectAction () {
		try {
            setStatus (ResourceManager.getString ("Message.Disconnected"));
            // removeServiceMenu does nothing when no service menu is set, so repeated disconnects
            // are harmless.
            removeServiceMenu ();
        } catch (Exception ex) {
			ex.printStackTrace ();
		}
	}

}
