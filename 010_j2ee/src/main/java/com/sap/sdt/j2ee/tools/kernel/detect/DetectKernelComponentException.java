/*
 * Diagnostic exception raised by kernel component and SP detection; the constructors forward the
 * message ID, attributes and a nested DiagException to DiagException.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.util.diag.DiagException;

/**
 * DiagException for detection of components and SPs.
 */
public class DetectKernelComponentException extends DiagException {
	public DetectKernelComponentException() {
		super();
	}

	public DetectKernelComponentException(String msgID) { 
		// Casting null selects the String-array overload, so the message carries no attributes.
		super(msgID, (String[])null);
	}

	public DetectKernelComponentException(String msgID, String[]attributes) { 
		super(msgID, attributes);
	}

	public DetectKernelComponentException(String msgID, DiagException e) { 
		super(msgID, e);
	}

    public DetectKernelComponentException(String msgID, String[]attributes, DiagException e) { 
        super(msgID, attributes, e);
    }	
}
