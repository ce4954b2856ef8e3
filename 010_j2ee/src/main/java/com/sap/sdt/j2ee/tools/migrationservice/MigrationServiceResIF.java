package com.sap.sdt.j2ee.tools.migrationservice;

import java.util.List;

/**
 * Provides an interface for managing a set of
 * APIs to the logic or presentation layer above
 * in order to execute predefined operations on the migration service,
 * such as WriteComponentsInfo, SetAppParam , WriteVersion , ReadComponentsInfo etc.
 */
public interface MigrationServiceResIF
{
    /**
     * Revision ID of this file.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationservice/MigrationServiceResIF.java#1 $";
 
    /**
     * Sets the Source version of the product to the migration service
     * @param sourceVersion the source version
     * 
     * @throws MigrationServiceException if failed to set the source product version
     * 
     */
    void setSourceProductVersion(String sourceVersion) throws MigrationServiceException;
    
    /**
     * Sets the Target version of the product to the migration service
     * @param targetVersion Target product's version
     *
     * @throws MigrationServiceException if failed to set the target product version
     * 
     */
    void setTargetProductVersion(String targetVersion) throws MigrationServiceException;
    
    /**
     * Reads the source and target versions of all modules.
     *
     * @throws MigrationServiceException if failed to read the component versions of the migration service
     */
    void readComponentVersions() throws MigrationServiceException;
    
    /**
     * Sets an application specific upgrade parameter on the migration service.
     *
     * @param vendor The vendor value
     * @param application The application name
     * @param paramName The specific upgrade parameter name that will be sent to the migration service
     * @param value The value of parameter
     *
     * @throws MigrationServiceException if failed to set the application param
     */
    void setApplicationParam(String vendor, String application, String paramName, Object value) throws MigrationServiceException;
    
    /**
     * Returns a list of all failed migration modules
     * of the migration service upgrade process
     *
     * @return the list of all failed modules
     * @throws MigrationServiceException if failed to read the migration modules
     */
    List<String> getFailedMigrationModules() throws MigrationServiceException;
    
    /**
     * Returns a list of all successful migration modules
     * of the migration service upgrade process
     *
     * @return the list of all successful modules
     * @throws MigrationServiceException if failed to read the migration modules
     */
    List<String> getSuccessfulMigrationModules() throws MigrationServiceException;
    
    /**
     * Returns a list of all not passed migration modules
     * 
     * @return the list of all not passed modules (not successful modules)
     * @throws MigrationServiceException if failed to read the migration modules
     */
    List<String> getNotPassedMigrationModules() throws MigrationServiceException;
    
    /**
     * Checks if at least one module is still being migrated
     * @param sleepTime The amount of time to sleep between polling calls 
     *                  to the migration service
     * @return true if at least one is still being migrated, or false if no one is still being migrated
     * @throws MigrationServiceException if failed to read the migration modules
     * @throws MigrationRunningStatusOperationNotSupported if the operation is not supported by the migration service
     */
    boolean areStillRunningMigrationModules(final long sleepTime) 
    throws MigrationServiceException, MigrationRunningStatusOperationNotSupported;
    
    /**
     * returns all the migrationModules info.
     * @return all the migrationModules
     * @throws MigrationServiceException if failed to read the migration modules
     */
    List<MigrationModuleResultIF> getAllModulesResultInfo() throws MigrationServiceException;
    
    /**
     * Delete entries.
     * @throws MigrationServiceException if failed to delete the components info
     */
    void deleteMigrationServiceEntries() throws MigrationServiceException;
    
    /**
     * Checks whether a migration is needed
     * 
     * @return true if a migration is needed
     * @throws MigrationServiceException
     */
    boolean isMigrationNeeded()throws MigrationServiceException;
    
    /**
     * Returns the number of modules that were tried to be upgraded 
     * 
     * @return the number of modules that were tried to upgrade
     * @throws MigrationServiceException if failed to get the number of modules
     */
    int getMigrationModulesNumber()throws MigrationServiceException;
}
