package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.util.diag.JavaException;

/**
 * Carries a message id and its parameters. A cause is attached as a child rather than chained.
 */
public class DeployedComponentsProviderException extends ComponentsProviderException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/DeployedComponentsProviderException.java#1 $";


    /**
     * Constructor for DeployedComponentsProviderException.
     */
    public DeployedComponentsProviderException() {
        super();
    }

    /**
     * Constructor for DeployedComponentsProviderException.
     * @param msgID
     */
    public DeployedComponentsProviderException(String msgID) {
        super(msgID,(String[])null);
    }

    /**
     * Constructor for DeployedComponentsProviderException.
     * @param msgID
     * @param msgParams
     */
    public DeployedComponentsProviderException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor for DeployedComponentsProviderException.
     * @param msgID
     * @param t
     */
    public DeployedComponentsProviderException(String msgID, Throwable t) {
        // Same as the three-argument form with no message parameters.
        this(msgID,(String[])null,t);
    }

    /**
     * Constructor for DeployedComponentsProviderException.
     * @param msgID
     * @param msgParams
     * @param t
     */
    public DeployedComponentsProviderException(String msgID, String[] msgParams, Throwable t) {
        // The cause is not passed to super. It is wrapped in a JavaException and added as a child.
        super(msgID, msgParams);
        addChild(new JavaException(t));
    }
    
}
