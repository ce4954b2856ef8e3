package com.sap.sdt.exec;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception indicates that an error occurred while building a request handler of a plug-in.
 */
public class SDTRequestHandlerBuilderException extends DiagException {

	public SDTRequestHandlerBuilderException(String pluginName, String className, DiagException e) {
		// Reports MSRV_E005 with the plug-in and class names, and chains e as the cause.
		super(MsgIdConstants.MSRV_E005, new String[] { pluginName, className }, e);

	}

}
