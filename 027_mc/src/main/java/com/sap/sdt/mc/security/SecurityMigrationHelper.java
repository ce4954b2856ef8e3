package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;

import java.util.Vector;

/**
 * Security Migration Helper
 */
public class SecurityMigrationHelper
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/SecurityMigrationHelper.java#1 $";

    /**
     * the root of source configuration
     */
    private String sourceRoot = null;

    /**
     * the root of target configuration
     */
    private String targetRoot = null;

    /**
     * list of migrated policy configurations
     */
    private Vector alreadyMigrated = null;

    /**
     * the configuration prefix corresponding to the sdu being migrated
     */
    private String configuration_prefix = null;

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
    public SecurityMigrationHelper(String configuration_prefix, String sourceRoot, ConfigurationHandler sch, String targetRoot, ConfigurationHandler tch) throws ConfigurationException
    {
        this.configuration_prefix = configuration_prefix;
        this.sourceRoot = sourceRoot;
        this.targetRoot = targetRoot;
        alreadyMigrated = new Vector();
        // ConfigurationHelper is called statically, so the wrapped source and target
        // configurations live there rather than in this instance.
        ConfigurationHelper.setConfigurations(sourceRoot, sch, targetRoot, tch);
    }

    /**
     * perform security configuration migration
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if migration fails
     */
    public void migrate() throws ConfigurationException
    {
        try
        {
            // Step 1 must run first: step 2 skips every configuration that step 1 recorded in
            // alreadyMigrated.
            step1_applications();
            step2_nonapplication();
            // The commit comes only after both steps, so a ConfigurationException from either step
            // rolls back the work of both.
            ConfigurationHelper.commit();
            LogHelper.log("");
            LogHelper.log("");
            LogHelper.log("Security Migration completed successfully!");
        }
        catch (ConfigurationException ex)
        {
            // Only a ConfigurationException triggers the rollback. Other exceptions skip it but
            // still reach the finally block.
            ConfigurationHelper.rollback();
            throw ex;
        }
        finally
        {
            // This runs after the commit or the rollback, and also when the exception is rethrown.
            ConfigurationHelper.closeAll();
            ConfigurationHelper.freeConfigurations();
        }
    }

    /**
     * step1 of the security customization migration
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if migration fails
     */
    public void step1_applications() throws ConfigurationException
    {
        LogHelper.log("");
        LogHelper.log("");
        if (configuration_prefix != null)
            LogHelper.log("step 1 ... migrating application target configurations in " + configuration_prefix + " ...");
        else
            LogHelper.log("step 1 ... migrating all application target configurations ...");
        LogHelper.log("");
        // no prefix means all configurations below the root
        String prefix = configuration_prefix != null ? configuration_prefix : "";
        String[] targets = ConfigurationHelper.getTargetPolicyConfigurations();
        ApplicationData c;
        for (int i=0; i<targets.length; i++)
        {
            LogHelper.log("");
            LogHelper.log("processing security policy configuration " + targets[i]);
            // A null result means the configuration's type could not be determined. It is logged
            // below and left unmigrated.
            c = ApplicationHelper.getApplicationType(targets[i], true);
            if (c != null)
            {
                // This is a plain string prefix test on the target path. An empty prefix accepts
                // everything under targetRoot. The alreadyMigrated check keeps a repeated name
                // from being merged twice.
                if (c.getConfiguration(false).startsWith(targetRoot + prefix) && !alreadyMigrated.contains(targets[i]))
                {
                    // These codes match the type byte each ApplicationData subclass passes to its
                    // super constructor (WebApplicationData passes 2). Each cast relies on that
                    // match.
                    switch (c.getType())
                    {
                        case 1 : // non-application
                        {
                            NonApplicationHelper.mergeConfiguration((NonApplicationData) c);
                            break;
                        }
                        case 2 : // web
                        {
                            WebApplicationHelper.mergeConfiguration((WebApplicationData) c);
                            break;
                        }
                        case 3 : // ejb
                        {
                            EJBApplicationHelper.mergeConfiguration((EJBApplicationData) c);
                            break;
                        }
                        case 4 : // jca
                        {
                            JCAApplicationHelper.mergeConfiguration((JCAApplicationData) c);
                            break;
                        }
                        default :
                        {
                            LogHelper.log("unkown type of policy configuration!");
                            break;
                        }
                    }
                    // The configuration is recorded even for an unknown type, so step 2 will not
                    // pick it up again.
                    alreadyMigrated.add(targets[i]);
                }
                else
                {
                    LogHelper.log("skipping configuration " + targets[i] + ".");
                }
            }
            else
            {
                LogHelper.log("unable to process configuration " + targets[i] + ". review logs!");
            }
        }
    }

    /**
     * step2 of the security customization migration. migrates "non-application" configurations
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if migration fails
     */
    public void step2_nonapplication() throws ConfigurationException
    {
        LogHelper.log("");
        LogHelper.log("");
        LogHelper.log("step 2 ... migrating all source configurations outside any application");
        LogHelper.log("");
        // no prefix means all configurations below the root
        String prefix = configuration_prefix != null ? configuration_prefix : "";
        String[] sources = ConfigurationHelper.getSourcePolicyConfigurations();
        // Names present in both lists were already handled by step 1. Only source configurations
        // missing from the target are considered here.
        String[] targets = ConfigurationHelper.getTargetPolicyConfigurations();
        for (int i=0; i<sources.length; i++)
        {
            for (int j=0; j<targets.length; j++)
            {
                if (sources[i].equals(targets[j]))
                {
                    // Clearing the entry in the local array marks it as present in the target. The
                    // check below then skips it.
                    sources[i] = null;
                    break;
                }
            }
            if (sources[i] != null && !alreadyMigrated.contains(sources[i]))
            {
                ApplicationData na = ApplicationHelper.getApplicationType(sources[i], true);
                // Only non-application configurations (type 1) under sourceRoot plus the prefix
                // are migrated. Everything else from the source is silently ignored.
                if (na != null && na.getType() == 1 && na.getConfiguration(true).startsWith(sourceRoot + prefix))
                {
                    LogHelper.log("migrating non-application policy configuration " + na);
                    // The target policy configuration is registered before the merge writes into
                    // it.
                    ConfigurationHelper.addTargetPolicyConfiguration(sources[i]);
                    NonApplicationHelper.mergeConfiguration((NonApplicationData) na);
                    alreadyMigrated.add(sources[i]);
                }
            }
        }
    }
}
