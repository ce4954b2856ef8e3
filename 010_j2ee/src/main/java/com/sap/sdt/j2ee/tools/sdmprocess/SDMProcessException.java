package com.sap.sdt.j2ee.tools.sdmprocess;

import com.sap.sdt.j2ee.tools.deploy.DeploymentException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown by SDM process calls.
 */
public class SDMProcessException extends DeploymentException {

	/** RCS id */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/SDMProcessException.java#1 $";

	/**
	 * Name of the log related to the failed call; stays null with the empty constructor.
	 */
	private String logName;
	
	/**
	 * Constructor for SDMProcessException.
	 */
	public SDMProcessException() {

		super();
	}

	/**
	 * Constructor for SDMProcessException.
	 * 
	 * @param messageId the message id
	 * @param params the message parameters
	 * @param logName the name of the log
	 */
	public SDMProcessException(String messageId, String[] params, String logName) {

		super(messageId, params);
		this.logName = logName;
	}

	/**
	 * Constructor for SDMProcessException.
	 * 
	 * @param messageId the message id
	 * @param params the message parameters
	 * @param logName the name of the log
	 * @param de child exception
	 */
	public SDMProcessException(String messageId, String[] params, String logName, DiagException de) {

		super(messageId, params);
		this.logName = logName;
		// The wrapped exception is attached through addChild, not passed to the parent
		// constructor.
		this.addChild(de);
	}

	public String getLogName() {

		return logName;
	}
}
