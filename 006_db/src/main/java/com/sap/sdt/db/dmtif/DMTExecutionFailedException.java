/*
 * Reports a failed DMT command and always attaches the causing DiagException as a child.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.diag.DiagException;

public class DMTExecutionFailedException extends DMTException implements MsgIdConstants {
	public final static String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTExecutionFailedException.java#1 $";

	public DMTExecutionFailedException(String cmdName, String cmdParams, DiagException exception) {
		super("msg.db.dmtif.E002", new String[] { cmdName, cmdParams} );
		this.addChild(exception);
	}
	
	/**
	 * Used when only a template id identifies the failing run, so the message uses a different id
	 * and has a single argument.
	 */
	public DMTExecutionFailedException(String templateId, DiagException exception) {
		super("msg.db.dmtif.E010", new String[] { templateId } );
		this.addChild(exception);
	}

}
