package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.SelectableTreeNodeValue;
import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * The <code>JumpToolkit</code> class provides some utility methods for the JUMP 
 * adapters.
 */

public class JumpToolkit 
  implements JumpConstants
{
  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/adapter/JumpToolkit.java#1 $";

  /**
   * Default constructor.
   */
  private JumpToolkit()
  {
  }

  /**
   * Gets the message type of a JUMP message.
   * 
   * @param elem The XML element representing the message.
   * @return The message type of the message. A value of -1 will be returned if 
   * the message type is unknown.
   */
  public static int getMsgType(XMLElementIF elem)
  {
    // Index 0 upward is scanned and UNKNOWN is skipped. Matching is exact, so "Event" gives 1 and
    // "event" gives -1.
    int msgType = MSG_TYPE_UNKNOWN;
    String name = elem.getName();
    for (int i = MSG_TYPE_DIALOG; i < MSG_TYPE_LAST; i++) {
      if (name.equals(msgTypes[i])) {
        msgType = i;
        break;
      }
    }
    return msgType;
  }

  /**
   * Gets the event type of a JUMP event.
   * 
   * @param event The name of the event.
   * @return The event type of the event. A value of -1 will be returned if 
   * the event type is unknown.
   */
  public static int getEventType(String event)
  {
    int eventType = EVENT_TYPE_UNKNOWN;
    // event must not be null, since equals is called on it. For example "Step" gives 4 and "step"
    // gives -1.
    for (int i = EVENT_TYPE_UNIT; i < EVENT_TYPE_LAST; i++) {
      if (event.equals(eventTypes[i])) {
        eventType = i;
        break;
      }
    }
    return eventType;
  }

  /**
   * Gets the action type of a JUMP action.
   * 
   * @param action The name of the action.
   * @return The action type of the action. A value of -1 will be returned if 
   * the action type is unknown.
   */
  public static int getActionType(String action)
  {
    int actionType = ACTION_TYPE_UNKNOWN;
    // action must not be null. "Error" gives 0, "Details" gives 1, and "Continue" gives -1 because
    // it has no table entry.
    for (int i = ACTION_TYPE_ERROR; i < ACTION_TYPE_LAST; i++) {
      if (action.equals(actionTypes[i])) {
        actionType = i;
        break;
      }
    }
    return actionType;
  }

  /**
   * Gets the column type for a given column class.
   * 
   * @param columnClass The column class.
   * @return The type of the column. A value of -1 will be returned if 
   * the column class is unknown.
   */
  public static int getColumnType(Class columnClass)
  {
    int columnType = COLUMN_TYPE_UNKNOWN;
    for (int i = COLUMN_TYPE_STRING; i < COLUMN_TYPE_LAST; i++) {
      // The classes are compared by identity, so a subclass of a listed class does not match and
      // Integer.class gives -1.
      if (columnClass == columnTypes[i]) {
        columnType = i;
        break;
      }
    }
    return columnType;
  }

  /*
   * The class array holding the column classes.
   */
  private static final Class[] columnTypes = new Class[8];
  static {
    columnTypes[COLUMN_TYPE_STRING              ] = String.class;
    columnTypes[COLUMN_TYPE_BOOLEAN             ] = Boolean.class;
    columnTypes[COLUMN_TYPE_LONG                ] = Long.class; 
    columnTypes[COLUMN_TYPE_FILE                ] = File.class;
    columnTypes[COLUMN_TYPE_ENUMERATION         ] = EnumerationValue.class;
    columnTypes[COLUMN_TYPE_TREE_NODE           ] = TreeNodeValue.class;
    columnTypes[COLUMN_TYPE_DETAILS             ] = DialogLink.class;
    columnTypes[COLUMN_TYPE_SELECTABLE_TREE_NODE] = SelectableTreeNodeValue.class;
  }

  /*
   * The object arrays holding the message, event and action elements.
   */
  private static final String[] msgTypes = new String[MSG_TYPE_LAST];
  static {
    msgTypes[MSG_TYPE_DIALOG] = MSG_DIALOG;
    msgTypes[MSG_TYPE_EVENT ] = MSG_EVENT;
  }
  private static final String[] eventTypes = new String[EVENT_TYPE_LAST];
  static {
    eventTypes[EVENT_TYPE_UNIT  ]     = EVENT_UNIT;
    eventTypes[EVENT_TYPE_MODULE]     = EVENT_MODULE;
    eventTypes[EVENT_TYPE_PHASE ]     = EVENT_PHASE;
    eventTypes[EVENT_TYPE_STATUS]     = EVENT_STATUS;
    eventTypes[EVENT_TYPE_STEP  ]     = EVENT_STEP;
    eventTypes[EVENT_TYPE_LOGIN  ]    = EVENT_LOGIN;
    eventTypes[EVENT_TYPE_LOGDIR  ]   = EVENT_LOGDIR;
    eventTypes[EVENT_TYPE_TABSTATE  ] = EVENT_TABSTATE;
    eventTypes[EVENT_TYPE_REFRESH_INFO  ] = EVENT_REFRESH_INFO;
    eventTypes[EVENT_TYPE_TOOL_VERSION] = EVENT_TOOL_VERSION;
    eventTypes[EVENT_TYPE_DIALOG] = EVENT_DIALOG;
    eventTypes[EVENT_TYPE_PROGRESS] = EVENT_PROGRES;        
  }
  private static final String[] actionTypes = new String[ACTION_TYPE_LAST];
  static {
    // Only Error and Details are mapped; see ACTION_CONTINUE.
    actionTypes[ACTION_TYPE_ERROR  ] = ACTION_ERROR;
    actionTypes[ACTION_TYPE_DETAILS] = ACTION_DETAILS;
  }
}
