package com.sap.sdt.j2ee.tools.bootstrap;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This class is the abstract realization of <code>BootstrapCallIF</code>
 * which is called by bootstrap clients. The bootstrap call is done by
 * running a separate process.
 */
public abstract class AbstractBootstrapCall extends DefaultProcessAdapter implements BootstrapCallIF,
                                                                                    MsgIdConstants
{

    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/AbstractBootstrapCall.java#1 $";

    // Trace handle
    protected final static TracerIF trc = TracerAdmin.getTracer();

    // BootstrapContext
    protected BootstrapContext context;

    // Run mode for remote process
    protected final static String RUN_SET_MODE                  = "SET_MODE";
    /**
     * RUN_BOOTSTRAP is run as a Java process and RUN_BOOTSTRAP_JLAUNCH as an OS process (see
     * bootstrap()). Each mode string is also the key for getProcessDetails.
     */
    protected final static String RUN_BOOTSTRAP                 = "BOOTSTRAP";
    protected final static String RUN_BOOTSTRAP_JLAUNCH         = "BOOTSTRAP_JLAUNCH";


    // Ids for log handling
    private String    logId;

    /**
     * The context is stored as given and is not checked for null. Subclasses read their paths from
     * it.
     */
    public AbstractBootstrapCall(BootstrapContext context)
    {
        this.context = context;
    }

    /**
     * Call bootstrap. All details are given by the <code>BootstrapContext</code>.
     * Implementation currently runs an OS process (jlaunch).
     *
     * @exception BootstrapException Will be throws in case of any error
     */
    public void bootstrap() throws BootstrapException
    {
        trc.entering(getClass(), "bootstrap()");

        try
        {
            String                processMode;
            BootstrapSupportIF    bootstrapSupport;
            boolean               localRun = true;

            // Decide here which mode has to be executed
            if (localRun)
                processMode = RUN_BOOTSTRAP_JLAUNCH;
            else
                processMode = RUN_BOOTSTRAP;

            // The details returned for this mode must implement BootstrapSupportIF. Otherwise a
            // ClassCastException escapes and is not wrapped in a BootstrapException.
            bootstrapSupport = (BootstrapSupportIF) getProcessDetails(processMode);
            // If setup() throws, no process is started and cleanup() is not called.
            bootstrapSupport.setup();
            try
            {
                if (localRun)
                    this.runOsProcess(processMode, null);
                else
                    this.runJavaProcess(processMode, null);
            }
            finally
            {
                // Runs whether the process finished or threw, so setup() and cleanup() always come
                // in pairs.
                bootstrapSupport.cleanup();
            }
        }
        catch(ProcessAdapterException e)
        {
            // The message carries the stdout and stderr file paths so the process output can be
            // found. The ProcessAdapterException is attached as a child.
            throw new BootstrapException(M001, new String[] {
                                         getStdoutFile().getAbsolutePath(),
                                         getStderrFile().getAbsolutePath()}, e);
        }

        // Only reached on success. A thrown exception skips the exiting trace.
        trc.exiting(getClass());
    }

    /**
     * Sets the start up mode
     *
     * @param newMode The new mode. May be "NORMAL" or "SAFE".
     * @param actionName action which should be done during next startup.
     *
     * @exception BootstrapException Will be throws in case of any error
     */
    public void setStartupMode(String newMode,
                               String actionName) throws BootstrapException
    {
        trc.entering(getClass(), "setStartupMode()", new String[]{newMode, actionName});

        try
        {
            // Setting the mode always runs as a Java process. The mode and action go in a
            // SetModeParams object.
            this.runJavaProcess(RUN_SET_MODE, new SetModeParams(newMode, actionName));
        }
        catch(ProcessAdapterException e)
        {
            throw new BootstrapException(M002, new String[] {
                                         getStdoutFile().getAbsolutePath(),
                                         getStderrFile().getAbsolutePath()}, e);
        }

        trc.exiting(getClass());
    }

    /**
     * For easier handling in logs and dialogs
     */
    public String getLogId()
    {
        // Never returns null. An unset id gives the empty string.
        return (logId == null ? "" : logId);
    }

    /**
     * For easier handling in logs and dialogs
     */
    public void setLogId(String id)
    {
        logId = id;
    }
}
