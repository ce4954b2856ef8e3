package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.help.SDTHelpIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTLogInquirerViewerIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTSAPinstStepBrowserIF;

public interface SDTControlFactoryIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTControlFactoryIF.java#2 $";

	/**
	 * Server-side factory class for GuiType SWING clients; SDTServerAdmin calls its static
	 * initialize and release methods with the ClientID and ServerID.
	 */
	public static final String SWING_FACTORY = "com.sap.sdt.server.core.controls.SDTControlFactory";

    /**
	 * Creates a perspective.
	 * @return created object implementing the interface SDTPerspectiveIF.
	 */
    SDTPerspectiveIF createPerspective();

	/**
	 * Creates a view.
	 * @return created object implementing the interface SDTViewIF.
	 */
	SDTViewIF createView();

	SDTNavigatorPerspectiveIF createNavigatorPerspective();

	SDTNavigationViewIF createNavigationView();

	SDTConnectionsViewIF createConnectionsView();

	SDTToolViewIF createToolView();

	/**
	 * Creates a panel.
	 * @return created object implementing the interface SDTPanelIF.
	 */
	SDTPanelIF createPanel();

	/**
	 * Creates a list of texts with different formatting styles.
	 * @return created object implementing the interface SDTStyledTextIF.
	 */
	SDTStyledTextIF createStyledText();

	/**
	 * Creates a scrollable list of texts with different formatting styles.
	 * @return created object implementing the interface SDTStyledTextIF.
	 */
	SDTStyledTextIF createScrollableStyledText();

	/**
	 * Creates a text field.
	 * @return created object implementing the interface SDTTextFieldIF.
	 */
	SDTTextFieldIF createTextField();

	/**
	 * Creates a password field.
	 * @return created object implementing the interface SDTPasswordFieldIF.
	 */
	SDTPasswordFieldIF createPasswordField();

	/**
	 * Creates a progress bar.
	 * @return created object implementing the interface SDTProgressBarIF.
	 */
	SDTProgressBarIF createProgressBar();

	/**
	 * Creates a button.
	 * @return created object implementing the interface SDTButtonIF.
	 */
	SDTButtonIF createButton();

	/**
	 * Creates a radio box.
	 * @return created object implementing the interface SDTRadioBoxIF.
	 */
	SDTRadioBoxIF createRadioBox();

	/**
	 * Creates a radio button.
	 * @return created object implementing the interface SDTRadioButtonIF.
	 */
	SDTRadioButtonIF createRadioButton();

	/**
	 * Creates a check box.
	 * @return created object implementing the interface SDTCheckBoxIF.
	 */
	SDTCheckBoxIF createCheckBox();

	/**
	 * Creates a table.
	 * @return created object implementing the interface SDTTableIF.
	 */
	SDTTableIF createTable();
    
	/**
	 * Creates a combo box.
	 * @return created object implementing the interface SDTComboBoxIF.
	 */
	SDTComboBoxIF createComboBox();

	/**
	 * Creates a message box.
	 * @return created object implementing the interface SDTMessageBoxIF.
	 */
	SDTMessageBoxIF createMessageBox();
    
    /**
	 * Creates a menu.
	 * @return created object implementing the interface SDTMenuIF.
	 */
    SDTMenuIF createMenu();
    
    /**
	 * Creates a menu item.
	 * @return created object implementing the interface SDTMenuItemIF.
	 */
    SDTMenuItemIF createMenuItem();

	/**
	 * Creates a file chooser.
	 * @return created object implementing the interface SDTFileChooserIF.
	 */
	SDTFileChooserIF createFileChooser();
    
    /**
	 * Creates an action listener.
	 * @return created object implementing the interface SDTActionListenerIF.
	 */
    SDTActionListenerIF createActionListener();

	/**
	 * Creates an internal listener.
	 * @return created object implementing the interface SDTInternalListenerIF.
	 */
	SDTInternalListenerIF createInternalListener();

    /**
	 * Creates an item listener.
	 * @return created object implementing the interface SDTItemListenerIF.
	 */
    SDTItemListenerIF createItemListener();
    

    /**
	 * Creates a ProgressPanel
	 * @return created object implementing the interface SDTProgressPanelIF.
	 */
    SDTProgressPanelIF createProgressPanel();

    /**
	 * Creates an SAPinst Step browser
	 * @return created object implementing the interface SDTSAPinstStepBrowserIF.
	 */
    SDTSAPinstStepBrowserIF createSAPinstStepBrowser();

    
    
    /**
	 * Creates a Tabbed Pane
	 * @return created object implementing the interface SDTTabbedPaneIF.
	 */
    SDTTabbedPaneIF createTabbedPane();
    
    /**
     * Creates a Dynamic Control
     * @return created object implementing the interface SDTDynamicControlIF.
     */
    SDTDynamicControlIF createDynamicControl();

    /**
     * Creates a table with tree column
     * @return created object implementing the interface SDTTreeTableIF.
     */
    SDTTreeTableIF createTreeTable();

    /**
     * Creates a frame for the given client.
     * @return created object implementing the interface SDTFrameIF.
     */
    SDTFrameIF createFrame(ClientID gui);

    /**
     * Creates a dialog.
     * @return created object implementing the interface SDTDialogIF.
     */
    SDTDialogIF createDialog();

    /**
     * Creates an about box.
     * @return created object implementing the interface SDTAboutBoxIF.
     */
    SDTAboutBoxIF createAboutBox();

    /**
     * Creates a catalog.
     * @return created object implementing the interface SDTCatalogIF.
     */
    SDTCatalogIF createCatalog();

    /**
     * Creates a change listener.
     * @return created object implementing the interface SDTChangeListenerIF.
     */
    SDTChangeListenerIF createChangeListener();

    /**
     * Creates an execute perspective.
     * @return created object implementing the interface SDTExecutePerspectiveIF.
     */
    SDTExecutePerspectiveIF createExecutePerspective();

    /**
     * Creates a test perspective.
     * @return created object implementing the interface SDTPerspectiveTestIF.
     */
    SDTPerspectiveTestIF createPerspectiveTest();

    /**
     * Creates a NetWeaver wizard view.
     * @return created object implementing the interface SDTNetWeaverViewIF.
     */
    SDTNetWeaverViewIF createNetWeaverWizardView();

    /**
     * Creates a NetWeaver guided procedure view.
     * @return created object implementing the interface SDTNetWeaverViewIF.
     */
    SDTNetWeaverViewIF createNetWeaverGuidedProcedureView();

    /**
     * Creates a file viewer.
     * @return created object implementing the interface SDTFileViewerIF.
     */
    SDTFileViewerIF createFileViewer();

    /**
     * Creates a log viewer.
     * @return created object implementing the interface SDTLogViewerIF.
     */
    SDTLogViewerIF createLogViewer();

    /**
     * Creates a log inquirer viewer.
     * @return created object implementing the interface SDTLogInquirerViewerIF.
     */
    SDTLogInquirerViewerIF createLogInquirerViewer();

    /**
     * Creates a log tree node.
     * @return created object implementing the interface SDTLogTreeNodeIF.
     */
    SDTLogTreeNodeIF createLogTreeNode();

    /**
     * Creates a list.
     * @return created object implementing the interface SDTListIF.
     */
    SDTListIF createList();

    /**
     * Creates a logon screen.
     * @return created object implementing the interface SDTLogonScreenIF.
     */
    SDTLogonScreenIF createLogonScreen();

    /**
     * Creates a server logon screen.
     * @return created object implementing the interface SDTServerLogonScreenIF.
     */
    SDTServerLogonScreenIF createServerLogonScreen();

    /**
     * Creates a help window.
     * @return created object implementing the interface SDTHelpIF.
     */
    SDTHelpIF createHelp();

    /**
     * Creates a review.
     * @return created object implementing the interface SDTReviewIF.
     */
    SDTReviewIF createReview();

    /**
     * Creates a path field.
     * @return created object implementing the interface SDTPathFieldIF.
     */
    SDTPathFieldIF createPathField();

    /**
     * Creates a tail area.
     * @return created object implementing the interface SDTTailAreaIF.
     */
    SDTTailAreaIF createTailArea();

    /**
     * Creates a progress status.
     * @return created object implementing the interface SDTProgressStatusIF.
     */
    SDTProgressStatusIF createProgressStatus();

    /**
     * Creates a progress list.
     * @return created object implementing the interface SDTProgressListIF.
     */
    SDTProgressListIF createProgressList();

    /**
     * Creates an intervention box.
     * @return created object implementing the interface SDTInterventionBoxIF.
     */
    SDTInterventionBoxIF createInterventionBox();

    /**
     * Creates an expandable component.
     * @return created object implementing the interface SDTExpandableComponentIF.
     */
    SDTExpandableComponentIF createExpandableComponent();

    /**
     * Creates a split pane.
     * @return created object implementing the interface SDTSplitPaneIF.
     */
    SDTSplitPaneIF createSplitPane();

    /**
     * Creates a tree.
     * @return created object implementing the interface SDTTreeIF.
     */
    SDTTreeIF createTree();

	/**
	 * Deletes a single control (not the children) from the display.
	 * @param control control to delete.
	 */
	void delete(SDTBaseIF control);
}
