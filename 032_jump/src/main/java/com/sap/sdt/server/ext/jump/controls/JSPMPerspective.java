package com.sap.sdt.server.ext.jump.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.controls.SDTMenu;
import com.sap.sdt.server.core.controls.SDTMenuItem;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTTabbedPane;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.controls.ToolPerspective;
import com.sap.sdt.server.ext.jump.JSPMService;
import com.sap.sdt.server.ext.jump.resources.JSPMResourceConstants;

/**
 * The JSPM perspective (UI layout) of the JUMP tool. It comprises a menu, a tool bar and TabbedView with 3 tabs.<br>
 * Before login only the dialog view is shown. After login the tabs show the dialog view, the components and the log files. 
 * <P> 
 * <TABLE BORDER=1 WIDTH="100%">
 * <TR><TD VALIGN=TOP><B>Description</B></TD>
 * <TD VALIGN=TOP>This is the user interface for the Jump tool</TD></TR>
 * <TR><TD VALIGN=TOP><B>Responsibilities<BR> &amp; Collaborations</B></TD>
 * <TD VALIGN=TOP>
 * <UL>
 * <LI/>Maintain the menu when the view is activated
 * <LI/>Maintain the tool bar when the view is activated
 * </UL>
 * </TD></TR></TABLE>
 * 
 */
public class JSPMPerspective extends ToolPerspective implements JSPMResourceConstants {

    /******************************************************************************************
     *                            Constructors
     ******************************************************************************************/

    /**
     * Constructor of the JSPMPerspective.
     * @param service     the underlying service
     * @param clientInfo  the client information
     */
    public JSPMPerspective(JSPMService service, ClientInfo clientInfo) {

        // The help menu is removed here and added back after initInfoMenu, so that the info menu
        // comes before the help menu.
        super(service, clientInfo);
        removeMenu(helpMenu);
        initInfoMenu();
        // The online help item is found by its caption and removed from the help menu.
        SDTMenuItem onlineHelp = helpMenu.getMenuItem(pA.getCaption("MENU_ONLINE_HELP"));
        helpMenu.removeMenuItem(onlineHelp);
        addMenu(helpMenu);
        // The views are fetched from the service here. setLoggedIn adds them to the tabbed pane
        // later, so they must already be set by then.
        dialogView = getService().getDialogView();
        logView = getService().getLogView();
        compView = getService().getCompView();

        createTabView();
        setView(initialView);
    }

    /******************************************************************************************
     *                            C-Methods
     ******************************************************************************************/

    /**
     * Shows the tabbed view when logged in, otherwise the dialog view.
     */
    public final void showDialogView() {
    	
        // Before login only the dialog view is shown. After login the tabbed pane is shown, and it
        // holds the dialog view as its first tab.
        if (loggedIn){
            setView(tabbedPane);
        }
        else {
            setView(dialogView);
        }
    }

    /**
     * @param loggedIn Turn this View to the pre - login or login state
     */
    public final void setLoggedIn(boolean loggedIn) {

        this.loggedIn = loggedIn;
        // The tooltip indices 0, 1 and 2 below follow the order of these add calls. setTabState
        // uses the same indices.
        tabbedPane.add(dialogView, pA.getCaption("DEPLOYMENT_TAB"));
        // setToolTipAt takes the text first and the tab index second.
        tabbedPane.setToolTipAt(pA.getToolTip("DEPLOYMENT_TAB"), 0);
        tabbedPane.add(compView, pA.getCaption("COMPONENTS_TAB"));
        tabbedPane.setToolTipAt(pA.getToolTip("COMPONENTS_TAB"), 1);
        tabbedPane.add(logView, pA.getCaption("LOG_TAB"));
        tabbedPane.setToolTipAt(pA.getToolTip("LOG_TAB"), 2);
    }

    /**
     * En/disable a tabbed pane
     * 
     * @param index     Tab index
     * @param state     En/disable tab
     */
    public final void setTabState(int index, boolean state) {

        // setEnabledAt takes the state first and the index second. Index 0 is the dialog tab, 1
        // the components tab and 2 the log tab.
        tabbedPane.setEnabledAt(state, index);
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
        // Returns an empty mask with no bit set.
        return 0x0000;
    }
	
    /* (non-Javadoc)
     * @see com.sap.sdt.server.corext.tool.controls.ToolPerspective#handleMenuEvent(com.sap.sdt.engine.core.event.SDTActionEvent)
     */
	@Override
	protected void handleMenuEvent(SDTActionEvent e) {
	    
        // Only the two info menu commands are handled here, and each one returns early. Every
        // other command goes to the base class.
        String cmd = e.getActionCommand();
        if (cmd.equals("MENU_SYSTEM_INFO")) {
            getService().showSystemInfo();
            return;
        }
        if (cmd.equals("MENU_TOOL_SETTINGS")) {
            getService().showToolSettings();
            return;
        }
            
        super.handleMenuEvent(e);
	}
	
	/**
	 * Init the information menu
	 */
	private void initInfoMenu() {

		// This menu is added right after the help menu is removed, so it comes before the help
		// menu when that is added back.
		SDTMenu infoMenu = createMenu("MENU_INFO");
		addMenu(infoMenu);
        addMenuItem(infoMenu, "MENU_SYSTEM_INFO");
        addMenuItem(infoMenu, "MENU_TOOL_SETTINGS");
	}

    /**
     * Create the tabbed view positioning and controls of the Jump tool.
     */
    private void createTabView() {

        tabbedPane = new SDTTabbedPane();
    }
    
    /**
     * Returns the service of this perspective. 
     * The service is the C-Part of the MVC-style user interface.
     */
    private JSPMService getService() {
        
        return (JSPMService) service;
    }
    
    /******************************************************************************************
     *                            I - Members
     ******************************************************************************************/
    private boolean              loggedIn = false;
    /**
     * The tabbed panel of the perspective
     */
    private SDTTabbedPane        tabbedPane = null;
    /**
     * The dialog view of the perspective
     */
    private SDTNetWeaverView     dialogView = null;
    /**
     * Upload compoent view of the perspective
     */
    private SDTPanel             compView = null;
    /**
     * The log view of the perspective
     */
    private SDTLogViewer         logView = null;
}
