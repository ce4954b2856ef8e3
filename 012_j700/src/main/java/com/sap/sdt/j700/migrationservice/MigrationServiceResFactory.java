/*
 * Creates MigrationServiceRes instances for callers that only know the factory interface.
 */
package com.sap.sdt.j700.migrationservice;

import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceException;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResFactoryIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResIF;
import com.sap.sdt.trace.LoggerIF;

public class MigrationServiceResFactory implements MigrationServiceResFactoryIF {
	
	/**
	 * Construction performs the JNDI lookup, so this call opens the remote connection and can
	 * throw.
	 */
	public MigrationServiceResIF createMigrationServiceRes(LoggerIF log, String providerUrl, String adminUser, String adminPassword) throws MigrationServiceException {
		
		return new MigrationServiceRes(log, providerUrl, adminUser, adminPassword);
	}
}
