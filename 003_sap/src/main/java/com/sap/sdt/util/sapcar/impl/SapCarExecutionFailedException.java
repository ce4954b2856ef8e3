package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.util.sapcar.api.SapCarException;

/**
 * SAPCAR Exception, thrown when an error occurs during a command call
 * 
 * 
 * 
 */
class SapCarExecutionFailedException extends SapCarException {

  private static final long serialVersionUID = -3649470743796043688L;

  SapCarExecutionFailedException(Exception e) {
    // The message parameter is the tool name; the failure is kept as the cause.
    super(MsgIdConstants.MSAPCAR_E001, new String[] { GenConstants.SAPCAR_TOOLNAME }, e);
  }

}
