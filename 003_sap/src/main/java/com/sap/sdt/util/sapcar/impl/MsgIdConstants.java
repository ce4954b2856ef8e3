/*
 * Message IDs are built by appending a code to one shared prefix, and the SAPCAR exceptions pass
 * them with their parameters.
 */
package com.sap.sdt.util.sapcar.impl;

/**
 * Message IDs.
 * 
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
  static final String PSAPCAR = "msg.sapcar-rapi.tool.";

  static final String MSAPCAR_E000 = PSAPCAR + "E000";

  static final String MSAPCAR_E001 = PSAPCAR + "E001";

  static final String MSAPCAR_E002 = PSAPCAR + "E002";

}
