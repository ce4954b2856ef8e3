package com.sap.sdt.lup.intervention;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interventions are handled by classes implementing this interface.
 */
public interface SDTInterventionHandlerIF extends LoggingEnabledIF {
    
    /**
     * Returns an array of strings corresponding to the allowed intervention types. 
     * @return See above.
     */
    public String[] getHandledInterventionTypes();
    
    /**
     * Called when the intervention occurs. This method blocks until the problem is
     * solved. 
     *
     */
    public void handle(SDTInterventionIF mivr) throws InterventionFailedException;
}
