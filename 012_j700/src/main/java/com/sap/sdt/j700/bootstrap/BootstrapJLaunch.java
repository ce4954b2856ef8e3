package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapException;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF;
import com.sap.sdt.tools.io.PropertyFileReader;
import com.sap.sdt.tools.io.PropertyFileWriter;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Implements interface {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF}.
 */
class BootstrapJLaunch extends AbstractOsProcessDetails
                       implements BootstrapSupportIF,
                                  BootstrapConstantsIF,
                                  MsgIdConstants
{

    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/BootstrapJLaunch.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

    /*
     * Class/instance and method variables.
     */
    /** Name of the JLAUNCH command. */
    private static final String JLAUNCH = "jlaunch";

    /** Name of the log file channel (process label). */
    private static final String LOG_NAME = "Bootstrap";

    /** Start of the option string specifying the instance profile. */
    private static final String PROFILE_OPTION = "pf=";

    /** Name of the instance properties file. */
    private static final String INSTANCE_PROPERTY_FILE = "instance.properties";
    /** Prefix of instance properties related to bootstrap. */
    private static final String BOOTSTRAP_KEY_PREFIX = "bootstrap.";
    /** Suffix of the bootstrap root path in the instance properties. */
    private static final String ROOTPATH_KEY_SUFFIX = ".RootPath";
    /** Suffix of the bootstrap class path in the instance properties. */
    private static final String CLASSPATH_KEY_SUFFIX = ".ClassPath";

    /** Name of the intermediate bootstrap properties file for JLAUNCH. */
    private static final String BOOTSTRAP_JLAUNCH_FILE = "bootstrap.jlaunch";

    /** Tracer used in this class. */
    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * Logging/tracing interface used to obtain a logger.
     */
    PhaseLoggingEnabledIF logProvider;

    /**
     * This supplies the executable path, the instance profile path, and the cluster and bootstrap
     * paths.
     */
    private BootstrapContext context;  // configuration data to be used for creating the 'Bootstrap' object

    // Tools available to this class
    private BootstrapTools  tools;

    // The bootstrap root path defined in instance.properties
    private String rootPath;

    /**
     * The only constructor.
     * 
     * @param context  The {@link BootstrapContext} to be used by the object.
     * @param logProvider  The {@link PhaseLoggingEnabledIF} to be used by the object.
     */
    public BootstrapJLaunch(BootstrapContext context, PhaseLoggingEnabledIF logProvider)
    {
        this.context  = context;
        this.logProvider = logProvider;
        //initialize tools
        this.tools = new BootstrapTools(context, logProvider);
    }

    // @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getExecutable
    public String getExecutable(String action, Object params)
    {
        return JLAUNCH;
    }
    
    // @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getProgramPath
    public File getProgramPath(String action, Object params)
    {
        // jlaunch is taken from the executable path of the context.
        return new File(context.getExecutablePath());
    }

    // @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getArguments
    public ValueIF[] getArguments(String action, Object params)
    {
        // The generated file is passed by its absolute path in the cluster path, followed by "pf="
        // and the instance profile path.
        String jlaunchFilePath = new File(context.getClusterPath(), BOOTSTRAP_JLAUNCH_FILE).getAbsolutePath();
        return new ValueIF[]{ new StringValue(jlaunchFilePath), new StringValue(PROFILE_OPTION + context.getInstanceProfilePath()) };
    }

    // @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getLogName
    public String getLogName(String action, Object params)
    {
        // The log name is "Bootstrap" plus the log id. A null id gives "Bootstrapnull".
        return LOG_NAME + logProvider.getLogId();
    }

    // @see com.sap.sdt.tools.procx.AbstractOsProcessDetails#getWorkPath
    public File getWorkPath(String action, Object params)
    {
        // rootPath is set only by generateBootstrapJlaunch during setup. Before setup, or when no
        // bootstrap key ends in .RootPath, the cluster path is used.
        return new File(rootPath != null ? rootPath : context.getClusterPath());
    }

    // @see com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF#setup
    public void setup() throws BootstrapException
    {
        trc.entering(getClass(), "setup()");
        //delete old files first
        tools.deleteOldFiles();
        // If generation fails, the SdtFileException becomes M017, and the resynch mode is left as
        // it was.
        try {
            generateBootstrapJlaunch();
        } catch (SdtFileException e) {
            throw new BootstrapException(MsgIdConstants.M017, (String[])null, e);
        }
        // Set resynch mode
        tools.setResynchMode(FORCED_MODE); // force resync
        trc.exiting(getClass());
    }

    // @see com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF#cleanup
    public void cleanup()
    {
        trc.entering(getClass(), "cleanup()");
        //restore old resynch mode
        tools.restoreResynchMode();
        trc.exiting(getClass());
    }

    // Implementation of inner (private) methods
    private void generateBootstrapJlaunch() throws SdtFileException
    {
        // Only keys that start with "bootstrap." are copied into the generated file. All other
        // instance properties are dropped.
        Properties bootstrapJlaunch = new Properties();
        SdtFile instancePropsFile = new SdtFile(context.getClusterPath(), INSTANCE_PROPERTY_FILE);
        // instance.properties is read from the cluster path.
        Properties i_properties = PropertyFileReader.readFile(instancePropsFile.getAbsolutePath());
        Enumeration keys = i_properties.keys();
        while (keys.hasMoreElements()) {
            String key  = (String)keys.nextElement();
            if (key.startsWith(BOOTSTRAP_KEY_PREFIX))
            {
                String value  = (String)i_properties.get(key);

                if (key.endsWith(ROOTPATH_KEY_SUFFIX)) {
                    // If several keys end in .RootPath, the last one enumerated wins. The
                    // enumeration order of Properties is not defined.
                    rootPath = (String)i_properties.get(key);
                }
                if (key.endsWith(CLASSPATH_KEY_SUFFIX)) {
                    // legacy hack: bootstrap uses launcher.jar. Adapt path to new launcher, if required.
                    String launcherJar = value.substring(value.lastIndexOf('/')+1);
                    getLogger().info(getClass(), M014, launcherJar);
                    boolean newLauncherJarPresent = new SdtFile(context.getBootstrapPath(), NEW_LAUNCHER_JAR).exists();
                    // The path is rewritten only when the last segment is exactly launcher.jar and
                    // the standard launcher jar exists. "../bootstrap/launcher.jar" then becomes
                    // "../bootstrap/" plus NEW_LAUNCHER_JAR.
                    if (OLD_LAUNCHER_JAR.equals(launcherJar) && newLauncherJarPresent) {
                        String newValue = value.substring(0, value.lastIndexOf('/')+1) + NEW_LAUNCHER_JAR;
                        trc.debug(getClass(), "Changed {0} from {1} to {2}", new Object[]{ key, value, newValue });
                        getLogger().info(getClass(), M015, OLD_LAUNCHER_JAR, NEW_LAUNCHER_JAR); 
                        value = newValue;
                    }
                }

                // Every bootstrap key is written, whether or not its value was adapted.
                bootstrapJlaunch.put(key, value);
            }
        }
        
        trc.debug(getClass(), "rootPath = {0}", rootPath);
        
        // Save result in file
        SdtFile jlaunchPropsFile = new SdtFile(context.getClusterPath(), BOOTSTRAP_JLAUNCH_FILE);
        String filePath = jlaunchPropsFile.getAbsolutePath();
        // The result is written as bootstrap.jlaunch in the cluster path.
        PropertyFileWriter.writeFile(bootstrapJlaunch, filePath);
        getLogger().info(getClass(), M016, filePath);
    }
    
    /**
     * Reads "key=value" lines from a file without any escape handling.
     * 
     * @param filePath  Path of the file to be read.
     * @return  The properties read from the file.
     * @throws IOException  Signals, that an I/O problem has occurred.
     */
    private Properties directLoadProperties(String filePath) throws IOException
    {
        Properties result = new Properties();
        BufferedReader fR = new BufferedReader(new FileReader(filePath));
        String line = fR.readLine();

        while (line != null) {
            // A line is split at its first '=', and later '=' characters stay in the value. Lines
            // whose key would be empty, such as "=x", and lines with no '=' are skipped. Nothing
            // is trimmed, so "a = b" gives the key "a ". A repeated key keeps its last value.
            int i = line.indexOf('=');
            if (i > 0) {
                String key  = line.substring(0, i);
                String value  = line.substring(i+1);
                result.put(key, value);
            }
            
            line = fR.readLine();
        }
        fR.close();
        return result;
    }

    // LOGGER
    private LoggerIF getLogger()
    {
        return logProvider.getLogger();
    }
}
