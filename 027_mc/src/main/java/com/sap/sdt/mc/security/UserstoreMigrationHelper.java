package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;

/**
 * Userstore Migration Helper
 */
public class UserstoreMigrationHelper
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/UserstoreMigrationHelper.java#1 $";

    /**
     * constructor that creates an instance of this class, and initializes
     * the configuration roots
     * @param configuration_prefix the configuration prefix corresponding to the sdu being migrated
     * @param sourceRoot the root of source configuration
     * @param sch the source configruation handler
     * @param targetRoot the root of target configuration
     * @param tch the target configruation handler
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if configurations used for migration could not be wrapped
     */
    public UserstoreMigrationHelper(String configuration_prefix, String sourceRoot, ConfigurationHandler sch, String targetRoot, ConfigurationHandler tch) throws ConfigurationException
    {
        // No per-instance state is kept. Only the configurations handed to ConfigurationHelper
        // matter, and configuration_prefix is not used.
        ConfigurationHelper.setConfigurations(sourceRoot, sch, targetRoot, tch);
    }

    /**
     * perform userstore configuration migration
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if migration fails
     */
    public void migrate() throws ConfigurationException
    {
        try
        {
            step1_userstore();
            // The commit happens only if the copy succeeded. A ConfigurationException rolls back
            // and is rethrown, and the finally block closes and frees the configurations in every
            // case.
            ConfigurationHelper.commit();
            LogHelper.log("");
            LogHelper.log("");
            LogHelper.log("Userstore Migration completed successfully!");
        }
        catch (ConfigurationException ce)
        {
            ConfigurationHelper.rollback();
            throw ce;
        }
        finally
        {
            ConfigurationHelper.closeAll();
            ConfigurationHelper.freeConfigurations();
        }
    }

    /**
     * step1 of the userstore customization migration
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if migration fails
     */
    public void step1_userstore() throws ConfigurationException
    {
        LogHelper.log("");
        LogHelper.log("");
        LogHelper.log("step 3 ... migrating DBMS userstore configurations...");
        LogHelper.log("");
        // Source and target use the same path name, so the userstore lands at the identical
        // location in the target.
        ConfigurationHelper.copy("userstore", "userstore", true	);
    }

}
