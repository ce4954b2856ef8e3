package com.sap.sdt.j2ee.tools.osservices;

import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlActionsIF;

/**
 * 
 * 		Holds action names for managing the services of the operating system
 * 	
 *
 */
public interface OSServiceActionIF extends SAPControlActionsIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/OSServiceActionIF.java#1 $";
	
	/**
	 * action for enabling of the service.
	 */
	public static final String ACTION_ENABLE_SERVICE		= "enable service";
	/**
	 * action for disabling the service.
	 */
	public static final String ACTION_DISABLE_SERVICE	= "disable service";
	
}
