/*
 * Defines the names and integer codes the JUMP protocol uses for message, event, column and action
 * kinds. Each code group counts up from 0 to a LAST bound and uses -1 for unknown. JumpToolkit
 * sizes its lookup tables from the LAST values and stores each name at the index of its code, so a
 * name's code is its table position. The JSPM adapter routes incoming elements by the codes these
 * lookups return.
 */
package com.sap.sdt.server.ext.jump.adapter;

/**
 * The <code>JumpConstants</code> interface contains constants of the JUMP protocol.
 */

public interface JumpConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/adapter/JumpConstants.java#1 $";
  
  // Message elements

  public static final String MSG_DIALOG = "Dialog";
  public static final String MSG_EVENT  = "Event";

  // Message types

  public static final int MSG_TYPE_UNKNOWN = -1;
  /**
   * MSG_TYPE_LAST (2) is both the name table size and the search bound, so a new message kind
   * needs the next free code and a raised LAST.
   */
  public static final int MSG_TYPE_DIALOG  =  0;
  public static final int MSG_TYPE_EVENT   =  1;
  public static final int MSG_TYPE_LAST    =  2;

  // Event elements
  
  public static final String EVENT_ATTR_TYPE = "type";

  public static final String EVENT_UNIT      = "Unit";
  public static final String EVENT_MODULE    = "Module";
  public static final String EVENT_PHASE     = "Phase";
  public static final String EVENT_STATUS    = "Status";
  public static final String EVENT_STEP      = "Step";
  public static final String EVENT_LOGIN     = "Login";
  public static final String EVENT_LOGDIR    = "LogDir";
  public static final String EVENT_TABSTATE  = "TabState";
  public static final String EVENT_REFRESH_INFO  = "RefreshInfo";
  public static final String EVENT_TOOL_VERSION  = "ToolVersion";
  /**
   * Same text as MSG_DIALOG, but it is matched against an event's type attribute, not an element
   * name, so the two never compete.
   */
  public static final String EVENT_DIALOG     = "Dialog";
  public static final String EVENT_PROGRES    = "Progress";

  // Event types

  public static final int EVENT_TYPE_UNKNOWN  = -1;
  public static final int EVENT_TYPE_UNIT     =  0;
  public static final int EVENT_TYPE_MODULE   =  1;
  public static final int EVENT_TYPE_PHASE    =  2;
  public static final int EVENT_TYPE_STATUS   =  3;
  public static final int EVENT_TYPE_STEP     =  4;
  public static final int EVENT_TYPE_LOGIN    =  5;
  public static final int EVENT_TYPE_LOGDIR   =  6;
  public static final int EVENT_TYPE_TABSTATE =  7;
  public static final int EVENT_TYPE_DIALOG   =  8;
  public static final int EVENT_TYPE_REFRESH_INFO  =  9;
  public static final int EVENT_TYPE_TOOL_VERSION  = 10;
  public static final int EVENT_TYPE_PROGRESS = 11;
  public static final int EVENT_TYPE_LAST     = 12;

  // Column types

  public static final int COLUMN_TYPE_UNKNOWN             = -1;
  public static final int COLUMN_TYPE_STRING              =  0;
  public static final int COLUMN_TYPE_BOOLEAN             =  1;
  public static final int COLUMN_TYPE_LONG                =  2;
  public static final int COLUMN_TYPE_FILE                =  3;
  public static final int COLUMN_TYPE_ENUMERATION         =  4;
  public static final int COLUMN_TYPE_TREE_NODE           =  5;
  public static final int COLUMN_TYPE_DETAILS             =  6;  
  public static final int COLUMN_TYPE_SELECTABLE_TREE_NODE=  7;    
  public static final int COLUMN_TYPE_LAST                =  8;

  // Action elements

  public static final String ACTION_CONTINUE = "Continue";
  public static final String ACTION_ERROR    = "Error";
  public static final String ACTION_DETAILS  = "Details";

  // Action types

  public static final int ACTION_TYPE_UNKNOWN = -1;
  public static final int ACTION_TYPE_ERROR   =  0;
  public static final int ACTION_TYPE_DETAILS =  1;
  public static final int ACTION_TYPE_LAST    =  2;
}
