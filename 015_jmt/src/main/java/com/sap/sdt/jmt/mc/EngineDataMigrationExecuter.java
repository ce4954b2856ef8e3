/*
 * Runs an EngineDataMigrationController against the source and target configuration handlers of
 * the migration context. If delegation controllers are configured, they are first arranged into a
 * DelegationTree whose root holds no element, and a Delegator built from that tree is passed to
 * the controller. If none are configured, the controller receives a null delegator.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.DelegationTree;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.delegator.DelegatorImpl;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.model.JMTDataModel;

import java.util.ArrayList;
import java.util.Properties;

/**
 * The executer of a MigrationController of type EngineDataMigrationController.
 * 
 */
public class EngineDataMigrationExecuter extends AbstractMigrationControllerExecuter {

	/**
	  * RCS revision identifier
	  */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/EngineDataMigrationExecuter.java#1 $";
	
   /**
    *  Constructor.
    */
	public EngineDataMigrationExecuter(Properties modeParams, String mode, String executionSlot, 
                                      boolean startInDowntime,
	                                  JMTLogger jmtLogger, JMTDataModel jmtModel,
										ConfigurationHandlerFactory   sourceCfgHandlerFactory,
										ConfigurationHandlerFactory   targetCfgHandlerFactory,
										boolean isRestart) {

		super(modeParams, mode,executionSlot,startInDowntime,jmtLogger,jmtModel,sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);		
	}

	/** 
	 * @see com.sap.sdt.jmt.mc.AbstractMigrationControllerExecuter#executeController(com.sap.sdt.jmt.mc.MigrationController)
	 */
	protected void executeController(MigrationController controller) throws MigrationException {
		Delegator delegator = null;
		ArrayList delegaterList = getDelegationControllers();
		// With no delegation list, delegator stays null and is passed as null to
		// migrateEngineData.
		if (delegaterList != null) {
			delegator = DelegatorImpl.createDelegator(buildDelegationTree(delegaterList));
		}
		 // Casts without checking, so a controller of another type throws ClassCastException.
		 EngineDataMigrationController edController = (EngineDataMigrationController) controller;
		 edController.migrateEngineData(getMigrationContext(),
										getMigrationContext().getSourceConfigurationHandler(),
		                                getMigrationContext().getTargretConfigurationHandler(), delegator);
	}

	/**
	 * buildDelegationTree
	 * @param delegationControllers
	 * @return
	 */
	private DelegationTree buildDelegationTree(ArrayList delegationControllers)
    {

        // The root carries a null element; each configured delegation controller becomes a direct
        // child of it, in list order.
        DelegationTree tree = new DelegationTree(null);
        for (int i = 0; i < delegationControllers.size(); i++) {
            addDelegationController(tree.getChildren(), (MigrationControllerElement) delegationControllers.get(i));
        }
        return tree;

    }

	/**
	 * addDelegationController
	 * @param children
	 * @param controllerToAdd
	 */
	private void addDelegationController(ArrayList children, MigrationControllerElement controllerToAdd) {

		// Adds the node before descending, so children keep the order of getDelegationControllers
		// at every level. The call to size() means each element must return a non-null list,
		// possibly empty.
		DelegationTree child = new DelegationTree(controllerToAdd);
		children.add(child);

		ArrayList subControllers = controllerToAdd.getDelegationControllers();
		for (int i = 0; i < subControllers.size(); i++) {
			addDelegationController(child.getChildren(), (MigrationControllerElement) subControllers.get(i));

		}
	}
}
