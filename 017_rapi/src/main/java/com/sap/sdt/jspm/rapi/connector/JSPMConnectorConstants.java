package com.sap.sdt.jspm.rapi.connector;

/**
 * This file contains useful constants and defines all tag names for JSPM messages
 * and Event records. The names must be equal to the names used in xml messages.
 * 
 */

public interface JSPMConnectorConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMConnectorConstants.java#1 $";

  // top level messages
  public static final String MSG_EVENT = "Event";
  /**
   * Compared with String.equals by JSPMConnectorToolkit, so case must match exactly.
   */
  public static final String MSG_JSPM = "jspm";

  /**
   * Returned by the toolkit when an element name matches no message type.
   */
  public static final int MSG_TYPE_UNKNOWN = -1;
  /**
   * Message types start at 1. The toolkit stores the name for type t at index t - 1.
   */
  public static final int MSG_TYPE_JSPM = 1;
  public static final int MSG_TYPE_EVENT = 2;
  public static final int MSG_TYPE_LAST = 3; // array size

  // event types and attributes
  public static final String EVENT_ATTR_TYPE = "type";
  public static final String EVENT_UNIT = "Unit";
  public static final String EVENT_MODULE = "Module";
  public static final String EVENT_PHASE = "Phase";
  public static final String EVENT_STATUS = "Status";
  public static final String EVENT_STEP = "Step";
  public static final String EVENT_LOGIN = "Login";
  public static final String EVENT_LOGDIR = "LogDir";
  public static final String EVENT_TABSTATE = "TabState";

  public static final int EVENT_TYPE_UNKNOWN = -1;
  /**
   * Event types start at 0 and are used directly as array indexes. EVENT_TYPE_LAST must stay one
   * past the highest type.
   */
  public static final int EVENT_TYPE_UNIT = 0;
  public static final int EVENT_TYPE_MODULE = 1;
  public static final int EVENT_TYPE_PHASE = 2;
  public static final int EVENT_TYPE_STATUS = 3;
  public static final int EVENT_TYPE_STEP = 4;
  public static final int EVENT_TYPE_LOGIN = 5;
  public static final int EVENT_TYPE_LOGDIR = 6;
  public static final int EVENT_TYPE_TABSTATE = 7;
  public static final int EVENT_TYPE_LAST = 8; // array size

  // action annotations types
  public static final int ACTION_TYPE_UNKNOWN = -1;
  public static final int ACTION_TYPE_ERROR = 0;
  public static final int ACTION_TYPE_DETAILS = 1;
  public static final int ACTION_TYPE_LAST = 2; // array size

}
