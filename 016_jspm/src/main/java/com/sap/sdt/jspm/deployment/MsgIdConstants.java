/*
 * Extends the package-wide message ID constants with the key prefix used for deployment messages.
 */
package com.sap.sdt.jspm.deployment;

public interface MsgIdConstants extends com.sap.sdt.jspm.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/MsgIdConstants.java#1 $";
    
   
    public static final String MSG_JSPM_DEPLOYMENT_PREFIX       = "msg.jspm.deployment.";
    
    
}
