package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;

/**
 * Migration controller of type "filesystem.mc": migrates data kept in the file system of the
 * source system to the target system. Called by the FileSystemMigrationExecuter with the source
 * and target directories of the controller's descriptor.
 */
public interface FileSystemMigrationController extends MigrationController {

	/**
	 * @param context the common context of the migration
	 * @param sourceDirectory directory of the source system's data
	 * @param targetDirectory directory of the target system's data
	 * @throws MigrationException e.g. when an unexpected error happens
	 */
	public void migrateFileSystemData(MigrationContext context, String sourceDirectory, String targetDirectory)
			throws MigrationException;
}
