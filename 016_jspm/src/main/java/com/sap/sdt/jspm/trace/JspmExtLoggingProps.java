package com.sap.sdt.jspm.trace;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Properties for creating external log manager
 * 
 */
public class JspmExtLoggingProps
{
    /**
     * Interface-free constant holding an identification string; nothing in these classes reads it.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/trace/JspmExtLoggingProps.java#1 $";

    /** Name of the log file for detect system parameters */
    public static final String DETECT_SYSTEM_PARAMETERS = "DETECT_SYSTEM_PARAMETERS.LOG";

    /** Name of the log file for detect system components */
    public static final String DETECT_SYSTEM_COMPONENTS = "DETECT_SYSTEM_COMPONENTS.LOG";

    /** Name of the log file for scan inbox */
    public static final String SCAN_INBOX = "SCAN_INBOX.LOG";

    /** Name of the log file for INBOX operations */
    public static final String INBOX_OPERATION = "INBOX_OPERATION.LOG";

    /** Name of the log file for Engine Operation */
    public static final String ENGINE_OPERATION = "ENGINE_OPERATION.LOG";

    /** Name of the log file for exchange kernel binaries */
    public static final String EXCHANGE_KERNEL_BINARIES = "EXCHANGE_KERNEL_BINARIES.LOG";

    /** Name of the log file for exchange IGS binaries */
    public static final String EXCHANGE_IGS_BINARIES = "EXCHANGE_IGS_BINARIES.LOG";

    /** Name of the log file for SDM operations */
    public static final String SDM_OPERATION = "SDM_OPERATION.LOG";

    /** Name of the log file for updating SAPJVM */
    public static final String UPDATE_SAPJVM = "UPDATE_SAPJVM.LOG";

    /** Name of the log file for updating SAPHOSTAGENT */
    public static final String UPDATE_SAPHOSTAGENT = "UPDATE_SAPHOSTAGENT.LOG";

    /** Name of the log file for reading validation results */
    public static final String VALIDATION_RESULTS = "VALIDATION_RESULTS.LOG";

    /** Name of the log file for reading deployment results */
    public static final String DEPLOYMENT_RESULTS = "DEPLOYMENT_RESULTS.LOG";

    /** Name of the log file for file cleanup operations */
    public static final String FILE_CLENUP = "CLEANUP.LOG";

    /** Object with logging enabled */
    private LoggingEnabledIF loggingObj = null;

    /** Logger to switch to */
    private LoggerIF logger = null;

    /** Name of the log file to be used for logging external messages. */
    private String nameLogFile = null;

    /** Constructor */
    public JspmExtLoggingProps(LoggingEnabledIF loggingObj, LoggerIF logger,
        String nameLogFile)
    {
        // All three values are required. The manager constructor dereferences the logging object
        // and resolves the file name with new File(dir, name), which throws a NullPointerException
        // for a null name.
        SDT.check(loggingObj != null, "loggingObj!= null");
        SDT.check(logger != null, "logger!= null");
        SDT.check(nameLogFile != null, "nameLogFile!= null");

        this.loggingObj = loggingObj;
        // This logger becomes the manager's current logger, which receives the reference to the
        // external file. The external messages themselves go to a separate JspmMessageLogger that
        // the manager creates.
        this.logger = logger;
        // A bare file name such as SCAN_INBOX.LOG, resolved against the process log directory and
        // passed to SapLoggingAdmin.getUniqueFile.
        this.nameLogFile = nameLogFile;
    }

    /** Logger for external logging */
    public LoggerIF getLogger()
    {
        return logger;
    }

    /** Object with logging enabled */
    public LoggingEnabledIF getLoggingObject()
    {
        return loggingObj;
    }

    /** Name of the log file used for logging */
    public String getNameLogFile()
    {
        return nameLogFile;
    }

}
