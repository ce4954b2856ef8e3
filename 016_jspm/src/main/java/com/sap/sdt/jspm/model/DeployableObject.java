package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract superclass for all kinds of selected deploymentable objects.
 */
public abstract class DeployableObject extends AbstractDataModelElement implements DeployableObjectIF
{

    //////////////////////////////////////////////////////////////////////////
    //
    //  Class constants
    //
    //////////////////////////////////////////////////////////////////////////

    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeployableObject.java#1 $"; //$NON-NLS-1$

    //////////////////////////////////////////////////////////////////////////
    //
    //  Instance variables
    //
    //////////////////////////////////////////////////////////////////////////

    private DeploymentStatus deploymentStatus;
    private ValidationStatus validationStatus;
    /**
     * This stays null until a deployment is marked or the array is set. The getters below treat
     * null as zero runs.
     */
    private ProcessIntervalIF[] deploymentIntervals;

    //////////////////////////////////////////////////////////////////////////
    //
    //  Constructors
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new deployable object with deployment and validation status UNKNOWN.
     */
    public DeployableObject()
    {
        // Both statuses start as UNKNOWN rather than null.
        this(DeploymentStatus.UNKNOWN, ValidationStatus.UNKNOWN);
    }

    /**
     * Create a new deploymentable object with the indicated deployment and validation status.
     * @param deploymentStatus
     * @param validationStatus
     */
    public DeployableObject(DeploymentStatus deploymentStatus, ValidationStatus validationStatus)
    {
        // A null argument becomes UNKNOWN, so a new object never starts with a null status. The
        // setters below can still store null.
        if (deploymentStatus == null)
        {
            this.deploymentStatus = DeploymentStatus.UNKNOWN;
        }
        else
        {
            this.deploymentStatus = deploymentStatus;
        }
        if (validationStatus == null)
        {
            this.validationStatus = ValidationStatus.UNKNOWN;
        }
        else
        {
            this.validationStatus = validationStatus;
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //  Public methods
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the deployment status.
     * @return deployment status
     */
    public DeploymentStatus getDeploymentStatus()
    {
        return deploymentStatus;
    }

    /**
     * Returns the validation status.
     * @return validation status
     */
    public ValidationStatus getValidationStatus()
    {
        return validationStatus;
    }
	
	
	/**
	 * Sets the deployment status.
	 * @param status the deployment status to be set
	 */
    public void setDeploymentStatus(DeploymentStatus status)
    {
        // Unlike the constructor, this stores null as given. A later update then accepts any new
        // status.
        this.deploymentStatus = status;
    }
	
	
    /**
     * Updates the deployment status. 
     * It is only updated if the severity of the new status is higher than the previous state. 
     * @param newStatus the new deployment status
     */
    public void updateDeploymentStatus(DeploymentStatus newStatus)
    {
        // The status only moves up the compareTo order, and an equal status changes nothing. A
        // null current status is replaced by anything, even null. A null new status never replaces
        // a non-null one.
        if (deploymentStatus == null || (newStatus != null && (deploymentStatus.compareTo(newStatus) < 0)))
        {
            deploymentStatus = newStatus;
        }
    }
	
	
	/**
	 * Sets the validation status.
	 * @param status the validation status to be set
	 */
    public void setValidationStatus(ValidationStatus status)
    {
        this.validationStatus = status;
    }
	
	
    /**
     * Updates the validation status. 
     * It is only updated if the severity of the new status is higher than the previous state. 
     * @param newStatus the new validation status
     */
    public void updateValidationStatus(ValidationStatus newStatus)
    {
		// the status is updated only if the severity of the new status is higher than the old one   
        if (validationStatus == null || (newStatus != null && (validationStatus.compareTo(newStatus) < 0)))
        {
            // Same rule as updateDeploymentStatus: the status only rises in compareTo order, a
            // null current status is always replaced, and a null new status is ignored.
            validationStatus = newStatus;
        }
    }

    /**
     * @return Returns the deploymentIntervals.
     */
    public ProcessIntervalIF[] getDeploymentIntervals()
    {
        // The field itself is returned, so changes to its elements are visible here.
        return deploymentIntervals;
    }

    /**
     * @param params The deploymentIntervals to set.
     */
    public void setDeploymentIntervals(ProcessIntervalIF[] params)
    {
        // The array is stored as given. A null array means zero runs.
        deploymentIntervals = params;
    }

    /**
     * Returns the total duration of all deployment interval for this deployable object.
     *
     * @return long
     */
    public long getTotalDeploymentDuration()
    {
        long totalDuration = 0;
        // A null array counts as zero intervals, giving a total of 0.
        int l = (deploymentIntervals != null) ? deploymentIntervals.length : 0;
        for (int i = 0; i < l; i++)
        {
            // Every element must be non-null or this throws NullPointerException.
            totalDuration += deploymentIntervals[i].getDuration();
        }
        return totalDuration;
    }

    /**
     * Returns the number of deployments (runs) for this deployable object.
     *
     * @return int
     */
    public int getDeploymentRuns()
    {
        return (deploymentIntervals != null) ? deploymentIntervals.length : 0;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.jspm.model.DeployableObjectIF#markStartDeploymentTime()
     */
    public void markStartDeploymentTime()
    {
        // create a new array interval if it does not exist
        int lastArrayIdx = (deploymentIntervals != null) ? deploymentIntervals.length : 0;
        // Each start grows the array by one. With 2 intervals, a new array of 3 is built and index
        // 2 gets the new interval.
        ProcessIntervalIF[] newDeploymentIntervals = new ProcessIntervalIF[lastArrayIdx + 1]; // increase array size by 1

        // copy the previous values to the new array
        for (int i = 0; i < lastArrayIdx; i++)
        {
            newDeploymentIntervals[i] = deploymentIntervals[i];
        }

        // add the new interval (do not complete the interval)
        newDeploymentIntervals[lastArrayIdx] = new ProcessInterval();
        // The interval is left open; markEndDeploymentTime closes the last element.
        newDeploymentIntervals[lastArrayIdx].start();

        deploymentIntervals = newDeploymentIntervals;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.jspm.model.DeployableObjectIF#markEndDeploymentTime()
     */
    public void markEndDeploymentTime()
    {
        // This always ends the last interval, whether or not it is still open. Calling it twice
        // ends the same interval again.
        int lastArrayIdx = (deploymentIntervals != null) ? (deploymentIntervals.length - 1) : -1;
        if (lastArrayIdx < 0)
        {
            // An end with no prior start records a single interval that is started and ended
            // immediately.
            deploymentIntervals = new ProcessIntervalIF[1];
            deploymentIntervals[0] = new ProcessInterval();
            deploymentIntervals[0].start();
            deploymentIntervals[0].end();
        }
        else
        {
            // complete the interval
            deploymentIntervals[lastArrayIdx].end();
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //  AbstractDataModelElement methods
    //
    //////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs()
    {
        Map properties = new HashMap();

        // Subclasses merge these pairs into their own map with putAll.
        properties.put(DEPLOYMENT_STATUS, "deploymentStatus"); //$NON-NLS-1$
        properties.put(VALIDATION_STATUS, "validationStatus"); //$NON-NLS-1$
        properties.put(DEPLOYMENT_INTERVALS, "deploymentIntervals"); //$NON-NLS-1$

        return properties;
    }
}
