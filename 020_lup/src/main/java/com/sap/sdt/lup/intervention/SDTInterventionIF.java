package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.StatusMessageIF;

/**
 * An intervention corresponds to a condition in which human intervention is required for
 * the continuation of validation, upgrade, migration or any other live update process.
 */
public interface SDTInterventionIF extends StatusMessageIF {

    /**
     * Gives the request that needs to be serviced.
     * @return The current request.
     */
    public SDTRequestIF getRequest();
       
    /**
     * Gives the ID of the current intervention.
     * @return The current ID
     */
    public String getInterventionId();
    
    /**
     * Gives the type of the current intervention.
     * @return The current type.
     */
   public String getInterventionType();
}
