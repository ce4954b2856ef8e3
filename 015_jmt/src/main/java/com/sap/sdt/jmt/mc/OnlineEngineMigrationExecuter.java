/*
 * Runs online engine migration controllers by casting each to OnlineEngineMigrationController and
 * handing it the migration context together with that context's naming context. All setup is
 * passed unchanged to the shared executer base class.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.model.JMTDataModel;

import java.util.Properties;

/**
 * This class implements the executer for <code>OnlineEngineMigrationController</code>. 
 * 
 */
public class OnlineEngineMigrationExecuter extends AbstractMigrationControllerExecuter {

	/**
	 * RCS Info
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/OnlineEngineMigrationExecuter.java#1 $";

    /**
     * Constructor
     * 
     * @param modeParams
     * @param mode
     * @param executionSlot
     * @param startInDowntime
     * @param jmtLogger
     * @param jmtModel
     * @param sourceCfgHandlerFactory
     * @param targetCfgHandlerFactory
     * @param isRestart
     */    
	public OnlineEngineMigrationExecuter(Properties modeParams,
			                     String mode,
			                     String executionSlot,
			                     boolean startInDowntime,
			                     JMTLogger jmtLogger,
			                     JMTDataModel jmtModel,
			                     ConfigurationHandlerFactory sourceCfgHandlerFactory,
			                     ConfigurationHandlerFactory targetCfgHandlerFactory,
			                     boolean isRestart) {
		super(modeParams,
			  mode,
			  executionSlot,
			  startInDowntime,
			  jmtLogger,
			  jmtModel,
			  sourceCfgHandlerFactory,
			  targetCfgHandlerFactory,
			  isRestart);
	}

	/**
	 * A controller that is not an OnlineEngineMigrationController makes the cast throw
	 * ClassCastException before any migration starts.
	 */
	protected void executeController(MigrationController controller) throws MigrationException {
		OnlineEngineMigrationController oeController = (OnlineEngineMigrationController) controller;
		// getInitilaContext builds the naming context on first use from the model's host, P4 port
		// and admin account and then caches it, so controllers run by this executer share one
		// context. A failure to build it reaches the caller as MigrationException, and the
		// controller is not called.
		oeController.migrateOnlineEngineData(getMigrationContext(), getMigrationContext().getInitilaContext());
	}
}
