/*
 * Turns the messages of a deployment queue into text and into diagnostic exceptions. The two
 * string methods join a message array using the line separator and return an empty string for a
 * null or empty array. The two builder methods create one parent DiagException for the queue from
 * its queue-level messages. They then attach a child exception for each item whose validation or
 * deployment status is FAILED. The class keeps no state besides the shared separator.
 */
package com.sap.sdt.jspm.tools;

import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.ucp.model.SystemProperties;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.string.SString;

/**
 * This Class provides a set of service functions used in JSPM code 
 * 
 * 
 */
public class JspmServiceHelper implements MsgIdConstants {

    // version string
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/JspmServiceHelper.java#1 $"; //$NON-NLS-1$

    /**
     * Computed once when the class loads and used by every join below, so all messages share one
     * separator.
     */
    private static final String NEW_LINE = new SystemProperties().getLineSeparator();
    
    /** 
     * This method returns all global deployment queue error message ( error and messages) 
     * 
     * @param queue - global deployment queue 
     * @return all messages in a single string
     */
    public static String getQueueMessage (DeploymentQueueIF queue) {
        // The queue must not be null; this check states that precondition before any call on the
        // queue.
        SDT.check( queue != null, "queue != null" ); //$NON-NLS-1$
        String message = ""; //$NON-NLS-1$
        String[] queueMessages = queue.getDeploymentMessages();
        // A null or empty array leaves the result as "", so callers always get a string back.
        if (queueMessages != null && queueMessages.length > 0) {
            message = SString.toSeparatedString(queueMessages, NEW_LINE);
        }
        
        return message;
    }

    /** 
     * This method returns all single strings from array containing new lines 
     * 
     * @param messageArray - errormessage string array 
     * @return all messages in a single string
     */
    public static String refineMessage (String[] messageArray) {
        String message = ""; //$NON-NLS-1$
        if (messageArray != null && messageArray.length > 0) {
            message = SString.toSeparatedString(messageArray, NEW_LINE);
        }
        
        return message;
    }
    
    public static DiagException buildValidationExceptionFromQueue(DeploymentQueueIF queue) {
        SDT.check(queue != null, "queue != null");
        
        // The parent's arguments are the queue name and its joined validation messages, which may
        // be "" when the queue has none.
        DiagException dEx = new DiagException(VALIDATION_ERROR, new String[] {queue.getQueueName(), JspmServiceHelper.refineMessage(queue.getValidationMessages())});
        DeploymentItemIF[] deptItems = queue.getAllDeploymentItems();
                
        for (int i = 0; i < deptItems.length; i++){
            // Only FAILED items add a child, so a queue with no failed items yields a parent with
            // no children.
            if ((deptItems[i].getValidationStatus()).equals(ValidationStatus.FAILED)){
                String[] itemMessages = deptItems[i].getValidationMessages();
                String message;
                if (itemMessages != null && itemMessages.length > 0) {
                    message = SString.toSeparatedString(itemMessages, NEW_LINE);
                } else {
                    // With no item messages, the status display name is used, so every child
                    // carries some text.
                    message = deptItems[i].getValidationStatus().getDisplayName();
                }
                // Each child names the item by the full component name of its new unit, followed
                // by that item's message text.
                DiagException dEx2 = new DiagException(ERROR_DETAILS, new String[] {deptItems[i].getComponent().getNewUnit().getFullComponentName(), message});	
                dEx.addChild(dEx2);
            }
        }
        
        return dEx;
    }
    
    /**
     * Mirrors the validation builder but uses DEPLOYMENT_ERROR, deployment messages and deployment
     * status.
     */
    public static DiagException buildExceptionFromQueue(DeploymentQueueIF queue) {
        SDT.check(queue != null, "queue != null");

        DiagException dEx = new DiagException(DEPLOYMENT_ERROR, new String[] {queue.getQueueName(), JspmServiceHelper.refineMessage(queue.getDeploymentMessages())});
        DeploymentItemIF[] deptItems = queue.getAllDeploymentItems();

        for (int i = 0; i < deptItems.length; i++) {
            if ((deptItems[i].getDeploymentStatus()).equals(DeploymentStatus.FAILED)) {
                String[] itemMessages = deptItems[i].getDeploymentMessages();
                String message;
                if (itemMessages != null && itemMessages.length > 0) {
                    message = SString.toSeparatedString(itemMessages, NEW_LINE);
                } else {
                    // Same fallback as in the validation builder: the status display name stands
                    // in for missing messages.
                    message = deptItems[i].getDeploymentStatus().getDisplayName();
                }
                DiagException dEx2 = new DiagException(ERROR_DETAILS, new String[] {deptItems[i].getComponent().getNewUnit().getFullComponentName(), message});
                dEx.addChild(dEx2);
            }
        }

        return dEx;
    }
}
