package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.MessageText;

import java.util.HashMap;
import java.util.Map;

/**
 * Returns the result of a deployment validation.
 * The result includes warnings, errors and the deployment results.
 */
public class DeploymentManagerValidationResult implements DeploymentManagerValidationResultIF, MsgIdConstants {

  /**
   *  Version control id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerValidationResult.java#1 $";

  private boolean isOfflineScheduled = false;
  /**
   * Uses the status values from DeploymentManagerValidationResultIF, where a higher number is more
   * severe.
   */
  private int status = VALIDATION_STATUS_UNKNOWN;
  /**
   * Starts empty, so getMessages never returns null.
   */
  private MessageText[] messages = new MessageText[0];
  private DeploymentManagerItemResultList itemResults;
  
  public DeploymentManagerValidationResult() {
    
  }

  /**
   * Return, if the and the deployments was also scheduled or is waiting for the next restart 
   * 
   * @return isOfflineScheduled
   */
  public boolean isOfflineScheduled() {
    return isOfflineScheduled;
  }

  /**
   * Returns the status of the deployment validation.
   * 
   * @return status
   */
  public int getStatus() {
    return status;
  }

  /**
   * Sets the isOfflineScheduled attribute of the DeploymentManagerValidationResult object.
   * 
   * @param  offlineScheduled  the new value of the isOfflineScheduled attribute
   */
  public void setOfflineScheduled(boolean offlineScheduled) {
    isOfflineScheduled = offlineScheduled;
  }

  /**
   * Sets the status for the deployment validation result.
   * 
   * @param  status  the new status of a deployment validation result
   */
  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Returns the item results, which can be compared with deployment item requests.
   * 
   * @return array of deployment item result
   */
  public DeploymentManagerItemResult[] getItemResults() {
    // Null, not an empty array, when setItemResults was never called.
    if (itemResults == null) return null;
    return itemResults.getItemsArray();
  }

  /**
   * Sets the item results which are returned after deployment validation.
   * 
   * @param results item results
   */
  public void setItemResults(DeploymentManagerItemResult[] results) {
    this.itemResults = new DeploymentManagerItemResultList(results);
  }

  /**
   * Returns the list of messages, which belongs to the deployment validation result.
   * 
   * @return array of MessageText, which represents warnings and messages
   */
  public MessageText[] getMessages() {
    return messages;
  }

  /**
   * Adds a message into the list of messages, if exists.
   * @param message	the message, which should be added to the existing list
   */
  public void addMessage(MessageText message) {
    if (message == null)
      return;
    // Grows the array by one per call. A null message is ignored.
    MessageText newMessages[] = new MessageText[messages.length + 1];
    System.arraycopy(messages, 0, newMessages, 0, messages.length);
    newMessages[newMessages.length - 1] = message;
    messages = newMessages;
  }

  /**
   * Updates the severity of the whole deployment validation result.
   * @param newStatus the new status
   */
  public void updateSeverity(int newStatus) {
    // Only raises the status, so a later OK never hides an earlier WARNING or ERROR.
    if (status < newStatus) {
      status = newStatus;
    }
  }

  /**
   * Map each archive location with the corresponding item result.
   * The item result includes full information about the component.
   */
  public Map<String /* engine archive location */, DeploymentManagerItemResultIF> getDeploymentResultMapping(LoggerIF logger) {
    // Returns an empty map, never null, when no item results were set.
    Map<String /* engine archive location */, DeploymentManagerItemResultIF> deploymentResultMapping = new HashMap<String, DeploymentManagerItemResultIF>();
    if (this.itemResults == null) {
      return deploymentResultMapping;
    }
    DeploymentManagerItemResult[] itemResults = this.itemResults.getItemsArray();
    for (int i = 0; i < itemResults.length; i++) {
      // Items with an archive location count as deployments; null items are skipped. The logger is
      // called for each added entry, so it must not be null once such an item exists. If two items
      // share a location, the later one replaces the earlier.
      if ((itemResults[i] != null) && (itemResults[i].getArchiveLocation() != null)) {
        logger.info(this.getClass(), MSG_DEPLOYMENT_ADD_DEPLOY_ITEM_RESULT,
                    itemResults[i].getArchiveLocation());
        deploymentResultMapping.put(itemResults[i].getArchiveLocation(), itemResults[i]);
      }
    }
    return deploymentResultMapping;
  }

  /**
   * Returns a mapping between a component name and the corresponding item result.
   * The result is awaited after the undeployment.
   */
  public Map<String /* component name */, DeploymentManagerItemResultIF> getUndeploymentResultMapping(LoggerIF logger) {
    Map<String /* component name */, DeploymentManagerItemResultIF> undeployResultMapping = new HashMap<String, DeploymentManagerItemResultIF>();
    if (this.itemResults == null) {
      return undeployResultMapping;
    }
    DeploymentManagerItemResult[] itemResults = this.itemResults.getItemsArray();
    for (int i = 0; i < itemResults.length; i++) {
      // Items without an archive location count as undeployments, so each non-null item lands in
      // exactly one of the two mappings.
      if ((itemResults[i] != null) && (itemResults[i].getArchiveLocation() == null)) {
        // The key combines component name and vendor. Items with the same key overwrite each
        // other, and the last one wins.
        String componentName = ManagedType.getFullComponentName(itemResults[i].getComponentName(), itemResults[i].getComponentVendor());
        logger.info(this.getClass(), MSG_DEPLOYMENT_ADD_UNDEPLOY_ITEM_RESULT, componentName);
        undeployResultMapping.put(componentName, itemResults[i]);
      }
    }
    return undeployResultMapping;
  }

}
