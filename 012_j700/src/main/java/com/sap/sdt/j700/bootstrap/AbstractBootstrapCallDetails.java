package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;

/**
 * Base class for the Java process details of the 7.0 bootstrap call.
 */
abstract class AbstractBootstrapCallDetails extends AbstractJavaProcessDetails
                                            implements MsgIdConstants,
                                                       BootstrapConstantsIF
{

    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/AbstractBootstrapCallDetails.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

    /*
     * Class/instance and method variables.
     */
    protected static final TracerIF trc = TracerAdmin.getTracer();

    protected BootstrapContext context; // configuration data
    private PhaseLoggingEnabledIF logProvider; // used for logId and location

    /**
     * The only constructor.
     * 
     * @param context  The instance of {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext} defining the context.
     * @param logProvider  The {@link com.sap.sdt.trace.PhaseLoggingEnabledIF} to be used by the object.
     */
    public AbstractBootstrapCallDetails(BootstrapContext context, PhaseLoggingEnabledIF logProvider)
    {
        this.context = context;
        this.logProvider = logProvider;
    }

    // @see com.sap.sdt.tools.procx.AbstractProcessDetails#getClassPath
    public String[] getClassPath(String action, Object params)
    {
        // The standard launcher jar is preferred. The legacy launcher.jar is used only when the
        // standard one is missing, and its own existence is not checked. Warning M003 logs both
        // paths.
        SdtFile launcherJar = new SdtFile(context.getBootstrapPath(), NEW_LAUNCHER_JAR);
        if (!launcherJar.exists()) {
            String newLauncherPath = launcherJar.getPath();
            launcherJar = new SdtFile(context.getBootstrapPath(), OLD_LAUNCHER_JAR);
            getLogger().warning(getClass(), M003, new Object[]{ newLauncherPath, launcherJar.getPath() }); 
        }
        // Two class path entries: the chosen launcher jar, then the bootstrap directory itself.
        return new String[] { launcherJar.getPath(), context.getBootstrapPath() };
    }

    // @see com.sap.sdt.tools.procx.AbstractProcessDetails#getMainClass
    public String getMainClass(String action, Object params)
    {
        return LAUNCHER_CLASS;
    }

    // @see com.sap.sdt.tools.procx.AbstractProcessDetails#getWorkPath
    public File getWorkPath(String action, Object params)
    {
        // The Java process runs in the cluster path, the same directory whose FILES_TO_DELETE are
        // removed in setup.
        return new File(context.getClusterPath());
    }

    // LOG PROVIDER

    /**
     * Return the {@link com.sap.sdt.trace.LoggerIF} used for logging.
     * 
     * @return  The logger.
     */
    protected LoggerIF getLogger()
    {
        // Every logging call goes to logProvider. The constructor does not check it for null.
        return logProvider.getLogger();
    }

    /**
     * Return the logId used for logging (may be <code>null</code>).
     * 
     * @return  The log id.
     */
    protected String getLogId()
    {
        // This may return null. Callers append it to a log name with +, so a null id shows up as
        // the text "null".
        return logProvider.getLogId();
    }
}
