package com.sap.sdt.j2ee.tools.componentvalidator;

import com.sap.sdt.util.diag.MessageText;

import java.util.ArrayList;

/**
 * The <code>ComponentsValidationResult</code> represents the
 * result of a validation run with the <code>ComponentValidator</code>.
 */
public class ComponentsValidationResult
{
    public static final String RCSINFO                     = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/componentvalidator/ComponentsValidationResult.java#1 $";
    /**
     * Status values rise with severity, from UNKNOWN (0) to ERROR (3), so updateSeverity can
     * compare them as numbers.
     */
    public static final int    VALIDATION_STATUS_UNKNOWN   = 0;
    public static final int    VALIDATION_STATUS_OK        = 1;
    public static final int    VALIDATION_STATUS_WARNING   = 2;
    public static final int    VALIDATION_STATUS_ERROR     = 3;

    /**
     * Stays UNKNOWN until setStatus or updateSeverity changes it.
     */
    private int                status                      = VALIDATION_STATUS_UNKNOWN;
    private ArrayList          messages                    = new ArrayList();
    private ComponentResult[]  componentResults;

    /**
     * @return The current validation status
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * Sets the validation status.
     * 
     * @param newStatus
     *            The new status to set.
     */
    public void setStatus(int newStatus)
    {
        // Overwrites the status without comparing, so unlike updateSeverity it can lower it, for
        // example from ERROR back to OK.
        this.status = newStatus;
    }

    /**
     * Gets the results of the component validation
     * 
     * @return The component check results.
     */
    public ComponentResult[] getComponentResults()
    {
        // Null until setComponentResults is called.
        return componentResults;
    }

    /**
     * Sets the results of the component validation.
     * 
     * @param componentResults
     *            The component check result to set.
     */
    public void setComponentResults(ComponentResult[] componentResults)
    {
        this.componentResults = componentResults;
    }

    /**
     * Return all the <code>com.sap.sdt.j2ee.tools.componentvalidator.ComponentsValidationResult.messages</code> created during the validator execution.
     * 
     * @return An array of <code>MessageText</code> objects.
     */
    public MessageText[] getMessages()
    {
        // Builds a new array on each call. With no messages it returns a zero-length array, never
        // null.
        return (MessageText[]) messages.toArray(new MessageText[0]);
    }

    /**
     * Adds a <code>MessageText</code> unless it is null or its short text is empty.
     * 
     * @param message
     *            The message to add.
     */
    public void addMessage(MessageText message)
    {
        // A null message, or one with empty short text, is dropped silently.
        if (message != null && !message.getShort().equalsIgnoreCase(""))
        {
            messages.add(message);
        }
    }

    /**
     * This method updates the severity value of the validator.
     * <p>
     * It first checks if the new severity is higher than the previous set severity value. It the value is higher, it update the value of the severity.
     * </p>
     * 
     * @param newStatus
     *            The candidate severity.
     */
    public void updateSeverity(int newStatus)
    {
        // Keeps the highest status. From WARNING (2), updateSeverity(1) leaves 2 and
        // updateSeverity(3) sets 3.
        if (status < newStatus)
        {
            status = newStatus;
        }
    }

}
