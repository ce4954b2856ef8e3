package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception of DeploymentOrder. 
 */
public class DeploymentOrderException  extends DiagException {

    // RCS tag
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderException.java#1 $";

    
    /**
     * Constructor.
     */
    public DeploymentOrderException() {
        super();
    }
    
    /**
     * Constructor.
     * 
     * @param msgID msg_ID
     */
    public DeploymentOrderException(final String msgID) {
        // The cast picks the (String, String[]) superclass constructor. A bare null would be
        // ambiguous with the (String, Throwable) one.
        super(msgID, (String[]) null);
    }
    
    /**
     * Constructor.
     * 
     * @param msgID msg_ID
     * @param msgParams msg_params
     */
    public DeploymentOrderException(final String msgID, final String[] msgParams) {
        super(msgID, msgParams);
    }
    
    /**
     * Constructor.
     * 
     * @param msgID msg_ID
     * @param cause  -- the cause
     */
    public DeploymentOrderException(final String msgID, final Throwable cause) {
        // The cause is passed without message parameters. Use the three-argument form when both
        // are needed.
        super(msgID, cause);
    }
    
    /**
     * Constructor.
     * 
     * @param msgID msg_ID
     * @param msgParams msg_params
     * @param cause the cause
     */
    public DeploymentOrderException(final String msgID, final String[] msgParams, 
            final Throwable cause) {
        super(msgID, msgParams, cause);
    }
    
}
