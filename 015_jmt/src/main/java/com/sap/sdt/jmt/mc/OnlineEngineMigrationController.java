package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;

import javax.naming.InitialContext;

/**
 * Migration controller of type "online.engine.mc": migrates data of the running source engine,
 * reached through its naming context. Called by the OnlineEngineMigrationExecuter.
 */
public interface OnlineEngineMigrationController extends MigrationController {

	/**
	 * @param context the common context of the migration
	 * @param namingContext naming context of the source engine
	 * @throws MigrationException e.g. when an unexpected error happens
	 */
	public void migrateOnlineEngineData(MigrationContext context, InitialContext namingContext)
			throws MigrationException;
}
