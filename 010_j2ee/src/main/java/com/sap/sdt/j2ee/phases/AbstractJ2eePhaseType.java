package com.sap.sdt.j2ee.phases;

import com.sap.sdt.j2ee.J2eePhaseContext;
import com.sap.sdt.ucp.phases.AbstractPhaseType;
import com.sap.sdt.ucp.phases.PhaseException;

/**
 * Base class for all J2EE phase types.
 * 
 * 
 */
public abstract class AbstractJ2eePhaseType extends AbstractPhaseType {
    /**
     * RCS ID
     */
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/phases/AbstractJ2eePhaseType.java#1 $";
    
    /** 
     * Phase parameter "connect".
     */
    private static final String PARAM_CONNECT = "connect";
    
    /** 
     * "connect" shadow value.
     */
    private static final String CONNECT_SHADOW = "shadow";

    /** 
     * "connect" standard value.
     */
    private static final String CONNECT_STANDARD = "standard";

    /**
     * Returns the phase context.
     */
    public final J2eePhaseContext getJ2eeContext() {
        // Fails with ClassCastException unless the phase context is a J2eePhaseContext.
        return (J2eePhaseContext) pcx;
    }
 
    /**
     * Provide support for the "connect" parameter.
     * 
     * @return "connect" value
     */
    protected String getConnect() {
        
        return getParameterValue(PARAM_CONNECT);
    }
    
    /**
     * Returns if standard connect support is needed.
     * 
     * @return true if standard connect support is needed
     */
    protected boolean isStandardConnect() {
        
        // Any value other than "shadow" (case ignored), including an absent value, counts as
        // standard connect.
        return !CONNECT_SHADOW.equalsIgnoreCase(getConnect());
    }
    
    /**
     * Validation of "connect" phase parameter.
     * 
     * @throws PhaseException if connect phase parameter is not valid
     */
    protected void checkConnect() throws PhaseException {
        
        trc.info(getClass(), "Checking phase parameters: {0}", PARAM_CONNECT);
        checkParameters(new String [] {PARAM_CONNECT});
        // Only "shadow" and "standard" pass this check; isStandardConnect itself accepts any
        // value.
        checkParameterValue(PARAM_CONNECT, new String [] {CONNECT_SHADOW, CONNECT_STANDARD});
    }
        

}
