/*
 * Validates a queue by passing the deployable units straight to the deployment tool, whereas the
 * batch variant builds explicit undeploy and deploy actions. The tool's answer goes into the
 * inherited validationResult, and getItemResult looks each unit up by archive location alone,
 * never using the undeploy mapping.
 */
package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResultIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;

import java.util.List;
import java.util.Map;

public class QueueDeploymentValidator extends AbstractQueueValidator
{
  public QueueDeploymentValidator( QueuePreparatorPropertiesIF props )
  {
    super( props );
  }

  protected DeploymentManagerItemResultIF getItemResult( SDTDeliveryUnitIF deployableUnit,
                                                          Map<String, DeploymentManagerItemResultIF> deploymentResultMapping,
                                                          Map<String, DeploymentManagerItemResultIF> undeploymentResultMapping )
  {
    // Returns null when no deploy result was recorded under this unit's archive location.
    String archiveLocation = deployableUnit.getArchiveLocation();

    return deploymentResultMapping.get( archiveLocation );
  }

  protected void doValidate( DeploymentQueueIF queue,
                               List<SDTDeliveryUnitIF> deployableUnits )
    throws DeploymentManagerValidationException
  {
    // Passing a zero-length array makes toArray return a correctly typed array; a null list throws
    // NullPointerException here.
    validationResult = deploymentTool.validateDeploymentUnits( deployableUnits.toArray( new SDTDeliveryUnitIF[0] ) );
  }
}
