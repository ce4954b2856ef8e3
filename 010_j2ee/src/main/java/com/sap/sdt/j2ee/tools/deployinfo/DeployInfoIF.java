package com.sap.sdt.j2ee.tools.deployinfo;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;

/**
 * The Deploy Info SPI.
 */
public interface DeployInfoIF extends LoggingEnabledIF {

	/**
	 * Objects of this type come from DeployInfoFactoryIF.createDeployInfo. Of the queries below,
	 * only getMigrationStatus declares DeployInfoException.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deployinfo/DeployInfoIF.java#1 $";

	/**
	 * Gets the migration status.
	 * 
	 * @return the migration status 
	 * @see {@link MigrationStatus}
	 * @throws DeployInfoException
	 */
	public MigrationStatus getMigrationStatus() throws DeployInfoException;
	
	/**
	 * Gets the migration information.
	 * 
	 * @return list of migration information
	 * @see {@link MigrationInfoIF}
	 */
	public List<MigrationInfoIF> getMigrationInfo();

	/**
	 * Gets the migration information for the specified migration status.
	 * 
	 * @param status <i>MigrationStatus.FAILED, MigrationStatus.PASSED</i>
	 * 
	 * @return list of migration information
	 * @see {@link MigrationInfoIF}
	 */
	public List<MigrationInfoIF> getMigrationInfo(final MigrationStatus status);
}
