/*
 * Message IDs for the bootstrap library operation and its builder, numbered under the
 * msg.tools.bootstrap.operation prefix; both classes get them by implementing this same-package
 * interface.
 */
package com.sap.sdt.tools.bootstrap.operation;

import com.sap.sdt.util.diag.MsgIdRegistry;

public interface MsgIdConstants extends MsgIdRegistry {
	static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/operation/MsgIdConstants.java#1 $";

	static final String LIBRARY_NOT_EXISTS = "msg.tools.bootstrap.operation.001";
	static final String CANNOT_ADD_LIBS = "msg.tools.bootstrap.operation.002";
	static final String CANNOT_BOOTSTRAP_WITH_NEW_LIBS = "msg.tools.bootstrap.operation.003";
	static final String CANNOT_BUILD_OPERATION = "msg.tools.bootstrap.operation.004";
}
