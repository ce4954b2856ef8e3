package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.model.JMTDataModel;

import java.util.Properties;

/**
 * This class is a descendant of the AbstractMigrationControllerExecuter and provides functionality for execution
 * of the concrete database migration controllers, i.e. the migration controllers of the type "database.mc".
 * The constructor, that it has is the only one and includes all the possible parameters for any type of
 * migration controllers execution processes
 *
 */
public class DatabaseMigrationExecuter extends AbstractMigrationControllerExecuter {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/DatabaseMigrationExecuter.java#1 $";
    
    /**
     * Constructor setting all necessary information needed for migration controller executers.
     * @param modeParams - parameters of the current mode.
     * @param mode - current migration tool mode.
     * @param executionSlot - time slot indicating in what moment migration controllers will be executed.
     * @param startInDowntime - indicating if migration controllers will be executed when source system is not started.
     * @param jmtLogger - general logger for JMT
     * @param jmtModel - jmt model
     * @param sourceCfgHandlerFactory - a handler factory for the source configuration data provider
     * @param targetCfgHandlerFactory - a handler factory for the target configuration data provider
     * @param isRestart - to identify if the execution is result of restart of the migration
     */
    public DatabaseMigrationExecuter(Properties modeParams, String mode, String executionSlot, boolean startInDowntime, JMTLogger jmtLogger,
            JMTDataModel jmtModel, ConfigurationHandlerFactory sourceCfgHandlerFactory, 
            ConfigurationHandlerFactory targetCfgHandlerFactory, boolean isRestart) {
        // Adds no parameters of its own; every argument goes unchanged to the base class, which
        // reads the required mode parameters.
        super(modeParams, mode, executionSlot, startInDowntime, jmtLogger, jmtModel, sourceCfgHandlerFactory, 
                targetCfgHandlerFactory, isRestart);
    }

    /**
     * The cast holds for controllers accepted by initialize(), which checks that "database.mc"
     * controllers implement DatabaseMigrationController. The context used here is set in execute()
     * just before executeMigrationController() calls this method. The source and target
     * connections are both taken from it.
     */
    protected void executeController(MigrationController controller) throws MigrationException {
        DatabaseMigrationController dbController = (DatabaseMigrationController) controller;
        dbController.migrateDatabase(getMigrationContext(), getMigrationContext().getSourceConnection(),
                                     getMigrationContext().getTargetConnection());
    }

}
