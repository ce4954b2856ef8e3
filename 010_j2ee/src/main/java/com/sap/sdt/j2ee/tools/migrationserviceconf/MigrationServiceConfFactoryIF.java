package com.sap.sdt.j2ee.tools.migrationserviceconf;

import java.util.Properties;

/**
 * Factory interface for MigrationServiceConfIF.
 *
 */
public interface MigrationServiceConfFactoryIF {
    /**  The RCS info of the last modification.
     * This attribute should be set by the rcs.
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationserviceconf/MigrationServiceConfFactoryIF.java#1 $";
    
    /**
     * Gets a new migration service configuration.
     *
     * @param mandatoryParam
     *        Set mandatory parameters here.
     *
     * @param optionalParams
     *        Use optional parameters here. If no optional parameter is necessary
     *        simply pass null.
     *
     * @param keySession
     *        Pass the id here which is used within property files for holding
     *        configuration information.
     *
     * @return
     *        Returns a new MigrationServiceConfIF object which is used for
     *        storing new component information in persistent storage.
     *
     * @throws MigrationServiceConfException
     *         If migration service configuration information cannot be created a
     *         MigrationServiceConfException will be thrown. Detailed information
     *         will be contained within this exception.
     */
    public MigrationServiceConfIF createMigrationServiceConfig(Properties mandatoryParam,
                                                               String[] optionalParams,
                                                               String keySession)
            throws MigrationServiceConfException;
}
