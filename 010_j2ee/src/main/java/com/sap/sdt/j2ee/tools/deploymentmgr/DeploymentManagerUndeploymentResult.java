package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.util.diag.MessageText;

/**
 * Returns warnings and the deployment results of an undeployment operation.
 *
 */
public class DeploymentManagerUndeploymentResult {

  /**
   *  Version control id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerUndeploymentResult.java#1 $";

  /**
   * The values rise with severity, so updateSeverity can compare them numerically. UNKNOWN (0) is
   * the lowest.
   */
  public static final int UNDEPLOYMENT_STATUS_UNKNOWN = 0;
  public static final int UNDEPLOYMENT_STATUS_OK = 1;
  public static final int UNDEPLOYMENT_STATUS_WARNING = 2;
  public static final int UNDEPLOYMENT_STATUS_ERROR = 3;
  
  private DeploymentManagerItemResult[] itemResults;
  /**
   * Starts as an empty array, so getMessages never returns null and addMessage always has an array
   * to copy from.
   */
  private MessageText[] messages = new MessageText[0];
  private int status = UNDEPLOYMENT_STATUS_UNKNOWN;
  
  public MessageText[] getMessages() {
    return messages;
  }
  
  public int getStatus() {
    return status;
  }

  /**
   * Adds a new warning or an error in the undeployment result.
   * 
   * @param message  the message text instance defines the message text
   */
  public void addMessage(MessageText message) {
    if( message == null )
      return;
    // Each call allocates a new array one element longer and copies the old one. A null message is
    // ignored.
    MessageText newMessages[] = new MessageText[messages.length+1];
    System.arraycopy(messages,0,newMessages,0,messages.length);
    newMessages[newMessages.length-1] = message;
    messages = newMessages;
  }
  
  /**
   * Sets the status of the undeployment result.
   * 
   * @param status   			the status for undeployment
   */
  public void setStatus(int status) {
    this.status = status;
  }
  
  /**
   * Returns the item result for each requested item.
   * 
   * @return the array of DeploymentManagerItemResult for the requested items
   */
  public DeploymentManagerItemResult[] getItemResults() {
    // Null until setItemResults is called.
    return itemResults;
  }
  public void setItemResults(DeploymentManagerItemResult[] results) {
    itemResults = results;
  }

  /**
   * Updates the severity of the result.
   * The current severity is saved if it is higher than the new severity.
   * 
   * @param newStatus        the new status which should be analyzed
   */
  public void updateSeverity(int newStatus) {
    // Only raises the status. For example, WARNING (2) followed by OK (1) stays 2. setStatus, in
    // contrast, can lower it.
    if( status < newStatus)
      status = newStatus;
  }
  
}
