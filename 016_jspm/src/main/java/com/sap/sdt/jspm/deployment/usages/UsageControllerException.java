/*
 * DiagException subtype for usage controller failures, built from a message ID with optional
 * parameters and an optional DiagException cause. UsageController creates it with only an ID and
 * then attaches the cause as a child.
 */
package com.sap.sdt.jspm.deployment.usages;

import com.sap.sdt.util.diag.DiagException;

public class UsageControllerException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/usages/UsageControllerException.java#1 $";
    
    /**
     * @param msgID
     * @param msgParams
     * @param dex
     */
    public UsageControllerException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }
    public UsageControllerException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
    /**
     * @param msgID
     */
    public UsageControllerException(String msgID) {
        // Passes an empty parameter array rather than null to the superclass.
        super(msgID, new String[0]);
    }
    public UsageControllerException(String msgID, DiagException dex) {
        super(msgID, dex);
    }
    
}
