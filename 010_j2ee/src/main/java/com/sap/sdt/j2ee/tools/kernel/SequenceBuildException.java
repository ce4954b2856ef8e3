/*
 * Checked diagnostic exception for failures while building a task sequence; each constructor hands
 * its message ID, attributes and cause straight to KernelException.
 */
package com.sap.sdt.j2ee.tools.kernel;

public class SequenceBuildException extends KernelException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/SequenceBuildException.java#1 $";

	public SequenceBuildException() {
		super();
	}

	public SequenceBuildException(String msgID) {
		// The cast picks the superclass constructor that takes a String array, so the message gets
		// no attributes.
		super(msgID, (String[])null);
	}
	
	/**
	 * @param msgID
	 * @param attributes
	 */
	public SequenceBuildException(String msgID, String[] attributes) {
		super(msgID, attributes);
	}

	/**
	 * @param msgID
	 * @param cause
	 */
	public SequenceBuildException(String msgID, Throwable cause) {
		super(msgID, cause);
	}

	/**
	 * @param msgID
	 * @param attributes
	 * @param cause
	 */
	public SequenceBuildException(String msgID, String[] attributes,
			Throwable cause) {
		super(msgID, attributes, cause);
	}

}
