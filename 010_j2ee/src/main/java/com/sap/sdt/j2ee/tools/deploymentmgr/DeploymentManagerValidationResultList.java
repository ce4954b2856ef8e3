/*
 * Combines several DeploymentManagerValidationResult objects into one
 * DeploymentManagerValidationResultIF, so a batch reads as a single result. Each query walks the
 * contained results in insertion order and merges their arrays, flags or maps; messages added
 * directly to the list come before those of the contained results. getStatus computes the status
 * on demand and caches it in overallStatus, which setOverallStatus can also seed.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.MessageText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeploymentManagerValidationResultList implements DeploymentManagerValidationResultIF {

  private List<DeploymentManagerValidationResult> validationResults = null;
  private List<MessageText> messages = null;
  /**
   * Cache written by getStatus; once ERROR it is returned without rescanning, and a WARNING stays
   * even if the results later change to OK.
   */
  private int overallStatus = VALIDATION_STATUS_UNKNOWN;

  public DeploymentManagerValidationResultList() {
    this.validationResults = new ArrayList<DeploymentManagerValidationResult>();
    this.messages = new ArrayList<MessageText>();
  }

  public void addDeploymentManagerValidationResult(DeploymentManagerValidationResult result) {
    validationResults.add(result);
  }

  /**
   * @return The size of the DeploymentManagerValidationResultList.
   */
  public int size() {
    return validationResults.size();
  }

  /**
   * @return <code>true</code> if this DeploymentManagerValidationResultList has no entries, <code>false</code> otherwise.
   */
  public boolean isEmpty() {
    return validationResults.isEmpty();
  }

  /**
   * Add a message, which is not assigned to a specific validation result.
   * @param message
   */
  public void addMessage(MessageText message) {
    // Unlike the single-result addMessage, null is not filtered here and would appear in
    // getMessages.
    messages.add(message);

  }

  @Override
  public DeploymentManagerItemResult[] getItemResults() {
    // Concatenates each result's items in order, skipping results whose array is null; an empty
    // list gives an empty array, never null.
    List<DeploymentManagerItemResult> tmpResult = new ArrayList<DeploymentManagerItemResult>();
    for (DeploymentManagerValidationResult valResult : validationResults) {
      DeploymentManagerItemResult[] valItemResults = valResult.getItemResults();
      if (valItemResults != null) {
        tmpResult.addAll(Arrays.asList(valItemResults));
      }
    }
    return tmpResult.toArray(new DeploymentManagerItemResult[0]);
  }

  @Override
  public MessageText[] getMessages() {
    List<MessageText> tmpMessages = new ArrayList<MessageText>(messages);
    for (DeploymentManagerValidationResultIF validationResult : validationResults) {
      if (validationResult.getMessages() != null) {
        tmpMessages.addAll(Arrays.asList(validationResult.getMessages()));
      }
    }
    return tmpMessages.toArray(new MessageText[0]);
  }

  @Override
  public int getStatus() {
    // An empty list returns the stored value unchanged, so UNKNOWN unless setOverallStatus ran; a
    // stored ERROR short-circuits the scan.
    if (this.isEmpty()||overallStatus==VALIDATION_STATUS_ERROR) {
      return overallStatus;
    }
    else {
      if(overallStatus == VALIDATION_STATUS_UNKNOWN){
        overallStatus = VALIDATION_STATUS_OK;
      }
      // Scan example: statuses OK, WARNING, ERROR give ERROR at the third and stop; OK, WARNING
      // give WARNING; all OK leave OK.
      for (DeploymentManagerValidationResult valResult : validationResults) {
        if (valResult.getStatus() == VALIDATION_STATUS_ERROR) {
          overallStatus = VALIDATION_STATUS_ERROR;
          break;
        }
        else if (valResult.getStatus() == VALIDATION_STATUS_WARNING) {
          overallStatus = VALIDATION_STATUS_WARNING;
        }
      }
      return overallStatus;
    }
  }

  @Override
  public boolean isOfflineScheduled() {
    // True as soon as any contained result is offline scheduled; false for an empty list.
    boolean isOfflineScheduled = false;
    for (DeploymentManagerValidationResult valResult : validationResults) {
      if (valResult.isOfflineScheduled()) {
        isOfflineScheduled = true;
        break;
      }
    }
    return isOfflineScheduled;
  }

  @Override
  public Map<String /*engine archive location*/, DeploymentManagerItemResultIF> getDeploymentResultMapping(LoggerIF logger) {
    Map<String /*engine archive location*/, DeploymentManagerItemResultIF> deploymentResultMapping = new HashMap<String /*engine archive location*/, DeploymentManagerItemResultIF>();
    for (DeploymentManagerValidationResult valResult : validationResults) {
      // putAll runs in list order, so when two results share an archive location the later
      // result's item wins.
      deploymentResultMapping.putAll(valResult.getDeploymentResultMapping(logger));
    }
    return deploymentResultMapping;
  }

  @Override
  public Map<String /*componetName*/, DeploymentManagerItemResultIF> getUndeploymentResultMapping(LoggerIF logger) {
    Map<String /*componetName*/, DeploymentManagerItemResultIF> undeploymentResultMapping = new HashMap<String /*componetName*/, DeploymentManagerItemResultIF>();
    for (DeploymentManagerValidationResult valResult : validationResults) {
      // Same merge keyed by full component name; later results overwrite earlier ones with the
      // same name.
      undeploymentResultMapping.putAll(valResult.getUndeploymentResultMapping(logger));
    }
    return undeploymentResultMapping;
  }

  public int getOverallStatus() {
    return overallStatus;
  }

  public void setOverallStatus(int overallStatus) {
    this.overallStatus = overallStatus;
  }

}
