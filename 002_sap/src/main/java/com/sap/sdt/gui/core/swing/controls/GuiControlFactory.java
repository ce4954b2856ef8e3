/*
 * Swing implementation of the engine's control factory. One factory per client and server pair is
 * cached in the inherited keyed store, and most create methods return a fresh Swing-backed control
 * for the requested engine interface. Frames are the exception: one GuiFrame per client id is kept
 * in a static map shared by all factory instances. Help is the other exception, returning a shared
 * GuiHelp object. The constructor initializes the Swing settings singleton, so it exists before
 * this factory creates any control.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.controls.FactoryKey;
import com.sap.sdt.engine.core.controls.SDTAboutBoxIF;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTCatalogIF;
import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTComboBoxIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;
import com.sap.sdt.engine.core.controls.SDTExpandableComponentIF;
import com.sap.sdt.engine.core.controls.SDTExecutePerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTFileViewerIF;
import com.sap.sdt.engine.core.controls.SDTFrameIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTInterventionBoxIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTListIF;
import com.sap.sdt.engine.core.controls.SDTLogViewerIF;
import com.sap.sdt.engine.core.controls.SDTLogonScreenIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF;
import com.sap.sdt.engine.core.controls.SDTPanelIF;
import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;
import com.sap.sdt.engine.core.controls.SDTPathFieldIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveTestIF;
import com.sap.sdt.engine.core.controls.SDTProgressBarIF;
import com.sap.sdt.engine.core.controls.SDTProgressListIF;
import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.engine.core.controls.SDTProgressStatusIF;
import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;
import com.sap.sdt.engine.core.controls.SDTReviewIF;
import com.sap.sdt.engine.core.controls.SDTServerLogonScreenIF;
import com.sap.sdt.engine.core.controls.SDTSplitPaneIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.SDTTailAreaIF;
import com.sap.sdt.engine.core.controls.SDTTextFieldIF;
import com.sap.sdt.engine.core.controls.SDTTreeIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.help.SDTHelpIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTLogInquirerViewerIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTSAPinstStepBrowserIF;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiLogTreeNode;
import com.sap.sdt.gui.ext.sapinst.swing.controls.GuiLogInquirerViewer;
import com.sap.sdt.gui.ext.sapinst.swing.controls.GuiSAPinstStepBrowser;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiConnectionsView;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiNavigatorView;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiToolPerspective;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiToolView;
import com.sap.sdt.lup.engine.controls.LupControlFactoryIF;
import com.sap.sdt.lup.engine.controls.RequestViewIF;
import com.sap.sdt.lup.gui.controls.GuiRequestView;

import java.util.HashMap;
import java.util.Map;

public class GuiControlFactory
extends ClientControlFactory
implements SDTControlFactoryIF, LupControlFactoryIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiControlFactory.java#1 $";

	/**
	 * Private, so instances come only through getInstance and its cache.
	 */
	private GuiControlFactory(ClientID cid , ServerID sid) {
		// The name "SDT" matches the one getInstance puts into FactoryKey, so the cache lookup and
		// the stored factory agree.
		super("SDT", cid, sid);

		// initialize the swing settings first of all
		GuiSwingSettings.getInstance();
	}

	/**
	 * Reusing a cached factory works only if FactoryKey compares equal for the same name, client
	 * id and server id, because a new key object is built on every call.
	 */
	public static GuiControlFactory getInstance(ClientID cid, ServerID sid) {
		FactoryKey key = new FactoryKey("SDT", cid, sid);

		if (!containsKey(key)) {
			put(key, new GuiControlFactory(cid , sid));
		}

		// The cast expects the entry stored under this key to be a GuiControlFactory.
		return (GuiControlFactory)get(key);
	}

	/**
	 * Factory of the GUI itself, for controls made before or without a server connection.
	 */
	public static GuiControlFactory getInstance() {
		// The null client and null server form a key of their own, so this factory is separate
		// from any factory created for a connection.
		return getInstance(null, null);
	}

  /**
   * The map is static, so the same client id returns the same GuiFrame no matter which factory
   * instance is asked. HashMap also accepts a null id as a key.
   */
  public SDTFrameIF createFrame(ClientID gui) {
  	if (!frames.containsKey(gui)) {
  		frames.put(gui, new GuiFrame());
  	}
  	return (GuiFrame)frames.get(gui);
	}

	/**
	 * Unlike createFrame and createHelp, this and the other create methods build a new object on
	 * each call and keep no reference to it.
	 */
	public SDTPerspectiveIF createPerspective() {
		return new GuiPerspective();
	}

	public SDTPerspectiveTestIF createPerspectiveTest() {
		return new GuiPerspectiveTest();
	}

	public SDTExecutePerspectiveIF createExecutePerspective() {
		return new GuiExecutePerspective();
	}

	public SDTViewIF createView() {
		return new GuiView();
	}

	/**
	 * The navigator perspective interface is backed by GuiToolPerspective.
	 */
	public SDTNavigatorPerspectiveIF createNavigatorPerspective() {
		return new GuiToolPerspective();
	}

	/**
	 * The navigation view interface is backed by GuiNavigatorView.
	 */
	public SDTNavigationViewIF createNavigationView() {
		return new GuiNavigatorView();
	}

	public SDTConnectionsViewIF createConnectionsView() {
		return new GuiConnectionsView();
	}

	public SDTToolViewIF createToolView() {
		return new GuiToolView();
	}

	/**
	 * Request view creation satisfies LupControlFactoryIF rather than SDTControlFactoryIF.
	 */
	public RequestViewIF createRequestView() {
		return new GuiRequestView();
	}

	public SDTPanelIF createPanel() {
		return new GuiPanel();
	}

	public SDTStyledTextIF createStyledText() {
		return new GuiStyledText();
	}

  /**
   * Returns the same SDTStyledTextIF type as createStyledText, so callers choose the scrollable
   * variant only by which method they call.
   */
  public SDTStyledTextIF createScrollableStyledText() {
  return new GuiScrollableStyledText();
}

	public SDTTextFieldIF createTextField() {
		return new GuiTextField();
	}

	public SDTPasswordFieldIF createPasswordField() {
		return new GuiPasswordField();
	}

	public SDTProgressBarIF createProgressBar() {
		return new GuiProgressBar();
	}

	public SDTButtonIF createButton() {
		return new GuiButton();
	}

	public SDTRadioBoxIF createRadioBox() {
		return new GuiRadioBox();
	}

	public SDTRadioButtonIF createRadioButton() {
		return new GuiRadioButton();
	}

	public SDTCheckBoxIF createCheckBox() {
		return new GuiCheckBox();
	}

	public SDTComboBoxIF createComboBox() {
		return new GuiComboBox();
	}

	public SDTListIF createList() {
		return new GuiList();
	}

	public SDTMessageBoxIF createMessageBox() {
		return new GuiMessageBox();
	}

	public SDTAboutBoxIF createAboutBox() {
		return new GuiAboutBox();
	}

	public SDTInterventionBoxIF createInterventionBox() {
		return new GuiInterventionBox();
	}

	public SDTPathFieldIF createPathField() {
		return new GuiPathField();
	}

	public SDTFileChooserIF createFileChooser() {
		return new GuiFileChooser();
	}

	public SDTDialogIF createDialog() {
		return new GuiDialog();
	}

	public SDTActionListenerIF createActionListener() {
		return new GuiActionListener();
	}

	public SDTInternalListenerIF createInternalListener() {
		return new GuiInternalListener();
	}

	public SDTItemListenerIF createItemListener() {
		return new GuiItemListener();
	}

	/**
	 * Both NetWeaver methods return SDTNetWeaverViewIF; this one builds a GuiNetWeaverView and the
	 * next builds a GuiNetWeaverWizardView.
	 */
	public SDTNetWeaverViewIF createNetWeaverGuidedProcedureView() {
		return new GuiNetWeaverView();
	}

	public SDTNetWeaverViewIF createNetWeaverWizardView() {
		return new GuiNetWeaverWizardView();
	}

	public SDTCatalogIF createCatalog() {
		return new GuiCatalog();
	}

	public SDTProgressPanelIF createProgressPanel() {
		return new GuiProgressPanel();
	}

	public SDTProgressListIF createProgressList() {
		return new GuiProgressList();
	}

	public SDTProgressStatusIF createProgressStatus() {
		return new GuiProgressStatus();
	}

	/**
	 * The table interface is backed by GuiInlineTable.
	 */
	public SDTTableIF createTable() {
		return new GuiInlineTable();
	}

	/**
	 * The SAPinst step browser and log inquirer viewer come from the sapinst extension package,
	 * not from this package.
	 */
	public SDTSAPinstStepBrowserIF createSAPinstStepBrowser() {
		return new GuiSAPinstStepBrowser();
	}

	public SDTLogInquirerViewerIF createLogInquirerViewer() {
		return new GuiLogInquirerViewer();
	}

	public SDTMenuIF createMenu() {
		return new GuiMenu();
	}

	public SDTMenuItemIF createMenuItem() {
		return new GuiMenuItem();
	}

	public SDTTabbedPaneIF createTabbedPane() {
		return new GuiTabbedPane();
	}

	public SDTDynamicControlIF createDynamicControl() {
		return new GuiDynamicControl();
	}

	public SDTTreeTableIF createTreeTable() {
		return new GuiTreeTable();
	}

	public SDTChangeListenerIF createChangeListener() {
		return new GuiChangeListener();
	}

	public SDTFileViewerIF createFileViewer() {
		return new GuiFileViewer();
	}

	public SDTLogViewerIF createLogViewer() {
		return new GuiLogViewer();
	}

	public SDTReviewIF createReview() {
		return new GuiReview();
	}

	/**
	 * The log tree node comes from the logs extension package.
	 */
	public SDTLogTreeNodeIF createLogTreeNode() {
		return new GuiLogTreeNode();
	}

	public SDTTailAreaIF createTailArea() {
		return new GuiTailArea();
	}

	public SDTSplitPaneIF createSplitPane() {
		return new GuiSplitPane();
	}

	public SDTExpandableComponentIF createExpandableComponent() {
		return new GuiExpandableComponent();
	}

	public SDTTreeIF createTree() {
		return new GuiTree();
	}

	public SDTLogonScreenIF createLogonScreen() {
		return new GuiLogonScreen();
	}

	public SDTServerLogonScreenIF createServerLogonScreen() {
		return new GuiServerLogonScreen();
	}

	/**
	 * Returns the shared GuiHelp instance instead of a new object, so every caller gets the same
	 * help object.
	 */
	public SDTHelpIF createHelp() {
		return GuiHelp.getInstance();
	}

  //*******************************************************************************************************************
  // STATIC MEMBERS
  //*******************************************************************************************************************

  private static GuiControlFactory instance = null;

  /**
   * Created at class load and shared by every factory instance. The shown code never removes
   * entries, so a frame stays mapped to its client id for the life of the class.
   */
  private static Map frames = new HashMap();

}
