/*
 * A deployment item pairs a deployable component with the deployment and validation statuses
 * inherited from DeployableObject, an inbox priority, and two lists of message strings. Each
 * message list is an array that starts empty and is rebuilt on every add: the current array is
 * copied into an ArrayList, qualifying strings are appended, and the list is turned back into a
 * new array. A string qualifies only when it is non-null, non-empty and not already in the array.
 * The set methods empty a list and then reuse the matching bulk add, so the same filter applies to
 * them. getPropertyPairs adds three item properties to those of the superclass.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.util.diag.MessageText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Basic deployment item.  
 */
public class DeploymentItem extends DeployableObject implements DeploymentItemIF
{

    //////////////////////////////////////////////////////////////////////////
    //
    //  Class constants
    //
    //////////////////////////////////////////////////////////////////////////

    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeploymentItem.java#1 $"; //$NON-NLS-1$

    //////////////////////////////////////////////////////////////////////////
    //
    //  Instance variables
    //
    //////////////////////////////////////////////////////////////////////////

    private DeployableItemIF component;
    private int priority;//The priority of the deployment 'stage'. This is used for sorting all inbox items by priority
    /**
     * Both message arrays start as empty arrays and no method in this class assigns null to them,
     * so the getters never return null and the add methods can pass them to Arrays.asList without
     * a null check.
     */
    private String[] deploymentMessages = new String[0];
    private String[] validationMessages = new String[0];

    //////////////////////////////////////////////////////////////////////////
    //
    //  Constructors
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new, empty deployment item.
     */
    public DeploymentItem()
    {
        // All three arguments are null: the superclass turns the null statuses into UNKNOWN, while
        // the component stays null until setComponent is called, which toString needs.
        this(null, null, null);
    }

    /**
     * Create a new deployment item.
     * 
     * @param deploymentStatus Deployment status 
     * @param validationStatus Validation Status
     * @param component The SCIR component
     */
    public DeploymentItem(DeploymentStatus deploymentStatus, ValidationStatus validationStatus, DeployableItemIF component)
    {
        // The superclass stores UNKNOWN in place of any null status, so getDeploymentStatus and
        // getValidationStatus start out non-null.
        super(deploymentStatus, validationStatus);

        setComponent(component);
    }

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
    public DeployableItemIF getComponent()
    {
        return component;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.jspm.model.DeploymentItemIF#setComponent(com.sap.sdt.j2ee.model.DeployableItemIF)
     */
    public void setComponent(DeployableItemIF component)
    {
        this.component = component;
    }

    /**
     * Returns the deployment messages of this item.
     * 
     * @return Array of messages
     */
    public String[] getDeploymentMessages()
    {
        return deploymentMessages;
    }

    /**
     * Adds a new deployment message for the component if necessary.
     * 
     * @param message The message
     */
    public void addDeploymentMessage(String message)
    {

        // The existence check uses equals, so matching is exact and case-sensitive: with stored
        // messages {"x"}, adding "x" changes nothing and adding "X" appends a second entry.
        if (message != null && !message.equalsIgnoreCase("") && !checkMessageExistance(deploymentMessages, message)) //$NON-NLS-1$
        {
            // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList before
            // appending; the result is a new array, so an array returned earlier by the getter
            // keeps its old contents.
            ArrayList listDeploymentMessage = new ArrayList(Arrays.asList(deploymentMessages));
            listDeploymentMessage.add(message);
            deploymentMessages = (String[]) listDeploymentMessage.toArray(new String[0]);
        }
    }

    /**
     * Returns the validation messages of this item.
     * 
     * @return Array of messages
     */
    public String[] getValidationMessages()
    {
        return validationMessages;
    }

    /**
     * Adds a new validation message for the component.
     * 
     * @param message The message
     */
    public void addValidationMessage(String message)
    {
        if (message != null && !message.equalsIgnoreCase("") && !checkMessageExistance(validationMessages, message)) //$NON-NLS-1$
        {
            ArrayList listValidationMessage = new ArrayList(Arrays.asList(validationMessages));
            listValidationMessage.add(message);
            validationMessages = (String[]) listValidationMessage.toArray(new String[0]);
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

        properties.put(ITEM_COMPONENT, "component"); //$NON-NLS-1$
        properties.put(ITEM_DEPLOYMENT_MESSAGE, "deploymentMessages"); //$NON-NLS-1$
        properties.put(ITEM_VALIDATION_MESSAGE, "validationMessages"); //$NON-NLS-1$

        // The superclass entries are added after this class's own; all six keys are different, so
        // neither set replaces the other.
        properties.putAll(super.getPropertyPairs());

        return properties;
    }

    /* (non-Javadoc)
    	 * @see com.sap.sdt.jspm.model.DeploymentItemIF#addDeploymentMessages(java.lang.String[])
         */
    public void addDeploymentMessages(String[] addingMessages)
    {
        ArrayList listDeploymentMessage = new ArrayList(Arrays.asList(deploymentMessages));
        // A null input array counts as zero length, so the message array is rebuilt with unchanged
        // contents.
        int len = (addingMessages == null ? 0 : addingMessages.length);
        for (int i = 0; i < len; i++)
        {
            // The existence check reads deploymentMessages, which is not reassigned until after
            // the loop, so only messages present before this call are skipped.
            if (addingMessages[i] != null
                    && !addingMessages[i].equalsIgnoreCase("") && !checkMessageExistance(deploymentMessages, addingMessages[i])) //$NON-NLS-1$
            {
                listDeploymentMessage.add(addingMessages[i]);
            }
        }
        deploymentMessages = (String[]) listDeploymentMessage.toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.DeploymentItemIF#addValidationMessages(java.lang.String[])
     */
    public void addValidationMessages(String[] addingMessages)
    {
        ArrayList listValidationMessage = new ArrayList(Arrays.asList(validationMessages));
        int len = (addingMessages == null ? 0 : addingMessages.length);
        for (int i = 0; i < len; i++)
        {
            if (addingMessages[i] != null
                    && !addingMessages[i].equalsIgnoreCase("") && !checkMessageExistance(validationMessages, addingMessages[i])) //$NON-NLS-1$
            {
                listValidationMessage.add(addingMessages[i]);
            }
        }
        validationMessages = (String[]) listValidationMessage.toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.DeploymentItemIF#addDeploymentMessages(com.sap.sdt.util.diag.MessageText[])
     */
    public void addDeploymentMessages(MessageText[] addingMessageTexts)
    {
        ArrayList listDeploymentMessage = new ArrayList(Arrays.asList(deploymentMessages));
        int len = (addingMessageTexts == null ? 0 : addingMessageTexts.length);
        for (int i = 0; i < len; i++)
        {
            // Only the short text of each MessageText is stored; the checks are the same as in the
            // String version, applied to getShort().
            if (addingMessageTexts[i] != null
                    && !addingMessageTexts[i].getShort().equalsIgnoreCase("") //$NON-NLS-1$
                    && !checkMessageExistance(deploymentMessages, addingMessageTexts[i].getShort()))
            {
                listDeploymentMessage.add(addingMessageTexts[i].getShort());
            }
        }
        deploymentMessages = (String[]) listDeploymentMessage.toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.DeploymentItemIF#addValidationMessages(com.sap.sdt.util.diag.MessageText[])
     */
    public void addValidationMessages(MessageText[] addingMessageTexts)
    {
        ArrayList listValidationMessage = new ArrayList(Arrays.asList(validationMessages));
        int len = (addingMessageTexts == null ? 0 : addingMessageTexts.length);
        for (int i = 0; i < len; i++)
        {
            if (addingMessageTexts[i] != null
                    && !addingMessageTexts[i].getShort().equalsIgnoreCase("") //$NON-NLS-1$
                    && !checkMessageExistance(validationMessages, addingMessageTexts[i].getShort()))
            {
                listValidationMessage.add(addingMessageTexts[i].getShort());
            }
        }
        validationMessages = (String[]) listValidationMessage.toArray(new String[0]);
    }

    /**
     * Sets the validation messages of a deployment item
     * 
     * @param messages
     */
    public void setValidationMessages(String[] messages)
    {
        // Clearing first means earlier messages are dropped, and a null argument leaves an empty
        // array rather than null.
        validationMessages = new String[0];
        addValidationMessages(messages);
    }

    /**
     * Sets the deployment messages of a deployment item
     * 
     * @param messages
     */
    public void setDeploymentMessages(String[] messages)
    {
        // Same reset-then-add sequence as setValidationMessages, applied to the deployment
        // messages.
        deploymentMessages = new String[0];
        addDeploymentMessages(messages);
    }

    /**
     * Scans the whole array without stopping early and returns true if any element equals the
     * message; elements are never null because every add path filters out nulls before storing.
     */
    private boolean checkMessageExistance(String[] array, String message)
    {
        boolean bExist = false;

        for (int i = 0; i < array.length; i++)
        {
            if (array[i].equals(message))
                bExist = true;
        }

        return bExist;
    }

    public void setInboxPriority(int priority)
    {
        this.priority = priority;
    }

    /**
     * Returns 0 until setInboxPriority has been called.
     */
    public int getInboxPriority()
    {
        return priority;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // Reads the new unit of the component three times, so the component and its new unit must
        // be non-null; a unit named "comp" with SP level 5 and patch level 2 prints as "comp 5.2".
        buffer.append(getComponent().getNewUnit().getFullComponentName()).append(" ").append(getComponent().getNewUnit().getSpLevel()).append(".").append( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                getComponent().getNewUnit().getPatchLevel());
        return buffer.toString();
    }
}
