package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.services.tool.views.SDTNetWeaverViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstCatalogIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstNodeIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstProgressPanelIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserIF;

public interface SDTControlFactoryIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTControlFactoryIF.java#2 $";

	/**
	 * Creates a GUI.
	 * @return created object implementing the interface SDTGuiIF.
	 */
	SDTGuiIF createGui();

    /**
	 * Creates a perspective.
	 * @return created object implementing the interface SDTPerspectiveIF.
	 */
    SDTPerspectiveIF createPerspective();

    /**
     * Creates a navigator perspective.
	 * @return created object implementing the interface SDTNavigatorPerspectiveIF.
     */
    SDTNavigatorPerspectiveIF createNavigatorPerspective();

	/**
	 * Creates a view.
	 * @return created object implementing the interface SDTViewIF.
	 */
	SDTViewIF createView();

	/**
	 * Creates a panel.
	 * @return created object implementing the interface SDTPanelIF.
	 */
	SDTPanelIF createPanel();

	/**
	 * Creates a label.
	 * @return created object implementing the interface SDTLabelIF.
	 */
	SDTLabelIF createLabel();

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
	 * Creates a file browser.
	 * @return created object implementing the interface SDTFileBrowserIF.
	 */
	SDTFileBrowserIF createFileBrowser();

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
	 * Creates an SAPinst dialog
	 * @return created object implementing the interface SDTNetWeaverViewIF.
	 */
    SDTNetWeaverViewIF createSAPinstDialog();

    /**
	 * Creates an SAPinst catalog
	 * @return created object implementing the interface SAPinstCatalogIF.
	 */
    SAPinstCatalogIF createSAPinstCatalog();

    /**
	 * Creates an SAPinst node
	 * @return created object implementing the interface SAPinstNodeIF.
	 */
    SAPinstNodeIF createSAPinstNode();

    /**
	 * Creates an SAPinst ProgressPanel
	 * @return created object implementing the interface SAPinstProgressPanelIF.
	 */
    SAPinstProgressPanelIF createSAPinstProgressPanel();

    /**
	 * Creates a ProgressPanel
	 * @return created object implementing the interface SDTProgressPanelIF.
	 */
    SDTProgressPanelIF createProgressPanel();

    /**
	 * Creates an SAPinst Log browser
	 * @return created object implementing the interface SAPinstLogBrowserIF.
	 */
    SAPinstLogBrowserIF createSAPinstLogBrowser();

    /**
	 * Creates an SAPinst Step browser
	 * @return created object implementing the interface SAPinstStepBrowserIF.
	 */
    SAPinstStepBrowserIF createSAPinstStepBrowser();

    /**
	 * Creates a navigation view
	 * @return created object implementing the interface SDTNavigationViewIF.
	 */
    SDTNavigationViewIF createNavigationView();

    /**
	 * Creates a navigator connection specific view
	 * @return created object implementing the interface SDTConnectionsViewIF.
	 */
    SDTConnectionsViewIF createConnectionsView();
    
    /**
	 * Creates a Tool View
	 * @return created object implementing the interface SDTToolViewIF.
	 */
    SDTToolViewIF createToolView();
    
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
     * Creates a RoadMap
     * @return created object implementing the interface SDTRoadMapIF.
     */
    SDTRoadMapIF createRoadMap();

    /**
     * Creates a table with tree column
     * @return created object implementing the interface SDTTreeTableIF.
     */
    SDTTreeTableIF createTreeTable();

	/**
	 * Deletes a single control (not the children) from the display.
	 * @param control control to delete.
	 */
	void delete(SDTBaseIF control);
}
