package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for exceptions of the kernel patching framework.
 */
public abstract class PatchException extends DiagException implements MsgIdConstants {

	/**
	 * Package-private constructors limit subclasses to this package; the second constructor keeps
	 * dex as the cause.
	 */
	PatchException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}
	
	PatchException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);		
	}
	
}
