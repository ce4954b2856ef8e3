/*
 * Validates a deployment queue as one batch of actions. doValidate builds an undeploy action for
 * the queue's pre-deployment components, a deploy action for the deployable units and an undeploy
 * action for the post-deployment components, then hands all three, in that order, to the
 * deployment tool as one action list and keeps the answer in the inherited validationResult.
 * getItemResult later maps these batch results back to single units, using archive locations for
 * deploy results and full component names for undeploy results. The factory, logger, tracer, tool
 * and skipUndeployment flag all come from the superclass.
 */
package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionList;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionType;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResultIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResultList;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;

import java.util.List;
import java.util.Map;

public class QueueBatchValidator extends AbstractQueueValidator
{

  public QueueBatchValidator( QueuePreparatorPropertiesIF props )
  {
    super( props );
  }

  protected void doValidate( DeploymentQueueIF queue,
                               List<SDTDeliveryUnitIF> deployableUnits )
    throws DeploymentManagerValidationException
  {
    // Any of the three actions may be null when there is nothing to do for it, when undeployment
    // is skipped, or when the factory fails; createDeployManagerActionList drops the nulls.
    DeployManagerActionIF preUndeployAction = getUndeployAction( queue.getPreDeploymentUndeployedComponents() );

    DeployManagerActionIF deployAction = getDeployAction( deployableUnits );

    DeployManagerActionIF postUndeployAction = getUndeployAction( queue.getPostDeploymentUndeployedComponents() );

    DeployManagerActionList actionList =
      createDeployManagerActionList( preUndeployAction, deployAction, postUndeployAction );

    // Overwrites any earlier result in the inherited field; a DeploymentManagerValidationException
    // from the tool is not caught here and reaches the caller.
    validationResult = deploymentTool.validateDeploymentActions( actionList );
  }

  private DeployManagerActionList createDeployManagerActionList( DeployManagerActionIF preUndeployAction,
                                                                   DeployManagerActionIF deployAction,
                                                                   DeployManagerActionIF postUndeployAction )
  {
    DeployManagerActionList actionList = deploymentManagerFactory.createDeployManagerActionList( logger );
    
    // Adding in this fixed order keeps undeploy before deploy before undeploy. If every action is
    // null, for example with skipUndeployment set and no deployable units, an empty list is still
    // returned and validated.
    if( preUndeployAction != null ) {
      actionList.addDeployManagerAction( preUndeployAction );
    }
    if( deployAction != null ) {
      actionList.addDeployManagerAction( deployAction );  
    }
    if( postUndeployAction != null ) {
      actionList.addDeployManagerAction( postUndeployAction );
    }
    return actionList;
  }

  private DeployManagerActionIF getUndeployAction( ManagedComponentIF[] componentsToUndeploy )
  {
    // Returns null when undeployment is skipped, the array is null or empty, or the factory yields
    // no action; a null result means this step is left out of the list.
    if( !skipUndeployment &&
        componentsToUndeploy != null &&
        componentsToUndeploy.length != 0 ) {
      DeployManagerActionIF action = deploymentManagerFactory.createDeployManagerAction( DeployManagerActionType.UNDEPLOY, logger );
      if( action != null ) {
        for( ManagedTypeIF compToUndeploy : componentsToUndeploy ) {
          tracer.debug( getClass(), "Added component {0} to list of components to be undeployed",
                               compToUndeploy.getFullComponentName() );
          action.addComponent( compToUndeploy );
        }
        // The message argument is the number of components as text, so three components to
        // undeploy log "3".
        logger.info( getClass(), MsgIdConstants.MSG_QUEUE_PREPARATOR_030, String.valueOf( componentsToUndeploy.length ) );
        return action;
      }
      else {
        tracer.error( getClass(), "Unable to create undeploy action. Factory {0} returned null.", deploymentManagerFactory.getClass() );
      }
    }
    return null;
  }

  private DeployManagerActionIF getDeployAction( List<SDTDeliveryUnitIF> deployableUnits )
  {
    // Unlike the undeploy case, skipUndeployment plays no part here and no count is logged; a null
    // or empty list gives null.
    if( deployableUnits != null &&
        deployableUnits.size() != 0 ) {

      DeployManagerActionIF action = deploymentManagerFactory.createDeployManagerAction( DeployManagerActionType.DEPLOY, logger );

      if( action != null ) {
        for( ManagedTypeIF compToDeploy : deployableUnits ) {
          action.addComponent( compToDeploy );
        }
        return action;
      }
      else {
        tracer.error( getClass(), "Unable to create deploy action. Factory {0} returned null.", deploymentManagerFactory.getClass() );
      }
    }
    return null;
  }

  /**
   * Composes the validation result of a deployable unit.<br/>
   * For a support package the results of its pre-deployment undeploy components,
   * its own deploy result and the results of its post-deployment undeploy components
   * are added in this order. For a development component patch only the deploy result is added.<br/>
   * Returns null for any other unit type.
   */

  protected DeploymentManagerItemResultIF getItemResult( SDTDeliveryUnitIF deployableUnit,
                                                          Map<String, DeploymentManagerItemResultIF> deploymentResultMapping,
                                                          Map<String, DeploymentManagerItemResultIF> undeploymentResultMapping )
  {
    if( deployableUnit instanceof SupportPackageIF ||
        deployableUnit instanceof DevCompPatchIF ) {
      // For a development component patch supportPackage stays null, so both undeploy blocks below
      // are skipped and only the deploy result can be added.
      SupportPackageIF supportPackage = deployableUnit instanceof SupportPackageIF ? (SupportPackageIF) deployableUnit : null;

      // create a composed result
      DeploymentManagerItemResultList resultList = new DeploymentManagerItemResultList();

      if( supportPackage != null ) {
        ManagedComponentIF[] preUndeployComponents = supportPackage.getPreDeploymentUndeployComponents();

        addUndeploymentResults( preUndeployComponents, undeploymentResultMapping, resultList );
      }

      String archiveLocation = deployableUnit.getArchiveLocation();

      // A unit with no deploy result under its archive location simply adds nothing, so for the
      // two accepted types the composed list can be empty but is never null.
      DeploymentManagerItemResultIF deployResult = deploymentResultMapping.get( archiveLocation );

      if( deployResult != null ) {
        tracer.info( getClass(), "Validation item result found for deploy archive component {0}.", archiveLocation );
        resultList.addItemResult( deployResult );
      }

      if( supportPackage != null ) {
        ManagedComponentIF[] postUndeployComponents = supportPackage.getPostDeploymentUndeployComponents();

        addUndeploymentResults( postUndeployComponents, undeploymentResultMapping, resultList );
      }

      return resultList;
    }
    else {
      tracer.error( getClass(), "Invalid deployable unit type {0}.", deployableUnit.getClass().getName() );
    }
    return null;
  }

  private void addUndeploymentResults( ManagedComponentIF[] undeployComponents,
                                         Map<String, DeploymentManagerItemResultIF> undeploymentResultMapping,
                                         DeploymentManagerItemResultList resultList )
  {

    // Null or empty arrays add nothing to the list.
    if( undeployComponents == null ||
        undeployComponents.length == 0 ) {
      return;
    }

    for( int i = 0; i < undeployComponents.length; i++ ) {
      ManagedComponentIF component = undeployComponents[i];

      // Components with no undeploy result under their full name are skipped without a message;
      // found results keep the array's order.
      DeploymentManagerItemResultIF undeployResult = undeploymentResultMapping.get( component.getFullComponentName() );

      if( undeployResult != null ) {
        tracer.info( getClass(), "Validation item result found for undeploy component {0}.", component.getFullComponentName() );
        resultList.addItemResult( undeployResult );
      }
    }
  }
}
