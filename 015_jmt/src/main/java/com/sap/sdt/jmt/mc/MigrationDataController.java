package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;

/**
 * Migration controller of type "data.mc": migrates data through the migration context only
 * (configuration handlers, database connections, directories it provides). Called by the
 * MigrationDataExecuter.
 */
public interface MigrationDataController extends MigrationController {

	/**
	 * @param context the common context of the migration
	 * @throws MigrationException e.g. when an unexpected error happens
	 */
	public void migrateData(MigrationContext context) throws MigrationException;
}
