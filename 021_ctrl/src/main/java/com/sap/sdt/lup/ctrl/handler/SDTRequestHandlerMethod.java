package com.sap.sdt.lup.ctrl.handler;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * SDTRequestHandler methods for possible originating method in an exception.
 */
public final class SDTRequestHandlerMethod extends AbstractEnumeratedElement {

	/**
	 * The string representation of the method.
	 */
	private final String methodName;

	/** Constructor. Private to allow only predefined methodNames. */
	private SDTRequestHandlerMethod(String methodName) {
		// Private, so the constants below are the only instances and can be compared by identity.
		this.methodName = methodName;
	}

	/** 
	 * Returns all possible enumeration elements 
	 * @return all possible enumeration elements 
	 */
	public EnumerationElementIF[] getElements() {
		// Must list every constant below; a new handler method needs both a constant and an entry
		// here.
		return new EnumerationElementIF[] {PARSE, INIT, DO_OP, CAN_REVOKE, CAN_REVOKE_ALL};
	}

	/** Returns string representation used in messages */
	public String toString() {
		// Handler method name as it appears in messages, e.g. "do" for DO_OP.
		return methodName;
	}

	public static SDTRequestHandlerMethod PARSE =     new SDTRequestHandlerMethod("parse");
	public static SDTRequestHandlerMethod INIT =      new SDTRequestHandlerMethod("init");
	public static SDTRequestHandlerMethod DO_OP =     new SDTRequestHandlerMethod("do");
	public static SDTRequestHandlerMethod CAN_REVOKE =     new SDTRequestHandlerMethod("canRevoke");
	public static SDTRequestHandlerMethod CAN_REVOKE_ALL =     new SDTRequestHandlerMethod("canRevokeAll");
}
