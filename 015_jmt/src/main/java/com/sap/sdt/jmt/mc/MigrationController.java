package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;

import java.util.Properties;

/**
 * Main purpose of the 'MigrationController' is to catch the steering of the <i>Migration Manager</i> and pass
 * it to the <i>Migration Delegations</i>.<br>
 * In a concrete Upgrade number of MigrationController could participate. Each Controller migrates a defined part of the source-configuration to a target-configuration.<br>
 * The <i>Migration Controller</i> performs the catching and steering of the source- and target-configuration to the <i>Migration Delegations</i>.<br>
 *
 * @see com.sap.sdt.jmt.mc
 *
 * @version $Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/MigrationController.java#1 $
 *
 */

public interface MigrationController {
    

    /**
     * This is the common base of every controller kind. Each subinterface adds its own migrate or
     * export method with its own context and configuration types, while initialize receives the
     * controller's config table as a Properties object.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/MigrationController.java#1 $";

    /**
     * Returns the name of this migration controller implementation
     *
     * @return name of migration controller implementation
     */
    public String getName();
    
    /**
     * Returns the version of this migration controller implementation
     *
     * @return version of migration controller implementation
     */
    public String getVersion();

    /**
     * Initializes the migration controller instance.<br>
     *
     * @param config The config-table of the accessed migration controller
     *
     * @throws MigrationException  e.g. when an unexpected error happens. <br>
     *
     */
    public void initialize( Properties config ) throws MigrationException;

    /**
     * Terminates the migration controller instance.<br>
     *
     */
    public void terminate();

    /**
     * Returns the CSN component (support component) of this migration controller, shown with its
     * messages; controllers without one return an empty string.
     *
     * @return CSN component of migration controller implementation
     */
    public default String getCSNComponent() {
        return "";
    }

}
