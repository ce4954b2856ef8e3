/*
 * Reports a required argument that is absent or blank as a TPException with key
 * msg.tp-rapi.tool.E002 and the arguments "tp" and the parameter name.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.util.tp.api.TPException;

class TPMissingParameterException extends TPException {

	private static final long	serialVersionUID = -2224380773581462721L;

	TPMissingParameterException(String parameter) {
		super("msg.tp-rapi.tool.E002", new String[] { "tp", parameter });
	}

}
