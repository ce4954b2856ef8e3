package com.sap.sdt.server.ext.jump.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.controls.ToolPerspective;
import com.sap.sdt.server.ext.jump.SAPJupService;
import com.sap.sdt.server.ext.jump.resources.SAPJupResourceConstants;

/**
 * The <CODE>SAPJupPerspective</CODE> ist responsible for the UI of the deployment
 * <P>
 * <TABLE BORDER=1 WIDTH="100%">
 * <TR><TD VALIGN=TOP><B>Description</B></TD><TD VALIGN=TOP>This is the user interface of all aspects of the application.</TD></TR>
 * <TR><TD VALIGN=TOP><B>Responsibilities<BR> &amp; Collaborations</B></TD>
 * <TD VALIGN=TOP>
 * <UL>
 * <LI/>displays the dialog view
 * <LI/>displays the progress
 * </UL>
 * </TD></TR></TABLE>
 * 
 */
public class SAPJupPerspective extends ToolPerspective implements SAPJupResourceConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/controls/SAPJupPerspective.java#1 $";

	/******************************************************************************************
	 *                            Constructors
	 ******************************************************************************************/

	public SAPJupPerspective(SAPJupService service, ClientInfo clientInfo) {

	    super(service, clientInfo);
        // The help menu is removed and added back after initToolMenu, so it stays the last menu.
        removeMenu(helpMenu);
        initToolMenu();
        addMenu(helpMenu);
		// Both views must be fetched from the service before any view is shown.
		createDialogView();
		createProgressView();
        setView(initialView);
	}

	/******************************************************************************************
	 *                            Interface methods
	 ******************************************************************************************/
    
    public void showDialogView() {
        
        setView(dialogView);
    }

	public void showProgressView() {
	    
	    setView(progressView);
	}
	
	/* (non-Javadoc)
     * @see com.sap.sdt.server.core.controls.SDTPerspective#notifyViewChanged()
     */
    protected void notifyViewChanged() {
    }
    
    /*
     * (non-Javadoc)
     * @see com.sap.sdt.server.corext.tool.controls.ToolPerspective#getMenuBitMask()
     */
    protected byte getMenuBitMask() {
        // Only the lowest bit is set, while JSPMPerspective returns an empty mask.
        return 1;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.server.corext.tool.controls.ToolPerspective#handleMenuEvent(com.sap.sdt.engine.core.event.SDTActionEvent)
     */
    @Override
    protected void handleMenuEvent(SDTActionEvent e) {
        
        String cmd = e.getActionCommand();
        // Stop requests create a break point for this client and return early. Every other command
        // goes to the base class.
        if (cmd.equals("MENU_STOP_TOOL")) {
            getService().createBreakPoint(clientInfo);
            return;
        }
        super.handleMenuEvent(e);
    }

	/******************************************************************************************
	 *                            Private methods
	 ******************************************************************************************/

	/**
	 * Adds the log service item to the tool menu.
	 */
	private void initToolMenu() {

		// The item is added to the tool menu of the base class, and no new menu is created.
		addMenuItem(toolMenu, "MENU_LOG_SERVICE");
	}

	/**
	 * Create the dialog view positioning and controls of the SCV tool.
	 */
	private void createDialogView() {

		// Get view from service layer
		dialogView = getService().getDialogView();
	}
	
	/**
	 * Create the progress view of the SCV tool.
	 */
	private void createProgressView() {

		progressView = getService().getProgressView();
	}
	
	/**
	 * Returns the service of this perspective. 
	 * The service is the C-Part of the MVC-style user interface.
	 */
	private final SAPJupService getService() {
	    
		// The constructor accepts only a SAPJupService as the service, so this cast holds for it.
		return (SAPJupService) service;
	}
	
	/******************************************************************************************
	 *                             I-Members
	 ******************************************************************************************/

	private SDTNetWeaverView dialogView = null;
	private SDTNetWeaverView progressView = null;
}
