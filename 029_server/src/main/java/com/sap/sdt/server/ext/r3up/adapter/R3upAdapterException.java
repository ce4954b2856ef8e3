package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.corext.tool.adapter.ToolAdapterException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Diagnostic exception for adapter class  
 */

class R3upAdapterException extends ToolAdapterException implements MsgIdConstants {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/R3upAdapterException.java#1 $"; 

	/**
	 * Keep this value fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 4867770414293553661L;

	/**
	 * This constructor is protected in order to be reserved for sub class
	 * implementations of R3upAdapterException
	 */
	protected R3upAdapterException() {
	}

	/**
	* R3upAdapterException constructor creates an diagnostic exception with a subordinate exception
	* that contains the reasons (technical reasons of a problem) and the message id MR3UPADTR0001
	* (general error message).
	* @param diagE is the subordinate exception
	*/
	R3upAdapterException(DiagException diagE) {
		// The child holds the technical cause. The message id marks this as the general adapter
		// error.
		addChild(diagE);
		setDiagMessage(MsgIdConstants.MR3UPADTR0001);
	}

}
