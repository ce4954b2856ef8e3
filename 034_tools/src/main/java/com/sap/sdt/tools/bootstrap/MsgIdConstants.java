/*
 * Declares message-ID string constants under the msg.tools.bootstrap prefix for the bootstrap
 * tools. Any class implementing this interface can use them unqualified, and through MsgIdRegistry
 * it also inherits whatever that registry declares.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.diag.MsgIdRegistry;

public interface MsgIdConstants extends MsgIdRegistry {
	static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/MsgIdConstants.java#1 $";

	/**
	 * Each value is the shared prefix plus the constant's own suffix, so MBOOTSTRAP_E001 maps to
	 * msg.tools.bootstrap.E001; keep name and value in step when adding one.
	 */
	static final String MBOOTSTRAP_E001 = "msg.tools.bootstrap.E001";
	static final String MBOOTSTRAP_E002 = "msg.tools.bootstrap.E002";
	static final String MBOOTSTRAP_E003 = "msg.tools.bootstrap.E003";
	static final String MBOOTSTRAP_E004 = "msg.tools.bootstrap.E004";
	static final String MBOOTSTRAP_E005 = "msg.tools.bootstrap.E005";
	static final String MBOOTSTRAP_I001 = "msg.tools.bootstrap.I001";
	static final String MBOOTSTRAP_I002 = "msg.tools.bootstrap.I002";
	static final String MBOOTSTRAP_I003 = "msg.tools.bootstrap.I003";
	static final String MBOOTSTRAP_I004 = "msg.tools.bootstrap.I004";
	static final String MBOOTSTRAP_I007 = "msg.tools.bootstrap.I007";

}
