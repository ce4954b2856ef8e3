/*
 * Reports a failed OS service action together with the instance number, the action name and the
 * log file name, so callers can point to the matching process log. The longer constructor attaches
 * the underlying DiagException as a child of this one.
 */
package com.sap.sdt.j2ee.tools.osservices;

import com.sap.sdt.util.diag.DiagException;

/**
 * An exception that indicates that an operating system service action failed
 */
public class OSServicesException extends DiagException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/OSServicesException.java#1 $";

  private int instanceId;
  private String actionType;
  private String logName;
    
	/**
	 * Leaves instanceId at 0 and actionType and logName null.
	 */
	public OSServicesException() { 
    super();
  }
  
  /**
   * AbstractOSServicesManager passes the unique file name from getFullLogName as logName.
   */
  public OSServicesException(String messageID, String[] msgParams, int instanceId, 
  													 String actionType, String logName) {
    super(messageID, msgParams);
    this.instanceId = instanceId;
    this.actionType = actionType;
    this.logName = logName;
  }

	public OSServicesException(String messageID, String[] msgParams, int instanceId, 
	     													 String actionType, String logName, DiagException de) {
	  super(messageID, msgParams);
	  this.instanceId = instanceId;
	  this.actionType = actionType;
	  this.logName = logName;
	  // The cause is kept as a child diagnostic through addChild rather than passed to the
	  // superclass constructor.
	  addChild(de);
	}
	

  /**
	 * @return Returns the instanceId.
	 */
	public int getInstanceId() {
		return instanceId;
	}

	/**
	 * @return Returns the actionType.
	 */
	public String getActionType() {
		return actionType;
	}

	/**
	 * @return Returns the logName.
	 */
	public String getLogName() {
		return logName;
	}
}
