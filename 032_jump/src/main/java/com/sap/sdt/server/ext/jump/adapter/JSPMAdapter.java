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
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JSPMAdapter.java#1 $
 *
 * Adapter for the JSPM tool.
 *
 */
public class JSPMAdapter extends AbstractJumpAdapter implements LogConstants {

    /** The RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JSPMAdapter.java#1 $";

    /**
     * Instantiates a new JSPM adapter.
     *
     * @param logger the logger
     * @param tracer the tracer
     * @param manager the manager
     */
    public JSPMAdapter(LoggerIF logger, TracerIF tracer, JSPMViewManagerIF manager) {
        // The road map model and stepList are set up before the view shows the road map;
        // getStepDescription reads stepList later.
        super(logger, tracer, manager);
        initRoadMap();
        getDialogView().setRoadMapVisible(1);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.server.ext.jump.adapter.JumpAdapter#accept(java.lang.Object)
     */
    public boolean accept(Object msg) {
        // Any failure, including a message that is not an XMLElementIF, is logged and rejects the
        // message rather than propagating. Only dialog and event messages are accepted.
        try {
            XMLElementIF elem = (XMLElementIF)msg;

            switch (JumpToolkit.getMsgType(elem)) {
                case MSG_TYPE_DIALOG:
                case MSG_TYPE_EVENT:
                    return true;
                default:
                    return false;
            }
        }
        catch (Throwable t) {
            logger.info(getClass(), "Reject message due to exception: " + t.getMessage());
            return false;
        }
    }

    /**
     * Gets the trace filter.
     *
     * @return the trace filter
     */
    public TraceFilterIF getTraceFilter() {
        return new JumpTraceFilter();
    }

    /**
     * Gets the comp view.
     *
     * @return the comp view
     */
    public SDTPanel getCompView() {
        return compView;
    }

    /**
     * Handle data msg.
     *
     * @param msg the msg
     */
    protected void handleDataMsg(Object msg) {
        // Only DiagException is routed to errorHandler. Other exceptions, such as a failed cast,
        // propagate to the caller.
        try {
            XMLElementIF elem = (XMLElementIF)msg;
            int type = JumpToolkit.getMsgType(elem);

            switch (type) {
                case MSG_TYPE_DIALOG:
                    handleDialog(elem);
                    break;
                case MSG_TYPE_EVENT:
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

    /* (non-Javadoc)
     * @see com.sap.sdt.server.ext.jump.adapter.JumpAdapter#handleDialog()
     */
    protected void handleDialog(int type, SDTContainer parent, UtilDialogIF dialog) throws DiagException {
        // Type 11 is always rendered into compView, whatever parent is passed. The dialog must be
        // a TabDialog or the cast fails.
        switch (type) {
            case 11:
                handleDialog(compView, (TabDialog)dialog);
                break;
            default:
                super.handleDialog(type, parent, dialog);
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter#finalizeDialog()
     */
    protected void finalizeDialog() {
        super.finalizeDialog();

        // stepID stays null until a Step event with non-empty content arrives; until then the road
        // map selection and status are left untouched.
        if (getStepID() != null) {
            getDialogView().setSelectedRoadMapStep(stepID);
            // An id missing from stepList gives an empty status text.
            getDialogView().setStatus(getStepDescription(stepID));
            dialogView.setRoadMapVisible(2);
        }
    }


    /**
     * Inits the road map.
     */
    private void initRoadMap() {

        // Column 0 is the step id matched against Step events, and column 1 is the text shown. Row
        // order is the road map order.
        stepList = new String[][] {
                {
                        "selectSPType", "Select Package Type"
                },
                {
                        "specifyQueue", "Specify Queue"
                },
                {
                        "checkQueue", "Check Queue"
                },
                {
                        "deployQueue", "Deploy Queue"
                },
                {
                        "finish", "Completed"
                }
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

    /**
     * Handle event.
     *
     * @param elem the elem
     *
     * @throws DiagException the diag exception
     */
    private void handleEvent(XMLElementIF elem) throws DiagException {
        String event = elem.getAttrString(EVENT_ATTR_TYPE);
        int type = JumpToolkit.getEventType(event);

        // Unit and phase events are ignored here. Module, status, dialog and unknown types fall to
        // the superclass.
        switch (type) {
            case EVENT_TYPE_STEP:
                handleStepEvent(elem);
                break;
            case EVENT_TYPE_LOGIN:
                handleLoginEvent(elem);
                break;
            case EVENT_TYPE_LOGDIR:
                handleLogDirEvent(elem);
                break;
            case EVENT_TYPE_TABSTATE:
                handleTabStateEvent(elem);
                break;
            case EVENT_TYPE_REFRESH_INFO:
                handleRefreshInfo(elem.getElement(EVENT_REFRESH_INFO));
                break;
            case EVENT_TYPE_TOOL_VERSION:
                String version = elem.getElement(EVENT_TOOL_VERSION).getContent();
                getJSPMViewManager().setToolVersion(version);
                break;
            case EVENT_TYPE_PROGRESS:
                handleProgressStatusEvent(elem);
                break;
            case EVENT_TYPE_UNIT:
                //$FALL-THROUGH$
            case EVENT_TYPE_PHASE:
                break;
            default:
                super.handleEvent(type, elem);
        }
    }

    /**
     * Handle dialog.
     *
     * @param elem the elem
     *
     * @throws DiagException the diag exception
     */
    private void handleDialog(XMLElementIF elem) throws DiagException {
        // Mnemonics from the previous dialog are cleared before the new one is built.
        SDTMnemonicsManager.getInstance().clear();
        currentDialog = UtilDialogMessageFactory.toDialog(elem);

        // Prepare, render, then finalize; finalizeDialog reapplies the road map step after the
        // dialog is rendered.
        prepareDialog();
        handleDialog(getDialogView(), currentDialog);
        finalizeDialog();
        // A dialog that expects no user input is locked with the wait cursor: the tool reads no
        // reply to it, so its buttons must not send one.
        if (!currentDialog.requestsInput()) {
            getDialogView().setLocked(true);
        }
    }

    /**
     * Handle dialog.
     *
     * @param parent the parent
     * @param dialog the dialog
     *
     * @throws DiagException the diag exception
     */
    private void handleDialog(SDTContainer parent, TabDialog dialog) throws DiagException {
        // Earlier content is removed so each tab dialog replaces the last instead of piling up.
        parent.removeAll();

        SDTPanel panel = new SDTPanel();
        Iterator it = dialog.getChilds().iterator();

        while (it.hasNext()) {
            handleDialog(panel, (UtilDialogIF)it.next());
        }
        // The panel is added only once all children have been rendered into it.
        parent.add(panel);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter#closeInput()
     */
    protected void closeInput() {
        // Nothing to close for JSPM
    }

    /**
     * Handle step event.
     *
     * @param elem the elem
     *
     * @throws XMLException the xML exception
     */
    private void handleStepEvent(XMLElementIF elem) throws XMLException {
        String stepID = elem.getElement(EVENT_STEP).getContent();

        // A null or empty step is ignored, so the previous step stays selected.
        if ((stepID != null) && (stepID.length() > 0)) {
            setStepID(stepID);
        }
    }

    /**
     * Gets the step description.
     *
     * @param stepID the step id
     *
     * @return the step description
     */
    private String getStepDescription(String stepID) {

        for (int i = 0; i < stepList.length; i++) {
            String[] stepAttributes = stepList[i];

            if (stepAttributes[0].equals(stepID)) {
                return stepAttributes[1];
            }
        }
        // No match yields "" rather than null.
        return "";
    }

    /**
     * Handle login.
     *
     * @param elem the elem
     *
     * @throws XMLException the xML exception
     */
    private void handleLoginEvent(XMLElementIF elem) throws XMLException {
        String login = elem.getElement(EVENT_LOGIN).getContent();

        // Only this exact value changes state; this handler never sets the login state back to
        // false.
        if (login.equals("LOGIN_SUCCESSFUL")) {
            getJSPMViewManager().setLoggedIn(true);
        }
    }

    /**
     * Handle refresh of log dirs from renderer.
     *
     * @param elem the xml event from backend
     *
     * @throws XMLException the xML exception
     */
    private void handleLogDirEvent(XMLElementIF elem) throws XMLException {
        Iterator<XMLElementIF> it = elem.getSubElements();

        while (it.hasNext()) {
            XMLElementIF subElem = it.next();

            // Only LogDir children are used, each refreshing its tree separately; other children
            // are skipped.
            if (subElem.getName().equals(EVENT_LOGDIR)) {
                String path = subElem.getAttrString("path");
                String category = subElem.getAttrString("category");
                getJSPMViewManager().refreshTree(category, path);
            }
        }
    }

    /**
     * Handle tab state.
     *
     * @param elem the elem
     *
     * @throws XMLException the xML exception
     */
    private void handleTabStateEvent(XMLElementIF elem) throws XMLException {
        XMLElementIF tabStateElement = elem.getElement(EVENT_TABSTATE);
        int tabIndex = tabStateElement.getAttrInteger("tabIndex");
        boolean tabState = tabStateElement.getAttrBoolean("tabState");
        getJSPMViewManager().setTabState(tabIndex, tabState);
    }

    /**
     * Gets the JSPM view manager.
     *
     * @return the JSPM view manager
     */
    private JSPMViewManagerIF getJSPMViewManager() {
        // The constructor only accepts a JSPMViewManagerIF, which this cast relies on.
        return (JSPMViewManagerIF)manager;
    }

    /**
     * Handle refresh info.
     *
     * @param refreshInfoEl xml element with info
     *
     * @throws DiagException
     */
    private void handleRefreshInfo(XMLElementIF refreshInfoEl) throws DiagException {
        String type = refreshInfoEl.getAttrString("infoType");
        List<String> lines = new ArrayList<String>();
        Iterator<XMLElementIF> it = refreshInfoEl.getSubElements();

        while (it.hasNext()) {
            XMLElementIF subElem = it.next();

            // Lines are kept in document order. No matching children gives an empty list.
            if (subElem.getName().equals("refreshInfoLine")) {
                lines.add(subElem.getContent());
            }
        }

        // Any other infoType leaves both views unchanged and drops the lines.
        if (type.equals("REFRESH_SYS_INFO")) {
            getJSPMViewManager().setSystemSettingsInfo(lines);
        }

        if (type.equals("REFRESH_TOOL_SETTINGS")) {
            getJSPMViewManager().setToolSettingsInfo(lines);
        }
    }

    /**
     * Gets the step id.
     *
     * @return the step id
     */
    private String getStepID() {
        return stepID;
    }

    /**
     * Sets the step id.
     *
     * @param stepID the step id
     */
    private void setStepID(String stepID) {
        this.stepID = stepID;
    }

    /** The comp view. */
    private SDTPanel compView = new SDTPanel();

    /** The step list. */
    private String[][] stepList;

    /** The step id. */
    private String stepID = null;
}
