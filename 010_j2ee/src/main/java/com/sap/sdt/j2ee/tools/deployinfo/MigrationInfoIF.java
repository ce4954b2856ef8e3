package com.sap.sdt.j2ee.tools.deployinfo;

/**
 * Represents application migration information.
 */
public interface MigrationInfoIF {
	
 
	/**
	 * Gets the application migration status.
	 * 
	 * @return the application migration status 
	 */
	public MigrationStatus getStatus();

	/**
	 * Gets the application name.
	 * 
	 * @return the application name
	 */
	public String getApplicationName();
	
	/** 
	 * Gets the migration description.
	 * 
	 * @return the migration description
	 */
	public String getDescription();
	
	/**
	 * Gets the migrator name.
	 * 
	 * @return the migrator name
	 */
	public String getMigratorName();
}
