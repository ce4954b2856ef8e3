/*
 * Factory contract that builds a DeployInfoIF from a URL string, a user name and a password, and
 * also takes part in logging through LoggingEnabledIF.
 */
package com.sap.sdt.j2ee.tools.deployinfo;

import com.sap.sdt.trace.LoggingEnabledIF;

public interface DeployInfoFactoryIF extends LoggingEnabledIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deployinfo/DeployInfoFactoryIF.java#1 $";
	
	public DeployInfoIF createDeployInfo(String urlStr, String user, String password);
	
}
