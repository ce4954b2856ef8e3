package com.sap.sdt.lup.ctrl.iv;

import com.sap.sdt.lup.intervention.SDTInterventionListIF;

/**
 * Interface that restricts the access to a managed list of
 * {@link com.sap.sdt.lup.intervention.SDTInterventionIF} instances used by the
 * controller framework in order to manage the process of intervention
 * handling.
 * 
 * Instances of the implementation classes are used by the
 * {@link SDTInterventionCriticalSection} to perform the critical wait section
 * and it holds the calling of the notify method until all of the interventions
 * are either acknowledged (ANNOUNCE) or confirmed or rejected (REQUEST_FOR).<br>
 * 
 * During the whole wait period the controller maintains the different states
 * of the interventions, such as confirmed, rejected or acknowledged.
 */
public interface ManagedSDTInterventionListIF {

    /**
     * Gets the managed list of interventions.
     * 
     * @return the managed list of interventions.
     */
    public SDTInterventionListIF getInterventionList();

    /**
     * Checks if the list of interventions mustBeAcknowledged.
     * 
     * @return <code>true</code> if the list of interventions mustBeAcknowledged,
     *         otherwise <code>false</code>
     * @see com.sap.sdt.lup.ctrl.iv.SDTInterventionMethod#ANNOUNCE
     */
    public boolean mustBeAcknowledged();

    /**
     * Checks if the list interventions mustBeConfirmedOrRejected.
     * 
     * @return <code>true</code> if the list of interventions mustBeConfirmedOrRejected,
     *         otherwise <code>false</code>
     * @see com.sap.sdt.lup.ctrl.iv.SDTInterventionMethod#REQUEST_FOR
     */
    public boolean mustBeConfirmedOrRejected();

    /**
     * Gets the size of the list.
     * 
     * @return the size of the list.
     */
    public int size();
    
}
