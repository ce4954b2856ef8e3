/*
 * Acts as the single place where each engine-side control interface is mapped to its concrete
 * Swing-backed class. Every create method builds and returns a new object and caches nothing, so
 * callers own what they receive. getInstance lazily creates one shared factory. Its constructor
 * first touches the GuiSettings singleton, so settings already exist when controls such as
 * GuiFileBrowser read fonts from it during their own construction.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTComboBoxIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;
import com.sap.sdt.engine.core.controls.SDTFileBrowserIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTGuiIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTLabelIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTPanelIF;
import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTProgressBarIF;
import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;
import com.sap.sdt.engine.core.controls.SDTRoadMapIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.SDTTextFieldIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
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
import com.sap.sdt.gui.core.services.tool.views.GuiNetWeaverView;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.ui.Gui;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiConnectionsView;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiNavigatorView;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiToolPerspective;
import com.sap.sdt.gui.ext.navigator.swing.controls.GuiToolView;
import com.sap.sdt.gui.ext.sapinst.swing.controls.SAPinstCatalog;
import com.sap.sdt.gui.ext.sapinst.swing.controls.SAPinstLogBrowser;
import com.sap.sdt.gui.ext.sapinst.swing.controls.SAPinstNode;
import com.sap.sdt.gui.ext.sapinst.swing.controls.SAPinstProgressPanel;
import com.sap.sdt.gui.ext.sapinst.swing.controls.SAPinstStepBrowser;

/**
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiControlFactory.java#2 $
 */
public class GuiControlFactory implements SDTControlFactoryIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiControlFactory.java#2 $";

  /**
   * The constructor is private, so the factory is reached only through getInstance. Creating it
   * forces GuiSettings into existence before any control is built.
   */
  private GuiControlFactory () {
    // make sure that the singleton instance for GuiSettings is already 
    // created 
    GuiSettings.getInstance();
  }

  /**
   * The first call creates the factory, and later calls return the same object stored in the
   * instance field declared further down.
   */
  public static GuiControlFactory getInstance() {
    if (instance == null) {
      instance = new GuiControlFactory();
    }

    return instance;
  }

  /**
   * Create a new instance of <code>SDTGuiIF</code> with this factory.
   * 
   * @return the new instance of <code>SDTGuiIF</code>
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createGui()
   */
  public SDTGuiIF createGui() {
    // Each call produces a separate Gui; nothing is shared between calls.
    return new Gui();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createPerspective()
   */
  public SDTPerspectiveIF createPerspective() {
    return new GuiPerspective();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createNavigatorPerspective()
   */
  public SDTNavigatorPerspectiveIF createNavigatorPerspective() {
    // The navigator perspective interface is implemented by GuiToolPerspective, not by
    // GuiPerspective, which createPerspective returns.
    return new GuiToolPerspective();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createView()
   */
  public SDTViewIF createView() {
    return new GuiView();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createPanel()
   */
  public SDTPanelIF createPanel(){
    return new GuiPanel();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createLabel()
   */
  public SDTLabelIF createLabel() {
    return new GuiLabel();
  }

  public SDTStyledTextIF createStyledText() {
    // This method and createScrollableStyledText return the same interface type. Callers get the
    // scrolling variant only by choosing the other method, because the return type does not
    // distinguish the two.
    return new GuiStyledText();
  }

  public SDTStyledTextIF createScrollableStyledText() {
    return new GuiScrollableStyledText();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTextField()
   */
  public SDTTextFieldIF createTextField() {
    return new GuiTextField();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createPasswordField()
   */
  public SDTPasswordFieldIF createPasswordField() {
    // The password field has its own interface and class, separate from the plain text field
    // above.
    return new GuiPasswordField();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createProgressBar()
   */
  public SDTProgressBarIF createProgressBar() {
    return new GuiProgressBar();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createButton()
   */
  public SDTButtonIF createButton() {
    return new GuiButton();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createRadioBox()
   */
  public SDTRadioBoxIF createRadioBox() {
    return new GuiRadioBox();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createRadioButton()
   */
  public SDTRadioButtonIF createRadioButton() {
    return new GuiRadioButton();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createCheckBox()
   */
  public SDTCheckBoxIF createCheckBox() {
    return new GuiCheckBox();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createComboBox()
   */
  public SDTComboBoxIF createComboBox() {
    return new GuiComboBox();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createMessageBox()
   */
  public SDTMessageBoxIF createMessageBox() {
    return new GuiMessageBox();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createFileBrowser()
   */
  public SDTFileBrowserIF createFileBrowser() {
    // GuiFileBrowser is package-private, so code outside this package can obtain it only through
    // this method, typed as SDTFileBrowserIF.
    return new GuiFileBrowser();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createFileChooser()
   */
  public SDTFileChooserIF createFileChooser() {
    return new GuiFileChooser();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createActionListener()
   */
  public SDTActionListenerIF createActionListener() {
    // Listeners from here are GuiActionListener instances, which is the type
    // GuiFileBrowser.addBrowseListener casts to. A listener obtained elsewhere must be of that
    // type as well.
    return new GuiActionListener();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createInternalListener()
   */
  public SDTInternalListenerIF createInternalListener() {
    // Internal listeners have their own interface and class, separate from the action and item
    // listeners.
    return new GuiInternalListener();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createItemListener()
   */
  public SDTItemListenerIF createItemListener() {
    return new GuiItemListener();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSAPinstDialog()
   */
  public SDTNetWeaverViewIF createSAPinstDialog() {
    // The dialog interface is implemented by GuiNetWeaverView from the services package, not by a
    // class in this package.
    return new GuiNetWeaverView();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSAPinstCatalog()
   */
  public SAPinstCatalogIF createSAPinstCatalog() {
    return new SAPinstCatalog();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSAPinstNode()
   */
  public SAPinstNodeIF createSAPinstNode() {
    return new SAPinstNode();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSAPinstProgressPanel()
   */
  public SAPinstProgressPanelIF createSAPinstProgressPanel() {
    return new SAPinstProgressPanel();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createProgressPanel()
   */
  public SDTProgressPanelIF createProgressPanel() {
    return new GuiProgressPanel();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTable()
   */
  public SDTTableIF createTable() {
    // The table interface is implemented by GuiInlineTable.
    return new GuiInlineTable();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#delete(com.sap.sdt.engine.core.controls.SDTBaseIF)
   */
  public void delete(SDTBaseIF delegate) {
    delegate = null;
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSAPinstLogBrowser()
   */
  public SAPinstLogBrowserIF createSAPinstLogBrowser() {
    return new SAPinstLogBrowser();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSAPinstStepBrowser()
   */
  public SAPinstStepBrowserIF createSAPinstStepBrowser() {
    return new SAPinstStepBrowser();
  }

  /**
   * Stays null until the first getInstance call, and after that holds the one factory that call
   * creates.
   */
  private static GuiControlFactory instance = null;

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createNavigationView()
   */
  public SDTNavigationViewIF createNavigationView() {
    // The navigation view is implemented by GuiNavigatorView from the navigator extension package.
    return new GuiNavigatorView();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createConnectionsView()
   */
  public SDTConnectionsViewIF createConnectionsView() {
    return new GuiConnectionsView();
  }

  public SDTMenuIF createMenu() {
    return new GuiMenu();
  }

  public SDTMenuItemIF createMenuItem() {
    return new GuiMenuItem();
  }

  public SDTToolViewIF createToolView() {
    // The tool view is implemented by GuiToolView from the navigator extension package, alongside
    // GuiToolPerspective.
    return new GuiToolView();
  }

  public SDTTabbedPaneIF createTabbedPane() {
    return new GuiTabbedPane();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createDynamicControl()
   */
  public SDTDynamicControlIF createDynamicControl() {
    // GuiDynamicControl starts as a vertical split pane; its static and dynamic parts must be set
    // by the caller after creation.
    return new GuiDynamicControl();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createRoadMap()
   */
  public SDTRoadMapIF createRoadMap() {
    return new GuiRoadMap();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTreeTable()
   */
  public SDTTreeTableIF createTreeTable() {
    // This method returns a new tree table on each call, like every other create method.
    return new GuiTreeTable();
  }
}
