/*
 * Runs data migration controllers by casting each one to MigrationDataController and calling
 * migrateData with the executer's migration context. All setup, including building that context
 * from the mode parameters, model and configuration factories, is passed unchanged to the shared
 * executer base class.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.model.JMTDataModel;

import java.util.Properties;

/**
 * This class implements the executer for <code>MigrationDataController</code>. 
 * 
 */
public class MigrationDataExecuter extends AbstractMigrationControllerExecuter {

	/**
	 * RCS Info
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/MigrationDataExecuter.java#1 $";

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
    public MigrationDataExecuter(Properties modeParams,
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
	 * A controller that is not a MigrationDataController makes the cast throw ClassCastException
	 * before any migration starts.
	 */
	protected void executeController(MigrationController controller) throws MigrationException {
		MigrationDataController mdController = (MigrationDataController) controller;
		mdController.migrateData(getMigrationContext());
	}
}
