package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapStep;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.TabDialog;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>JSPMAdapter</code> class implements the adapter for the JSPM tool
 * based on JUMP messages.
 */

public class JSPMAdapter
  extends AbstractJumpAdapter
  implements LogConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/adapter/JSPMAdapter.java#1 $";
  
  /**
   * Class constructor.
   * 
   * @param logger The logger.
   * @param tracer The tracer.
   * @param manager The view manager.
   */
  public JSPMAdapter(LoggerIF logger, TracerIF tracer, JSPMViewManagerIF manager)
  {
    // The roadmap model is installed before the roadmap is made visible, so the view never shows
    // an empty roadmap.
    super(logger, tracer, manager);
    initRoadMap();
    getDialogView().setRoadMapVisible(1);
  }

  /**
   * Checks whether the message can be handled by this adapter.
   * 
   * @param msg The message object: in the case of Jump it is a 
   * <code>XMLElementIF</code> object
   * @return <code>true</code> if message can be handled by the adapter, 
   * <code>false</code> otherwise
   */
  public boolean accept(Object msg)
  {
    // Any throwable, including a ClassCastException for a message that is not an XMLElementIF,
    // rejects the message instead of propagating.
    try {
      XMLElementIF elem = (XMLElementIF) msg;
      switch (JumpToolkit.getMsgType(elem)) 
      {
        case JumpConstants.MSG_TYPE_EVENT:
        case JumpConstants.MSG_TYPE_DIALOG:
          return true;
        default:
      }
    }
    catch (Throwable t) {
      logger.info(getClass(), "Reject message due to exception: " + t.getMessage());
      return false;
    }
    return false;
  }
  
  /**
   * Delivers a trace filter object used to process the trace messages.
   * 
   * @return The trace filter.
   */
  public TraceFilterIF getTraceFilter()
  {
    return new JumpTraceFilter();
  }
  
  /*
   * Gets the component view.
   * 
   * @return The component view.
   */
  public SDTPanel getCompView()
  {
    return compView;
  }

  /*
   * Handles data messages received from the session model connector.
   * 
   * @param msg The message to be handled.
   */
  protected void handleDataMsg(Object msg)
  {
    // Only a DiagException is passed to the error handler; any other exception, such as a failed
    // cast, propagates to the caller.
    try {
      XMLElementIF elem = (XMLElementIF) msg;
      int type = JumpToolkit.getMsgType(elem);
      switch (type) 
      {
        case JumpConstants.MSG_TYPE_DIALOG:
          handleDialog(elem);
          break;
          
        case JumpConstants.MSG_TYPE_EVENT:
          handleEvent(elem);
          break;
          
        default:
          throw new UnknownMsgTypeException(type);
      }
    } 
    catch (DiagException diagE) {
      errorHandler.handleError(diagE);
    }
  }
  
  /**
   * Handles the dialog 
   * 
   * @param type - the dialog type
   * @param parent - the parent UI component
   * @param dialog - the <code>UtilDialogIF</code> object
   */
  protected void handleDialog(int type, SDTContainer parent, UtilDialogIF dialog) throws DiagException
  {
    // For type 11 the given parent is ignored and the dialog must be a TabDialog, or the cast
    // throws ClassCastException.
    switch(type)
    {
      // tab dialogs are shown in the component view
      case 11:
        handleDialog(compView, (TabDialog)dialog);
        break;
      default:
        super.handleDialog(type, parent, dialog);
    }    
  }
  
  /**
   * There is no opened input to close.
   */
  protected void closeInput()
  {
  }
  
  /**
   * Finalizes a dialog after handling it.
   */
  protected void finalizeDialog()
  {
    // The roadmap and status are touched only after a Step event has stored an ID; until then the
    // roadmap stays as set in the constructor.
    super.finalizeDialog();
    if (getStepID() != null) {
      getDialogView().setSelectedRoadMapStep(stepID);
      getDialogView().setStatus(getStepDescription(stepID));
      dialogView.setRoadMapVisible(2);
    }
  }

  /**
   * Initializes the roadmap model. In this method the whole
   * roadmap model is initialized. This has to be done only
   * once.
   */
  private void initRoadMap()
  {
    // Array order is the roadmap order. Column 0 is the step ID matched against Step event
    // content, and column 1 is the display text, which getStepDescription also uses.
    stepList = new String[][] {
      {"selectSPType", "Select Package Type"},
      {"specifyQueue", "Specify Queue"},
      {"checkQueue", "Check Queue"},
      {"deployQueue", "Deploy Queue"},
      {"finish", "Completed"}
    };

    RoadMapModel model = new RoadMapModel();
    for (int i = 0; i < stepList.length; i++) {
      String[] stepAttributes = stepList[i];
      RoadMapStep step = new RoadMapStep(stepAttributes[0]);
      step.setText(stepAttributes[1]);
      model.addStep(step);
    }
    getDialogView().setRoadMapModel(model);
  }
  
  /*
   * Handles event messages. 
   * The event type is read from the "type" attribute of the message and
   * evaluated in a switch-case statement. Event types not handled here are
   * passed to the superclass.
   * 
   * @param elem The message to be handled.
   * @exception DiagException If the message is ill-formed.
   */
  private void handleEvent(XMLElementIF elem)
    throws DiagException
  {
    String event = elem.getAttrString(JumpConstants.EVENT_ATTR_TYPE);
    // Unknown (-1), Module, Status and Dialog event types reach the default branch and go to the
    // superclass.
    int type = JumpToolkit.getEventType(event);
    switch (type)
    {
      case JumpConstants.EVENT_TYPE_REFRESH_INFO:
        handleRefreshInfo(elem.getElement(JumpConstants.EVENT_REFRESH_INFO));
        break;
      case JumpConstants.EVENT_TYPE_TOOL_VERSION:
        String version = elem.getElement(JumpConstants.EVENT_TOOL_VERSION).getContent();
        getJSPMViewManager().setToolVersion(version);
        break;
      case JumpConstants.EVENT_TYPE_UNIT:
      case JumpConstants.EVENT_TYPE_PHASE:
        // Unit and phase events are ignored.
        break;
      case JumpConstants.EVENT_TYPE_STEP:
        handleStepEvent(elem);
        break;
      case JumpConstants.EVENT_TYPE_LOGIN:
        handleLoginEvent(elem);
        break;
      case JumpConstants.EVENT_TYPE_LOGDIR:
        handleLogDirEvent(elem);
        break;
      case JumpConstants.EVENT_TYPE_TABSTATE:
        handleTabStateEvent(elem);
        break;
      case JumpConstants.EVENT_TYPE_PROGRESS:
        handleProgressStatusEvent(elem);
        break; 
      default:
        super.handleEvent(type, elem);
    }
  }
  
  /*
   * Handles dialog messages. 
   * We will create the appropriate dialog object from the XML element and
   * start preparing, handling and finalizing. Finally we check if the dialog
   * is requesting input or not.
   */
  private void handleDialog(XMLElementIF elem)
    throws DiagException
  {
    // Mnemonics are cleared before the new dialog is built so that none from the previous dialog
    // remain registered.
    SDTMnemonicsManager.getInstance().clear();
    currentDialog = UtilDialogMessageFactory.toDialog(elem);
    // The order is prepare, render into the dialog view, then finalize. The wait cursor is set
    // last and only when the dialog asks for no input.
    prepareDialog();
    handleDialog(getDialogView(), currentDialog);
    finalizeDialog();
    if (!currentDialog.requestsInput()) {
      getDialogView().setWaitCursor(true);
    }          
  }
  
  /*
   * Handles the child dialogs of a tab dialog.
   *  
   * @param parent The parent UI component.
   * @param dialog The dialog object.
   * @exception DiagException If a child dialog cannot be handled.
   */
  private void handleDialog(SDTContainer parent, TabDialog dialog)
    throws DiagException
  {
    // Clearing first makes each tab dialog replace the previous content. The new panel is added
    // only after every child has been handled, so a failing child leaves the parent empty.
    parent.removeAll();
    SDTPanel panel = new SDTPanel();
    Iterator it = dialog.getChilds().iterator();
    while(it.hasNext()) {
      handleDialog(panel, (UtilDialogIF)it.next());
    }
    parent.add(panel);
  }

  /*
   * Handles a change-step JUMP event. The content of the Step element is the
   * ID of the roadmap step to be shown; it is stored if it is not empty.
   *
   * @param elem The XML element representing the event.
   * @exception XMLException If the event tag does not match the XML schema of a
   * change-step event 
   */
  private void handleStepEvent(XMLElementIF elem)
    throws XMLException
  {
    String stepID = elem.getElement(JumpConstants.EVENT_STEP).getContent();
    // Null or empty content keeps the previously stored step ID.
    if (stepID != null && stepID.length() > 0) {
      setStepID(stepID);
    }
  }

  /**
   * Returns "" for a null or unknown ID; for example "checkQueue" gives "Check Queue".
   */
  private String getStepDescription(String stepID)
  {
    for (int i = 0; i < stepList.length; i++) {
      String[] stepAttributes = stepList[i];
      if (stepAttributes[0].equals(stepID)) {
        return stepAttributes[1];
      }
    }
    return "";
  }

  /*
   * Handles a Login JUMP event. On login result LOGIN_SUCCESSFUL the view
   * manager is marked as logged in.
   *
   * @param elem The XML element representing the event.
   * @exception XMLException If the event tag does not match the XML schema of a
   * login event 
   */
  private void handleLoginEvent(XMLElementIF elem)
    throws XMLException
  {
    String login = elem.getElement(JumpConstants.EVENT_LOGIN).getContent();
    // The comparison is exact and case sensitive. Any other content leaves the state unchanged,
    // because this method never sets it back to false.
    if (login.equals("LOGIN_SUCCESSFUL")) {
      getJSPMViewManager().setLoggedIn(true);
    }
  }

  /*
   * Handles a LogDir JUMP event. For each LogDir sub element the log tree of
   * the given category is refreshed with the given path.
   *
   * @param elem The XML element representing the event.
   * @exception XMLException If the event tag does not match the XML schema of a
   * log dir event 
   */
  private void handleLogDirEvent(XMLElementIF elem)
    throws XMLException
  {
    Iterator it = elem.getSubElements();
    while (it.hasNext()) {
      XMLElementIF subElem = (XMLElementIF)it.next();
      // Sub elements with other names are skipped, and each LogDir element triggers its own tree
      // refresh.
      if (subElem.getName().equals(JumpConstants.EVENT_LOGDIR)) {
        String path = subElem.getAttrString("path");
        String category = subElem.getAttrString("category");
        getJSPMViewManager().refreshTree(category, path);
      }
    }
  }

  /*
   * Handles a TabState JUMP event. Based on the tabIndex and tabState
   * attributes the tab pages are enabled or disabled.
   *
   * @param elem The XML element representing the event.
   * @exception XMLException If the event tag does not match the XML schema of a
   * tab state event 
   */
  private void handleTabStateEvent(XMLElementIF elem)
    throws XMLException
  {
    XMLElementIF tabStateElement = elem.getElement(JumpConstants.EVENT_TABSTATE);
    int tabIndex = tabStateElement.getAttrInteger("tabIndex");
    boolean tabState = tabStateElement.getAttrBoolean("tabState");
    getJSPMViewManager().setTabState(tabIndex, tabState);
  }

  private JSPMViewManagerIF getJSPMViewManager()
  {
    // The constructor only takes a JSPMViewManagerIF, and this cast relies on that.
    return (JSPMViewManagerIF)manager;
  }

  /**
   * Reads the tool info list or the system info list from the 
   * <code>RefreshInfo</code> message and passes it to the view manager.
   *
   * @param refreshInfoEl
   * @throws DiagException
   */
  private void handleRefreshInfo(XMLElementIF refreshInfoEl)
    throws DiagException
  {
    // Only "refreshInfoLine" children are collected, in document order, and an empty list is
    // passed on when there are none. An infoType matching neither constant is read and then
    // dropped.
    String type = refreshInfoEl.getAttrString("infoType");
    List<String> lines = new ArrayList<String>();
    Iterator it = refreshInfoEl.getSubElements();
    while (it.hasNext()) {
      XMLElementIF subElem = (XMLElementIF)it.next();
      if (subElem.getName().equals("refreshInfoLine")) {
        lines.add(subElem.getContent());
      }
    }
    if (type.equals("REFRESH_SYS_INFO")) {
      getJSPMViewManager().setSystemSettingsInfo(lines);
    }
    if (type.equals("REFRESH_TOOL_SETTINGS")) {
      getJSPMViewManager().setToolSettingsInfo(lines);
    }
  }

  
  private String getStepID()
  {
    return stepID;
  }
  
  private void setStepID(String stepID)
  {
    this.stepID = stepID;
  }

  /**
   * A single panel per adapter, reused by every tab dialog, which replaces its content each time.
   */
  private SDTPanel compView = new SDTPanel();
  private String[][] stepList;
  private String stepID = null;
}
