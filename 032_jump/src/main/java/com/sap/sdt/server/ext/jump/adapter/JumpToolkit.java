package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.dialog.UtilDialogFactory;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.SelectableTreeNodeValue;
import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JumpToolkit.java#1 $
 *
 * Toolkit class for jump_adapter
 *
 */
public class JumpToolkit implements JumpConstants {

    /** The RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JumpToolkit.java#1 $";

    /**
     * Hidden constructor.
     */
    private JumpToolkit() {
    }

    /**
     * Gets the message type.
     *
     * @param elem the elem
     *
     * @return the message type
     */
    public static int getMsgType(XMLElementIF elem) {
        // The array index equals the type constant. A name matching no entry and no dialog type
        // gives MSG_TYPE_UNKNOWN.
        int msgType = MSG_TYPE_UNKNOWN;
        String name = elem.getName();

        for (int i = 0; i < MSG_TYPE_LAST; i++) {
            if (name.equals(msgTypes[i])) {
                msgType = i;
                break;
            }
        }
        // The tool sends a dialog as its own root element (Composite, InfoText, ...).
        if (msgType == MSG_TYPE_UNKNOWN && UtilDialogFactory.getDialogType(name) >= 0) {
            msgType = MSG_TYPE_DIALOG;
        }

        return msgType;
    }

    /**
     * Gets the event type.
     *
     * @param event the event
     *
     * @return the event type
     */
    public static int getEventType(String event) {
        int eventType = EVENT_TYPE_UNKNOWN;

        // A new event needs a constant below EVENT_TYPE_LAST and an entry in the static block, or
        // it is never found.
        for (int i = 0; i < EVENT_TYPE_LAST; i++) {
            if (event.equals(eventTypes[i])) {
                eventType = i;
                break;
            }
        }

        return eventType;
    }

    /**
     * Gets the action type.
     *
     * @param action the action
     *
     * @return the action type
     */
    public static int getActionType(String action) {
        int actionType = ACTION_TYPE_UNKNOWN;

        // ACTION_CONTINUE has no type constant, so "Continue" maps to ACTION_TYPE_UNKNOWN.
        for (int i = 0; i < ACTION_TYPE_LAST; i++) {
            if (action.equals(actionTypes[i])) {
                actionType = i;
                break;
            }
        }

        return actionType;
    }

    /**
     * Gets the column type.
     *
     * @param columnClass the column class
     *
     * @return the column type
     */
    public static int getColumnType(Class columnClass) {
        int columnType = COLUMN_TYPE_UNKNOWN;

        // Classes are compared by identity, so a subclass of a listed class maps to
        // COLUMN_TYPE_UNKNOWN.
        for (int i = 0; i < COLUMN_TYPE_LAST; i++) {
            if (columnClass == columnTypes[i]) {
                columnType = i;
                break;
            }
        }

        return columnType;
    }

    /** The column types. */
    private static final Class[] columnTypes;
    
    /** The message types. */
    private static final String[] msgTypes;
 
    /** The event types. */
    private static final String[] eventTypes;
 
    /** The action types. */
    private static final String[] actionTypes;

    /**
     * Fills the lookup tables.
     */
    static {
        // Table sizes come from the *_LAST constants. An index left unfilled stays null and never
        // matches.
        columnTypes = new Class[COLUMN_TYPE_LAST];
        msgTypes = new String[MSG_TYPE_LAST];
        eventTypes = new String[EVENT_TYPE_LAST];
        actionTypes = new String[ACTION_TYPE_LAST];

        // Message types
        msgTypes[MSG_TYPE_DIALOG] = MSG_DIALOG;
        msgTypes[MSG_TYPE_EVENT] = MSG_EVENT;

        // Event types
        eventTypes[EVENT_TYPE_UNIT] = EVENT_UNIT;
        eventTypes[EVENT_TYPE_MODULE] = EVENT_MODULE;
        eventTypes[EVENT_TYPE_PHASE] = EVENT_PHASE;
        eventTypes[EVENT_TYPE_STATUS] = EVENT_STATUS;
        eventTypes[EVENT_TYPE_STEP] = EVENT_STEP;
        eventTypes[EVENT_TYPE_LOGIN] = EVENT_LOGIN;
        eventTypes[EVENT_TYPE_LOGDIR] = EVENT_LOGDIR;
        eventTypes[EVENT_TYPE_TABSTATE] = EVENT_TABSTATE;
        eventTypes[EVENT_TYPE_REFRESH_INFO] = EVENT_REFRESH_INFO;
        eventTypes[EVENT_TYPE_TOOL_VERSION] = EVENT_TOOL_VERSION;
        eventTypes[EVENT_TYPE_DIALOG] = EVENT_DIALOG;
        eventTypes[EVENT_TYPE_PROGRESS] = EVENT_PROGRES;  

        // Action types
        actionTypes[ACTION_TYPE_ERROR] = ACTION_ERROR;
        actionTypes[ACTION_TYPE_DETAILS] = ACTION_DETAILS;

        // Column types
        columnTypes[COLUMN_TYPE_STRING] = String.class;
        columnTypes[COLUMN_TYPE_BOOLEAN] = Boolean.class;
        columnTypes[COLUMN_TYPE_LONG] = Long.class;
        columnTypes[COLUMN_TYPE_FILE] = File.class;
        columnTypes[COLUMN_TYPE_ENUMERATION] = EnumerationValue.class;
        columnTypes[COLUMN_TYPE_TREE_NODE] = TreeNodeValue.class;
        columnTypes[COLUMN_TYPE_DETAILS] = DialogLink.class;
        columnTypes[COLUMN_TYPE_SELECTABLE_TREE_NODE] = SelectableTreeNodeValue.class;
    }
}
