package com.sap.sdt.util.secstore;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Encrypted properties for a database. Configuration keys are read through the remote Configuration
 * Manager.
 */

public class EncryptedRemoteDBProperties extends EncryptedDBProperties
{
    private final String INITIAL_CONTEXT_FACTORY = "com.sap.engine.services.jndi.InitialContextFactoryImpl";

    private P4ProviderDestination p4dest;

    /**
     * Creates an instance of this class.
     * 
     * @param configPath
     *            key prefix in the configuration for these properties
     * @param destination
     *            details how to contact the SAP J2EE
     * @throws ConfigurationManagerException
     *             on errors while retrieving the properties
     */
    public EncryptedRemoteDBProperties(String configPath, P4ProviderDestination destination)
            throws ConfigurationManagerException
    {
        // An empty array makes the optional-path loop in retrieveProperties run zero times, so
        // only configPath is read.
        this(configPath, new String[0], destination);
    }

    /**
     * Creates an instance of this class.
     * 
     * @param configPath
     *            main key prefix in the configuration for these properties
     * @param optionalPaths
     *            configuration paths which are optional to configPath
     * @param destination
     *            details how to contact the SAP J2EE
     * @throws ConfigurationManagerException
     *             on errors while retrieving the properties
     */
    public EncryptedRemoteDBProperties(String configPath, String[] optionalPaths, P4ProviderDestination destination)
    throws ConfigurationManagerException
    {
        // retrieveProperties reads configPath and optionalPaths from the superclass, so they must
        // be set before the properties are loaded below.
        super(configPath, optionalPaths);
        // Kept so refresh() can reconnect to the same server with the same user and password.
        p4dest = destination;

        // Properties are loaded at construction; any failure aborts the constructor with
        // ConfigurationManagerException.
        prop = retrieveProperties(destination);
    }

    /**
     * Retrieves properties from the configuration. The configuration is accessed via ConfigurationHandler (from the
     * J2EE Configuration Manager) accessible over the JNDI tree.
     * 
     * @param destination
     *            details how to contact the SAP J2EE
     * @return Properties configuration retrieved
     * @throws ConfigurationManagerException
     *             on errors while retrieving the properties
     */
    private Properties retrieveProperties(P4ProviderDestination destination)
    throws ConfigurationManagerException
    {
        try
        {
            Properties env = new Properties();

            env.put( Context.INITIAL_CONTEXT_FACTORY, INITIAL_CONTEXT_FACTORY);
            env.put( Context.PROVIDER_URL, destination.getProviderURL());
            env.put( Context.SECURITY_PRINCIPAL, destination.getUser());
            env.put( Context.SECURITY_CREDENTIALS, destination.getPassword());

            InitialContext jndi = new InitialContext(env);

            Object configuration = jndi.lookup("configuration");

            // The configuration manager is reached only by reflection. getDeclaredMethod matches
            // only a method declared by the runtime class itself, not one it inherits.
            Method method = configuration.getClass().getDeclaredMethod("getConfigurationContext");

            Object confCont = method.invoke(configuration);
            method = confCont.getClass().getMethod("getConfigurationHandler", NO_CLASSES);

            Object cfgHandler = method.invoke(confCont, NO_OBJECTS);

            Properties result = new Properties();

            // A failure on the main path propagates and fails the whole call. Optional paths below
            // are only logged on failure and then skipped.
            readConfiguration(cfgHandler, configPath, result);

            // optional configuration
            for (int i = 0; i < optionalPaths.length; i++) {
                try {
                    // Every path writes into the same result object, so optional entries are added
                    // to those of configPath.
                    readConfiguration(cfgHandler, optionalPaths[i], result);
                }
                catch (Exception e) {
                    // if there is no such configuration, just log the exception
                    TracerAdmin.getTracer().error(this.getClass(), "Error reading optional configuration at path " + optionalPaths[i], e);
                }
            }

            return result;
        }
        catch (InvocationTargetException e)
        {
            // This unwraps the reflection wrapper, so the reported cause is the exception thrown
            // inside the invoked method. This catch must stay before the general one.
            throw new ConfigurationManagerException(configPath, new JavaException(e.getTargetException()));
        }
        catch (Exception e)
        {
            throw new ConfigurationManagerException(configPath, new JavaException(e));
        }
    }

    /**
     * Reads configuration from SAP J2EE
     * 
     * @param cfgHandler - remote configuration handler
     * @param cfgPath - path to read
     * @param result target Properties
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws ConfigurationManagerException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     */
    private void readConfiguration(Object cfgHandler, String cfgPath, Properties result)
    throws SecurityException, NoSuchFieldException, ConfigurationManagerException, IllegalArgumentException,
    IllegalAccessException, InvocationTargetException, NoSuchMethodException
    {
        // READ_ACCESS must be a public field. Its type selects the matching openConfiguration
        // overload, and its value is passed as the access mode.
        Field field = cfgHandler.getClass().getField("READ_ACCESS");
        Method method = cfgHandler.getClass().getMethod("openConfiguration", String.class, field.getType());
        Object cfg = method.invoke(cfgHandler, cfgPath, field.get(cfgHandler));

        retrieveConfigurationEntries(cfg, result);

        method = cfgHandler.getClass().getMethod("closeAllConfigurations", NO_CLASSES);
        method.invoke(cfgHandler, NO_OBJECTS);
    }

    /**
     * Refreshes the properties, that is, reads them from the configuration anew.
     */
    @Override
    public void refresh()
    throws SecureStoreException
    {
        try
        {
            // prop is replaced only after a complete successful read. If the read fails, the
            // previously loaded properties stay in place.
            prop = retrieveProperties(p4dest);
        }
        catch (DiagException ex)
        {
            // The static type DiagException selects the SecureStoreException constructor that uses
            // message MSEC_0010.
            throw new SecureStoreException(ex);
        }
    }

    /**
     * Test method. Tries to read properties from the configuration using P4 protocol.
     * @param args
     * @throws SecureStoreException
     * @throws NoSuchPropertyException
     */
    public static void main(String[] args)
    throws SecureStoreException, NoSuchPropertyException
    {
        // Exactly five arguments are required; any other count only prints usage.
        if ((args == null) || (args.length != 5))
        {
            System.out.println("Usage: EncryptedRemoteDBProperties SID slmhost:p4port j2ee_user j2ee_user_password config_path");
            System.out.println("Example: EncryptedRemoteDBProperties F11 slmhost.example:50004 administrator abc123 SDT");
        }
        else
        {
            // Argument order is SID, host:port, user, password, with the config path as args[4].
            P4ProviderDestination dest = new P4ProviderDestination(args[0], args[1], args[2], args[3]);
            EncryptedRemoteDBProperties prop = new EncryptedRemoteDBProperties(args[4], dest);

            Enumeration it = prop.propertyNames();

            while (it.hasMoreElements())
            {
                String key = it.nextElement().toString();
                System.out.println(key + " = " + prop.getProperty(key));
            }
        }
    }
}
