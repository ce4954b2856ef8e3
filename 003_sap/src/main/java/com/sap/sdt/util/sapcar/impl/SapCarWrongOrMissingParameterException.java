package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.util.sapcar.api.SapCarException;

/**
 * SAPCAR Exception, thrown when a mandatory parameter is wrong or missing.
 * 
 * 
 * 
 */
class SapCarWrongOrMissingParameterException extends SapCarException {

  private static final long serialVersionUID = -6355695954025681684L;

  SapCarWrongOrMissingParameterException(String parameter) {
    // Message parameters are the tool name and the parameter name, for example "Options".
    super(MsgIdConstants.MSAPCAR_E002, new String[] { GenConstants.SAPCAR_TOOLNAME, parameter });
  }

}
