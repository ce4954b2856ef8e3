/*
 * Signals failures in handling tool messages; the public constructor wraps a DiagException through
 * ToolAdapterException, while the protected no-argument one is left for subclasses and this
 * package.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.corext.tool.adapter.ToolAdapterException;
import com.sap.sdt.util.diag.DiagException;

public class SAPinstAdapterException extends ToolAdapterException implements MsgIdConstants {

	protected SAPinstAdapterException() {
	}

	public SAPinstAdapterException(DiagException diagE) {

		super(diagE);

	}

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstAdapterException.java#1 $";

}
