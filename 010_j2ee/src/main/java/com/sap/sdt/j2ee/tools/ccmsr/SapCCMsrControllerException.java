/*
 * Signals that a sapccmsr action failed for one instance. It keeps the action name and instance
 * number and sets the ME001 diagnostic message with both as arguments. The three-argument form
 * also attaches the underlying diagnostic exception as a child.
 */
package com.sap.sdt.j2ee.tools.ccmsr;

import com.sap.sdt.util.diag.DiagException;

public class SapCCMsrControllerException extends DiagException implements MsgIdConstants {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * For version control.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/ccmsr/SapCCMsrControllerException.java#1 $";

	private String action = null;
    private String instance = null;
    
    public SapCCMsrControllerException(String action, String instance) {
		super();
		this.action = action;
		this.instance = instance;
		setDiagMessage(ME001, action, instance);
	}

	public SapCCMsrControllerException(String action, String instance, DiagException e) {
		this(action, instance);
		addChild(e);
	}
	
	public String getAction() {
		return action;
	}
	
	public String getInstance() {
		return instance;
	}
}
