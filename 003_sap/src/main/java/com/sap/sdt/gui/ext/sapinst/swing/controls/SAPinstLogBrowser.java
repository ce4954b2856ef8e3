/*
 * Swing log viewer panel in which a toolbar and File, Edit and View menus drive a
 * ColoredTextControl that shows appended log text, filtered by a severity threshold chosen from
 * either the View radio items or the toolbar combo box. Both kinds of control route into
 * actionPerformed, which maps a command string to a local editor operation or to an SDTActionEvent
 * sent to the registered listener. The severity field is the shared state: a new threshold clears
 * the editor and then asks the listener to Refresh. Every command path ends in a listener call, so
 * setListener must be called before the first command arrives.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionIF;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserConstants;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.controls.GuiComponent;
import com.sap.sdt.gui.core.swing.ui.GuiAction;
import com.sap.sdt.gui.core.swing.util.MenuCreator;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;
import com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser.AutoScrollListener;
import com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser.ColoredTextControl;
import com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser.CopyStatusListener;
import com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser.IconComboBox;
import com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser.IconComboBoxElement;

import java.awt.BorderLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;

/**
 * 
 * SAPinstLogBrowser.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstLogBrowser.java#2 $
 * 
 */
public class SAPinstLogBrowser extends GuiComponent
                               implements
                               AutoScrollListener,
                               CopyStatusListener,
                               ResourceConstants,
                               ActionListener,
                               SAPinstLogBrowserIF,
                               SAPinstLogBrowserConstants {
  /** Version control version. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstLogBrowser.java#2 $";

  /**
   * Toolbar threshold selector; its items are added in the order error, warning, phase, info,
   * trace, flow trace, and setInitialSeverity relies on that order for indexes 0 to 5.
   */
  private IconComboBox jComboBoxFilterSettings      = new IconComboBox();

  /**
   * Combo items each pair a threshold's icon and action name with the action itself, so
   * actionPerformed can read the command back from whichever item is selected.
   */
  private IconComboBoxElement filterDescError;

  private IconComboBoxElement filterDescPhase;

  private IconComboBoxElement filterDescWarning;

  private IconComboBoxElement filterDescInfo;

  private IconComboBoxElement filterDescTrace;

  private IconComboBoxElement filterDescFlowTrace;

  /**
   * View-menu radio items, all in one ButtonGroup, are kept in step with the combo box whenever
   * the threshold changes.
   */
  private JRadioButtonMenuItem viewError_rb;

  private JRadioButtonMenuItem viewPhase_rb;

  private JRadioButtonMenuItem viewWarning_rb;

  private JRadioButtonMenuItem viewInfo_rb;

  private JRadioButtonMenuItem viewTrace_rb;

  private JRadioButtonMenuItem viewFlowTrace_rb;

  private JMenuBar             menuBar;

  private JPanel               panel;

  private JToggleButton        autoScrollButton;

  /**
   * Kept as a field so copyStatusChanged can enable or disable copying whenever the editor reports
   * a change.
   */
  private GuiAction            copyAction;
  
  /**
   * Kept as a field so autoScrollChanged and autoscrollAction can reach the same action after
   * construction.
   */
  private GuiAction            autoScrollAction;

  private ColoredTextControl   logEditor = new ColoredTextControl();

  /**
   * Current threshold in upper case: one of ERROR, WARNING, PHASE, INFO, TRACE or FLOW TRACE. It
   * starts as INFO to match the preselected combo item and radio item.
   */
  private String               severity  = "INFO";
  
  /**
   * Receives the Request, Refresh and Close events. It starts null and is only assigned by
   * setListener.
   */
  private SDTActionListenerIF listener = null;

  /**
   * Log Browser window.
   */
  public SAPinstLogBrowser() {
    // The panel passed to the superclass becomes the peer, and it is cast back here to lay out the
    // editor in the center and the toolbar at the north.
    super(new JPanel());

    panel = (JPanel)peer;
    panel.setLayout(new BorderLayout());
    menuBar = new JMenuBar();
    menuBar.setBorderPainted(false);
    // file menu
    JMenu menuFile = MenuCreator.createJMenu("FILE");
    menuBar.add(menuFile);
    GuiAction openLogFileAction = new GuiAction(this, "OPEN_LOG", ImageHolder.LOG_BROWSER_OPEN_ICON);
    MenuCreator.addSubmenuTo(menuFile, openLogFileAction, 0);
    menuFile.add(new JSeparator());
    GuiAction rereadLogFileAction = new GuiAction(this, "REREAD_LOG", null);
    MenuCreator.addSubmenuTo(menuFile, rereadLogFileAction, 0);
    // Reread starts disabled, and nothing in this class enables it again.
    rereadLogFileAction.setEnabled(false);
    menuFile.add(new JSeparator());
    GuiAction printAction = new GuiAction(this, "PRINT", ImageHolder.LOG_BROWSER_PRINT_ICON);
    MenuCreator.addSubmenuTo(menuFile, printAction, 0);
    menuFile.add(new JSeparator());
    GuiAction closeAction = new GuiAction(this, "CLOSE", null);
    MenuCreator.addSubmenuTo(menuFile, closeAction, 0);
    // edit menu
    JMenu menuEdit = MenuCreator.createJMenu("EDIT");
    menuBar.add(menuEdit);
    copyAction = new GuiAction(this, "COPY", ImageHolder.LOG_BROWSER_COPY_ICON);
    MenuCreator.addSubmenuTo(menuEdit, copyAction, 0);
    GuiAction selectAllAction = new GuiAction(this, "SELECT_ALL", null);
    MenuCreator.addSubmenuTo(menuEdit, selectAllAction, 0);
    // view menu
    JMenu menuView = MenuCreator.createJMenu("VIEW");
    menuBar.add(menuView);
    ButtonGroup group = new ButtonGroup();
    // add errors item
    GuiAction viewErrorsAction = new GuiAction(this, "ERRORS_ONLY", ImageHolder.LOG_BROWSER_ERROR_ICON);
    // The cast relies on MenuCreator returning a JRadioButtonMenuItem when it is passed 1, unlike
    // the plain items above, which are added with 0.
    viewError_rb = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuView, viewErrorsAction, 1);
    group.add(viewError_rb);
    // show warnings too
    GuiAction viewWarningsAction = new GuiAction(this, "WARNINGS", ImageHolder.LOG_BROWSER_WARNING_ICON);
    viewWarning_rb = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuView, viewWarningsAction, 1);
    group.add(viewWarning_rb);
    GuiAction viewPhaseInfoAction = new GuiAction(this, "PHASE", ImageHolder.LOG_BROWSER_PHASE_ICON);
    viewPhase_rb = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuView, viewPhaseInfoAction, 1);
    group.add(viewPhase_rb);
    // show warnings and infos too
    GuiAction viewInfoAction = new GuiAction(this, "INFO", ImageHolder.LOG_BROWSER_INFO_ICON);
    viewInfo_rb = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuView, viewInfoAction, 1);
    group.add(viewInfo_rb);
    menuView.add(new JSeparator());
    // show warnings, infos, and traces (everything)
    GuiAction viewTraceAction = new GuiAction(this, "TRACE", ImageHolder.LOG_BROWSER_TRACE_ICON);
    viewTrace_rb = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuView, viewTraceAction, 1);
    group.add(viewTrace_rb);
    GuiAction viewFlowTraceAction = new GuiAction(this, "FLOW_TRACE", ImageHolder.LOG_BROWSER_TRACE_ICON);
    viewFlowTrace_rb = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuView, viewFlowTraceAction, 1);
    group.add(viewFlowTrace_rb);

    // LOG EDITOR
    panel.add(BorderLayout.CENTER, logEditor); // center
    // Registers this browser as the editor's auto-scroll listener, so autoScrollChanged can mirror
    // the editor's state on the toggle button.
    logEditor.registerAutoScrollListener(this);

    // ButtonSettings & LOG FILTER SETTINGS COMBO BOX

    filterDescError = new IconComboBoxElement(ImageHolder.LOG_BROWSER_ERROR_ICON,
                                              (String)viewErrorsAction.getValue(Action.NAME),
                                              viewErrorsAction);
    filterDescWarning = new IconComboBoxElement(ImageHolder.LOG_BROWSER_WARNING_ICON,
                                                (String)viewWarningsAction.getValue(Action.NAME),
                                                viewWarningsAction);

    filterDescPhase = new IconComboBoxElement(ImageHolder.LOG_BROWSER_PHASE_ICON,
                                              (String)viewPhaseInfoAction.getValue(Action.NAME),
                                              viewPhaseInfoAction);


    filterDescInfo = new IconComboBoxElement(ImageHolder.LOG_BROWSER_INFO_ICON,
                                             (String)viewInfoAction.getValue(Action.NAME),
                                             viewInfoAction);

    filterDescTrace = new IconComboBoxElement(ImageHolder.LOG_BROWSER_TRACE_ICON,
                                              (String)viewTraceAction.getValue(Action.NAME),
                                              viewTraceAction);

    filterDescFlowTrace = new IconComboBoxElement(ImageHolder.LOG_BROWSER_TRACE_ICON,
                                              (String)viewFlowTraceAction.getValue(Action.NAME),
                                              viewFlowTraceAction);


    // The add order fixes the indexes used by setInitialSeverity: error 0, warning 1, phase 2,
    // info 3, trace 4, flow trace 5.
    jComboBoxFilterSettings.addItem(filterDescError);
    jComboBoxFilterSettings.addItem(filterDescWarning);
    jComboBoxFilterSettings.addItem(filterDescPhase);
    jComboBoxFilterSettings.addItem(filterDescInfo);
    jComboBoxFilterSettings.addItem(filterDescTrace);
    jComboBoxFilterSettings.addItem(filterDescFlowTrace);
    // Info is preselected before this browser is added as listener, so the initial selection
    // causes no actionPerformed call.
    jComboBoxFilterSettings.setSelectedItem(filterDescInfo);
    jComboBoxFilterSettings.addActionListener(this);
    jComboBoxFilterSettings.setToolTipText("Choose threshold to filter messages");

    // The shared ToolTipManager is application-wide, so this turns tooltips on for every
    // component, not only the combo box.
    ToolTipManager.sharedInstance().setEnabled(true);

    // TOOLBAR
    JToolBar toolbar = new JToolBar();
    toolbar.setFloatable(false);
    toolbar.setBorder(new EtchedBorder());
    toolbar.add(openLogFileAction);
    toolbar.add(printAction);
    toolbar.addSeparator();
    toolbar.add(copyAction);

    autoScrollAction = new GuiAction(this, "AUTO_SCROLL", ImageHolder.LOG_BROWSER_SCROLL_ICON);
    // A toggle button keeps a selected state, which autoscrollAction reads to switch auto scroll
    // on or off.
    autoScrollButton = new JToggleButton(autoScrollAction);
    toolbar.add(autoScrollButton);

    toolbar.addSeparator();
    
    toolbar.add(jComboBoxFilterSettings);
    // Capping the maximum size at the preferred size stops the toolbar's box layout from
    // stretching the combo box, so the glue added next takes the free width instead.
    jComboBoxFilterSettings.setMaximumSize(jComboBoxFilterSettings.getPreferredSize());
    toolbar.add(Box.createHorizontalGlue());
    // Empty sets remove the up-cycle and down-cycle focus traversal keys on the toolbar.
    toolbar.setFocusTraversalKeys(KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS, Collections.EMPTY_SET);
    toolbar.setFocusTraversalKeys(KeyboardFocusManager.DOWN_CYCLE_TRAVERSAL_KEYS, Collections.EMPTY_SET);

    panel.add(BorderLayout.NORTH, toolbar);

    // MAIN LAYOUT
    ImageIcon icon = ImageHolder.LOG_BROWSER_ICON;
    // Brings the radio group in line with the preselected INFO combo item and the initial severity
    // value.
    viewInfo_rb.setSelected(true);
  }

  /**
   * Listener method to get notified about action events from various sources.
   * 
   * @param e
   *          the ActionEvent that occurred
   */
  public void actionPerformed(ActionEvent e) {
    // For the combo box, the event's own command string is not used; the command is read from the
    // selected element's action instead, so picking the warnings item yields WARNINGS.
    String cmd = null;

    Object source = e.getSource();
    if (source == jComboBoxFilterSettings) {
      IconComboBoxElement cb = (IconComboBoxElement)jComboBoxFilterSettings.getSelectedItem();
      cmd = ((GuiAction)cb.getAction()).getCommand();
    }
    else
      cmd = e.getActionCommand();

    // Threshold commands name the action (ERRORS_ONLY, WARNINGS, FLOW_TRACE) while severity holds
    // the level (ERROR, WARNING, FLOW TRACE). Each guard compares against the level, so
    // reselecting the current threshold skips the reset.
    if (cmd.equals("OPEN_LOG"))
      openAction();
    else if (cmd.equals("REREAD_LOG"))
      refreshAction();
    else if (cmd.equals("PRINT"))
      printAction();
    else if (cmd.equals("CLOSE")) {
      // Close returns at once, which makes it the one command not followed by a Refresh request.
      closeAction(e);
      return;
    }
    else if (cmd.equals("COPY"))
      copyAction(e);
    else if (cmd.equals("SELECT_ALL"))
      selectAllAction(e);
    else if (cmd.equals("AUTO_SCROLL"))
      autoscrollAction(e);
    else if (cmd.equals("ERRORS_ONLY") && !severity.equals("ERROR")) {
      {
        // Clearing first drops text shown under the old threshold; the Refresh at the end of the
        // method asks the listener to supply it again.
        logEditor.reset();
        // Severity is updated before the combo box is moved, so if setSelectedItem fires an action
        // event back into this method, the guard sees the level unchanged and does not reset a
        // second time.
        severity = "ERROR";
        jComboBoxFilterSettings.setSelectedItem(filterDescError);
      }
      viewError_rb.setSelected(true);
    }
    else if (cmd.equals("PHASE") && !severity.equals("PHASE")) {
      {
        logEditor.reset();
        severity = "PHASE";
      }
      jComboBoxFilterSettings.setSelectedItem(filterDescPhase);
      viewPhase_rb.setSelected(true);
    }
    else if (cmd.equals("INFO") && !severity.equals("INFO")) {
      {
        logEditor.reset();
        severity = "INFO";
      }
      jComboBoxFilterSettings.setSelectedItem(filterDescInfo);
      viewInfo_rb.setSelected(true);
    }
    else if (cmd.equals("WARNINGS") && !severity.equals("WARNING")) {
      {
        logEditor.reset();
        severity = "WARNING";
      }
      jComboBoxFilterSettings.setSelectedItem(filterDescWarning);
      viewWarning_rb.setSelected(true);
    }
    else if (cmd.equals("TRACE") && !severity.equals("TRACE")) {
      {
        logEditor.reset();
        severity = "TRACE";
      }
      jComboBoxFilterSettings.setSelectedItem(filterDescTrace);
      viewTrace_rb.setSelected(true);
    }
    else if (cmd.equals("FLOW_TRACE") && !severity.equals("FLOW TRACE")) {
      {
        logEditor.reset();
        severity = "FLOW TRACE";
      }
      jComboBoxFilterSettings.setSelectedItem(filterDescFlowTrace);
      viewFlowTrace_rb.setSelected(true);
    }
    // Reached after every command except Close, including copy, select all and an unchanged
    // threshold, so the listener gets a Refresh each time.
    refreshAction();
  }

  /**
   * Enable/disable copy.
   * 
   * @param obj
   *          the colored text control.
   * @param enabled
   *          true if copy is enabled.
   */
  public void copyStatusChanged(ColoredTextControl obj, boolean enabled) {
    // The editor calls this when copying becomes possible or impossible; the Edit menu item and
    // toolbar button share this action, so both follow its enabled state.
    copyAction.setEnabled(enabled);
  }

  public boolean validate() {
    return true;
  }

  public void setEnabled(boolean isEnabled){}
  

  /**
   * Empties the editor without changing the threshold or sending any event.
   */
  public void clear() {
    // reset log file browser
    logEditor.reset();
  }

  public void addText(String text) {
    // No filtering happens here; the threshold is only exposed through getSeverity.
    logEditor.appendText(text);
  }

  public String getSeverity() {
    return severity;
  }

  public void setInitialSeverity(String severity) {
    // Matching ignores case, and an unknown name returns with nothing changed. For example, "Flow
    // Trace" selects index 5 and stores FLOW TRACE, the same value actionPerformed sets.
    int index = -1;
    if (severity.equalsIgnoreCase("error")) {
      index = 0;
    }
    else if (severity.equalsIgnoreCase("warning")) {
      index = 1;
    }
    else if (severity.equalsIgnoreCase("phase")) {
      index = 2;
    }
    else if (severity.equalsIgnoreCase("info")) {
      index = 3;
    }
    else if (severity.equalsIgnoreCase("trace")) {
      index = 4;
    }
    else if (severity.equalsIgnoreCase("flow trace")) {
      index = 5;
    } else {
      return ;
    }

    // The listener is detached around the selection change so it does not run actionPerformed,
    // which would clear the editor and send a Refresh.
    jComboBoxFilterSettings.removeActionListener(this);
    jComboBoxFilterSettings.setSelectedIndex(index);
    jComboBoxFilterSettings.addActionListener(this);
    // Upper case keeps the stored value comparable with the levels set in actionPerformed.
    this.severity = severity.toUpperCase();
  }

  public void setListener(SDTActionListenerIF listener) {
    this.listener = listener;
  }

  public void setCurrentFile(String currentFile) {
    this.currentFile = currentFile;
    // The startsWith test is case sensitive: a name such as sapinst_dev.log selects the sapinstlog
    // type, and any other name selects generic.
    logEditor.setLogfileType(currentFile.startsWith("sapinst")? "sapinstlog" : "generic");
  }
  
  public void addLines(List lines) {
    logEditor.appendLines(lines);
  }
  

  /**
   * Enable/disable auto scroll.
   * 
   * @param obj
   *          the colored text control.
   * @param enabled
   *          true if auto scroll is enabled.
   */
  public void autoScrollChanged(ColoredTextControl obj, boolean enabled) {
    if (autoScrollAction != null)
      autoScrollAction.setEnabled(true);
    // The toggle is only updated when it differs from the editor's state. Calling setSelected on a
    // toggle button fires no action event, so this does not loop back into autoscrollAction.
    if (autoScrollButton.isSelected() != enabled) 
      autoScrollButton.setSelected(enabled);
  }
  
  public JMenuBar getMenuBar() {
    return menuBar;
  }

  public SDTActionIF getCloseAction() {
    // Returns a new wrapper on each call; performing it sends the same Close event as the File
    // menu item.
    return new CloseAction();
  }


  private class CloseAction implements SDTActionIF {
  
    public void perform() {
      // Passes null because closeAction does not use its event.
      SAPinstLogBrowser.this.closeAction(null);
    }
  
  }
  /**
   * Request a log file to open.
   */
  private void openAction() {
    // The browser does not read files itself; it only sends a Request event to the listener.
    remoteAction("Request");
  }

  private void refreshAction() {
    remoteAction("Refresh");
  }

  private void closeAction(ActionEvent event) {
    remoteAction("Close");
  }

  private void remoteAction(final String action) {
    // Every listener-bound operation goes through here, with this browser as the event source and
    // the operation name as the action string.
    listener.actionPerformed(new SDTActionEvent(this, action));
  }

  private void copyAction(ActionEvent event) {
    logEditor.sendToClipBoard();
  }

  private void selectAllAction(ActionEvent event) {
    logEditor.selectAll();
  }

  private void autoscrollAction(ActionEvent event) {
    autoScrollAction.setEnabled(true);
    // By the time the action runs, the click has already toggled the button, so its new selected
    // state is passed to the editor.
    logEditor.setAutoScroll(autoScrollButton.isSelected());
  }

  private void printAction() {
    logEditor.printSelected();
  }
  
  /**
   * Holds the last name given to setCurrentFile.
   */
  private String currentFile = null;

}
