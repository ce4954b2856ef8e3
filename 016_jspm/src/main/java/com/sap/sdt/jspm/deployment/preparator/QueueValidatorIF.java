package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentsValidationResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.List;

/**
 * The queue validator interface. For a concrete implementation
 * depending on the used DT instance features and used mode see 
 * factory class QueueValidatorFactory
 * 
 *
 */

public interface QueueValidatorIF {

  /**
   * This method implements the queue validation depending on the deployment
   * mechanism supported by the deployment tool and the used mode (notsystemDown, 
   * systemDown).
   * 
   * @param deployQueue queue to validate
   * @param duList list with delivery units
   * @throws DeploymentManagerValidationException when no validation can be performed
   * @throws SDUAnalyzerCreationException can be thrown for given containers
   * @throws SDUAnalyzerProcessingException can be thrown for given containers
   */
  public void validateQueue(DeploymentQueueIF            deployQueue,
                            List<SDTDeliveryUnitIF> duList)
    throws DeploymentManagerValidationException, 
           SDUAnalyzerCreationException, 
           SDUAnalyzerProcessingException;
  
 
  /**
   * This method updates the items and other objects in the deployment queue with the 
   * warning or error status (and description) set depending on the given validation 
   * objects (errorsAndWarnings, diagException, errorCode). 
   * 
   * @param deployQueue - the deploy queue to be updated in the exceptional case when
   *                      the cVL itself issued an exception prior to the validation
   * @param duList - the delivery unit list to be updated in the exceptional case when
   *                 the cVL itself issued an exception prior to the validation
   * @param errorsAndWarnings - the errors and warnings detected in the queue 
   * @param diagException - diag exception when the target system was not available
   * @param errorCode - another code to identify an exceptional case that prevented 
   *                    the queue validation
   */
  public void updateResults(DeploymentQueueIF            deployQueue,
                            List<SDTDeliveryUnitIF>             duList,
                            ComponentsValidationResult   errorsAndWarnings,
                            DiagException                diagException,
                            int                          errorCode);
  
  /**
   * This method creates the overall result of the queue validation. The the 
   * warning and error flags of the passed deployQueue are checked and an error is raised
   * when they are set in the queue.
   * 
   * @param deployQueue the deploy queue to check
   * @return validation result, possible status : OK (no errors, no warnings), 
   *            WARNING and ERROR
   */
  public ValidationResult createOverallResult(DeploymentQueueIF deployQueue);
 
  
}
