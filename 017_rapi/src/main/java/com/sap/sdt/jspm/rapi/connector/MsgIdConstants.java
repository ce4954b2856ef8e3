package com.sap.sdt.jspm.rapi.connector;

public interface MsgIdConstants {

  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/MsgIdConstants.java#1 $";

  // Message ID conventions
  //
  // MSG_xxx is the internal name of the message constant, and its value
  // is the message key used to look up the corresponding message text.

  static final String MSG_PREFIX = "msg.";        // IDs must start with this prefix
  /**
   * Each ID is a resource key. For example, MSG_001 is "msg.jspm.rapi.connector.M001". PREFIX is
   * not used by the connector IDs below.
   */
  static final String PREFIX = MSG_PREFIX + "lup.jspm.";
  static final String CONNECTOR_PREFIX = MSG_PREFIX + "jspm.rapi.connector.";
  static final String MSG_001 = CONNECTOR_PREFIX + "M001";
  static final String MSG_002 = CONNECTOR_PREFIX + "M002";
  static final String MSG_003 = CONNECTOR_PREFIX + "M003";
  static final String MSG_004 = CONNECTOR_PREFIX + "M004";

}
