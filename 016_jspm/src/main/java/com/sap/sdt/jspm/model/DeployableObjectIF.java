package com.sap.sdt.jspm.model;

/**
 * Abstract superclass for all kind of deployment objects like itemsspots or OSFiles.
 */
public interface DeployableObjectIF extends com.sap.sdt.tools.model.DataModelElementIF
{
    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeployableObjectIF.java#1 $"; //$NON-NLS-1$
	
    // Property names
    public static final String DEPLOYMENT_STATUS = "DeploymentStatus"; //$NON-NLS-1$
    /**
     * These are the keys DeployableObject uses in getPropertyPairs. Subclass keys must not reuse
     * them, or putAll overwrites the entry.
     */
    public static final String VALIDATION_STATUS = "ValidationStatus"; //$NON-NLS-1$
    /**
     * This key's value is the interval array that markStartDeploymentTime grows and
     * markEndDeploymentTime closes.
     */
    public static final String DEPLOYMENT_INTERVALS = "DeploymentIntervals"; //$NON-NLS-1$
	
    /**
     * Returns the current deployment status.
     *
     * @return Deployment status 
     */
    public DeploymentStatus getDeploymentStatus();

    /**
     * Returns the current validation status.
     *
     * @return Validation status 
     */
    public ValidationStatus getValidationStatus();

    /**
     * Returns all deployment intervals.
     */
    public ProcessIntervalIF[] getDeploymentIntervals();

    /**
     * Returns the total deployment duration.
     *
     * @return long
     */
    public long getTotalDeploymentDuration();

    /**
     * Returns the number of iterations to deploy this unit.
     *
     * @return int
     */
    public int getDeploymentRuns();

    /**
     * Marks the start of a deployment. Usually called prior to deployment step.
     */
    public void markStartDeploymentTime();

    /**
     * Marks the end of a deployment. Usually called after a deployment step.
     */
    public void markEndDeploymentTime();
}
