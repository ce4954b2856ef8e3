package com.sap.sdt.j2ee.tools.migrationservice;

import com.sap.sdt.trace.LoggerIF;

/**
 * An instance of this IF will be loaded at run time (in conjunction 
 * with J2eeFactoryManager) based on the P4 provider version we're deploying on.
 */
public interface MigrationServiceResFactoryIF
{
    /** URS revision information. */ 
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationservice/MigrationServiceResFactoryIF.java#1 $"; //$NON-NLS-1$
    
    /**
     * Creates a MigrationServiceRes instance
     * to execute operations on the migration service
     *
     * @param trc Logger to set
     * @param providerUrl URL of provider
     * @param userName user name
     * @param password user password
     *
     *@return the MigrationServiceRes instance to execute operations on the migration service 
     *@throws MigrationServiceException if failed to create the MigrationServiceRes instance
     */
    public MigrationServiceResIF createMigrationServiceRes(final LoggerIF trc, String providerUrl, 
                                                                 String userName, String password) throws MigrationServiceException;        
}
