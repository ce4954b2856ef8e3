/*
 * Runs a FileSystemMigrationController by passing it the migration context together with that
 * context's source and target directories; all other setup is inherited from
 * AbstractMigrationControllerExecuter.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.model.JMTDataModel;

import java.util.Properties;

/**
 * The executer of a MigrationController of type FileSystemMigrationController.
 * 
 */
public class FileSystemMigrationExecuter extends AbstractMigrationControllerExecuter
{

	/**
	  * RCS revision identifier
	  */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/FileSystemMigrationExecuter.java#1 $";
	
	/**
	 * Creates new FileSystemMigrationExecuter instance 
	 * @param modeParams
	 * @param mode
	 * @param jmtLogger
	 * @param jmtModel
	 * @param sourceCfgHandlerFactory
	 * @param targetCfgHandlerFactory
	 */
	public FileSystemMigrationExecuter(Properties modeParams, String mode, String executionSlot,
                                      boolean startInDowntime,
	          JMTLogger jmtLogger, JMTDataModel jmtModel,
                                                        ConfigurationHandlerFactory   sourceCfgHandlerFactory,
	                                                    ConfigurationHandlerFactory   targetCfgHandlerFactory,
														boolean isRestart )
	{
		super(modeParams, mode,executionSlot,startInDowntime,jmtLogger,jmtModel,sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);
	}
	
	/** 
	 * @see com.sap.sdt.jmt.mc.AbstractMigrationControllerExecuter#executeController(com.sap.sdt.jmt.mc.MigrationController)
	 */
	protected void executeController(MigrationController controller)
		throws MigrationException
	{
		
		// Casts without checking, so a controller of another type throws ClassCastException.
		FileSystemMigrationController fsController = (FileSystemMigrationController) controller;
		// Both directories are read from the same migration context that is passed as the first
		// argument.
		fsController.migrateFileSystemData(getMigrationContext(),
		                                   getMigrationContext().getSourceDirectory(),
		                                   getMigrationContext().getTargetDirectory());
	}
}
