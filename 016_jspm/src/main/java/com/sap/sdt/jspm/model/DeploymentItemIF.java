package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.util.diag.MessageText;

/**
 * Basic deployment item.  
 */
public interface DeploymentItemIF extends DeployableObjectIF
{

    //////////////////////////////////////////////////////////////////////////
    //
    //  Class constants
    //
    //////////////////////////////////////////////////////////////////////////

    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeploymentItemIF.java#1 $"; //$NON-NLS-1$

    // Property names
    public static final String ITEM_COMPONENT = "Component"; //$NON-NLS-1$
    /**
     * The property values differ from the field names: "DeploymentMsg" maps to deploymentMessages.
     */
    public static final String ITEM_DEPLOYMENT_MESSAGE = "DeploymentMsg"; //$NON-NLS-1$
    /**
     * "ValidationMsg" maps to the validationMessages field in DeploymentItem.getPropertyPairs.
     */
    public static final String ITEM_VALIDATION_MESSAGE = "ValidationMsg"; //$NON-NLS-1$
	
	
    //////////////////////////////////////////////////////////////////////////
    //
    //  Public methods
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the SCIR component.
     * 
     * @return SCIR component
     */
    public DeployableItemIF getComponent();
	
    /**
     * Returns the deployment messages of this item.
     * 
     * @return Array of messages
     */
    public String[] getDeploymentMessages();

    /**
     * Returns the validation messages of this item.
     * 
     * @return Array of messages
     */
    public String[] getValidationMessages();
	
    //////////////////////////////////////////////////////////////////////////
    //
    //  Commands
    //
    //////////////////////////////////////////////////////////////////////////	

	/**
	 * Sets the SCIR component associated with the deploymentable object
	 * @param component the SCIR component to be set
	 */
    public void setComponent(DeployableItemIF component);
	
    /**
     * Sets the deployment status.
     * @param status the deployment status to be set
     */
    public void setDeploymentStatus(DeploymentStatus status);	

    /**
     * Updates the deployment status. 
     * It is only updated if the severity of the new status is higher than the previous state. 
     * @param newStatus the new deployment status
     */
    public void updateDeploymentStatus(DeploymentStatus newStatus);
	
    /**
     * Adds a new deployment message for the component if necessary.
     * @param message The message
     */
    public void addDeploymentMessage(String message);	

    /**
     * Sets the validation status.
     * @param status the validation status to be set
     */
    public void setValidationStatus(ValidationStatus status);

    /**
     * Updates the validation status. 
     * It is only updated if the severity of the new status is higher than the previous state. 
     * @param newStatus the new validation status
     */
    public void updateValidationStatus(ValidationStatus newStatus);
	
    /**
     * Adds a new validation message for the component.
     * @param message The message
     */
    public void addValidationMessage(String message);

    /**
     * Adds new deployment messages for the component
     * @param addingMessages The deployment messages as a String[]
     */
    public void addDeploymentMessages(String[] addingMessages);

    /**
     * Adds new validation messages for the component
     * @param addingMessages The validation messages as a String[]
     */
    public void addValidationMessages(String[] addingMessages);

    /**
     * Adds new deployment messages for the component
     * @param addingMessageTexts The deployment messages as a MessageText[]
     */
    public void addDeploymentMessages(MessageText[] addingMessageTexts);

    /**
     * Adds new validation messages for the component
     * @param addingMessageTexts The validation messages as a MessageText[]
     */
    public void addValidationMessages(MessageText[] addingMessageTexts);

    /**
     * Sets the validation messages of a deployment item
     * 
     * @param messages
     */
    public void setValidationMessages(String[] messages);

    /**
     * Sets the deployment messages of a deployment item
     * 
     * @param messages
     */
    public void setDeploymentMessages(String[] messages);

    /**
     * In DeploymentItem this value is stored without a range check and orders inbox items.
     */
    public void setInboxPriority(int priority);

    /**
     * This returns the value last set, or 0 when none was set.
     */
    public int getInboxPriority();
}
