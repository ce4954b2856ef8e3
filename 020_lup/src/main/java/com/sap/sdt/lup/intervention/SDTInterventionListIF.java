package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.request.SDTRequestIF;

import java.util.List;

/**
 * Represents a list of interventions. Each intervention is instantiated
 * as an implementing class of {@link com.sap.sdt.lup.intervention.SDTInterventionIF} and the
 * list of these interventions is an implementation of this interface.
 */

public interface SDTInterventionListIF {
    /**
     * Returns the request of this intervention List.
     * @return The request
     */
    public SDTRequestIF getRequest();
    
    /**
     * Return the interventions of this intervention List as an array of 
     * {@link com.sap.sdt.lup.intervention.SDTInterventionIF}
     * @return The interventions
     */
    public SDTInterventionIF[] getInterventions();
	
    /**
     * Returns the interventions of this intervention List as a {@link java.util.List}.
     * @return The interventions
     */
    public List<SDTInterventionIF> getInterventionList(); 
	
    /**
     * Returns an array of strings corresponding each containing the ID of one entry in
     * the internal list.
     * @return The intervention IDs
     */
    public String[] getInterventionIds();
    
    /**
     * Returns the size of the interventions in this intervention list.
     * @return The size of the list.
     */
    public int size();
    
    /**
     * Gives a representation of the intervention list.
     * @return A string representation.
     */
    public String toString();
	
    /**
     * Get an intervention at a specific position in the intervention array.
     * @param index The index in the array.
     * @return The intervention.
     */
    public SDTInterventionIF getIntervention(int index);
}
