package com.sap.sdt.j2ee.tools.migrationservice;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoException;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationStatus;
import com.sap.sdt.tools.bootstrap.BootStrapVariableException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * In MigrationServiceManager, writeComponentsInfo only traces failures, and getMigrationStatus
 * returns FAILED when the deploy info lookup fails. setTracer must be called before
 * writeComponentsInfo there.
 */
public interface MigrationServiceManagerIF
{
    /**
     * sets tracer
     * @param trc
     */
    public void setTracer(TracerIF trc);
    
    /**
     * sets logger
     * @param logger
     */
    public void setLogger(LoggerIF logger);
    
    /**
     * Retrieves a MigrationServiceRes instance
     * to execute operations on the migration service
     *
     *@return the MigrationServiceRes instance to execute operations on the migration service 
     *@throws MigrationServiceException if failed to create the MigrationServiceRes instance
     */
    MigrationServiceResIF getMigrationService() throws MigrationServiceException;
    
    /**
     * Sets the Source version and Target version of the product
     * to the migration service
     * @throws MigrationServiceException if failed to set the product versions
     * @throws BootStrapVariableException if failed to get the Source or Target product version from the bootstrap
     */
    public void setProductVersion(MigrationServiceResIF migrationService)throws MigrationServiceException, BootStrapVariableException;
    
    /**
     * This method writes all the modules of the system to the migration service configuration.
     * Sets all the appropriate JDBC pool parameters required by the migration service upgrade process
     *
     * @param version P4 provider version
     * @throws MigrationServiceException if failed to write the components info
     */
    public void writeComponentsInfo(String version, ManagedComponentIF[] mngComponents) throws MigrationServiceException;
    
    /**
     * Gets the migration status from getDeployInfo() method.
     *
     * @return <code>MigrationStatus</code>
     */
    public MigrationStatus getMigrationStatus();
    
    /**
     * Get the DeployInfo instance.
     *
     * @return <code>DeployInfoIF</code> 
     * @throws DeployInfoException 
     */
    public DeployInfoIF getDeployInfo() throws DeployInfoException;
}
