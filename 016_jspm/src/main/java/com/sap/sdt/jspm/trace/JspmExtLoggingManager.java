package com.sap.sdt.jspm.trace;

import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.trace.reader.LogReader;
import com.sap.sdt.trace.reader.LogReaderRecord;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.info.IP;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** JSPM External Logging */
class JspmExtLoggingManager
    implements JspmExtLoggingManagerIF, MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/trace/JspmExtLoggingManager.java#1 $";

    /** Current logger */
    private LoggerIF logger = null;

    /** Logging enabled object for outgoing messages */
    private LoggingEnabledIF loggingObj = null;

    /** Original logger */
    private LoggerIF originalLogger = null;

    /** Tracer */
    private static TracerIF tracer = TracerAdmin.getTracer();

    /** Log file used for logging */
    private File extLogFile = null;

    /**
     * Log event listeners. Are set to any external logger created by this
     * manager
     */
    private List listeners = new ArrayList();

    /**
     * Constructor
     * 
     * @param logProps
     *            logging properties
     */

    public JspmExtLoggingManager(JspmExtLoggingProps logProps)
    {
        // logProps is dereferenced on the next line, so it must not be null.
        SDT.check(logProps != null, "logProps!= null");
        loggingObj = logProps.getLoggingObject();
        // Only a provisional value; beginExtLogging reads the logging object's logger again and
        // overwrites this field.
        originalLogger = logProps.getLoggingObject().getLogger();
        logger = logProps.getLogger();
        // The file is chosen once per manager, so repeated beginExtLogging calls on the same
        // manager all use this path.
        extLogFile = SapLoggingAdmin.getUniqueFile(new File(ProcessFactory
            .getLogDir(), logProps.getNameLogFile()));
    }

    /** Sets JSPMlogger */
    public void setLogger(LoggerIF logger)
    {
        // A null logger is rejected, because logReferenceToExtLog writes through this field
        // without a check.
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    /** Gets Current logger */
    public LoggerIF getLogger()
    {
        return logger;
    }

    /** Gets original logger */
    public LoggerIF getOriginalLogger()
    {
        return originalLogger;
    }

    /** Logs reference to the external log file */
    private void logReferenceToExtLog(File extLogFile)
    {
        // Written to the current logger, not to the logging object's logger, so the reference
        // stays outside the external file.
        logger.info(this.getClass(), "msg.jspm.trace.004",
            new String[] {extLogFile.getAbsolutePath()});
    }

    /** Starts logging */
    public void beginExtLogging()
    {
        // Save currently defined logger
        originalLogger = loggingObj.getLogger();

        // A new logger is created on each call, all writing to the single extLogFile.
        JspmMessageLogger extLogger = new JspmMessageLogger("JSPM", IP
            .getIP(), extLogFile);

        // Listeners are attached before the logger is installed, so they see its first message.
        // Listeners added to this manager later do not reach this logger.
        registerLogListeners(extLogger);
        // Write a reference to the external log file into the current log
        logReferenceToExtLog(extLogFile);

        // Now set the newly created logger
        loggingObj.setLogger(extLogger);
    }

    /** Redirects logging to the original logger */
    public void endExtLogging()
    {
        // The severity summary is skipped when the external file does not exist.
        if (extLogFile.exists())
        {
            // Must run before originalLogger is cleared below, because the summary is written
            // through that field.
            logMaximumLogSeverity(extLogFile);
        }

        // Closes and detaches whatever logger the logging object holds now. That is the external
        // one only if nothing replaced it after beginExtLogging.
        loggingObj.getLogger().close();
        clearLogListeners(loggingObj.getLogger());
        // Each call must follow a beginExtLogging. After this method originalLogger is null, so a
        // second call would install null.
        loggingObj.setLogger(getOriginalLogger());

        originalLogger = null;
        // The external file is meant to appear in the default "CurrentLogs" category of the log
        // viewer.
        LogManager.getInstance().refreshDefaultCategory();

        tracer.debug(this.getClass(),
            "End of external logging to file {0}", getExtLogLocation());
    }

    /**
     * Logs maximum severity of the log messages stored in logFile to the
     * original logger.
     */
    private void logMaximumLogSeverity(File logFile)
    {
        String canonicalPath = null;

        // Stays 0 when no record has a severity above 3.
        int maxSeverity = 0;
        
        try
        {
            canonicalPath = logFile.getCanonicalPath();
            
            LogReader logReader = new LogReader(logFile, true);
            LogReaderRecord rec;
            while ((rec = logReader.getNextRecord()) != null)
            {
                // Records with severity 3 or lower never change the maximum. For example, records
                // 2, 5 and 10 give 10.
                if (rec.getSeverity() > maxSeverity && rec.getSeverity() > 3)
                {
                    maxSeverity = rec.getSeverity();
                }                
            }
            // Only the exact maxima 11, 10 and 5 produce a summary. Any other maximum, such as 4
            // or 7, logs nothing.
            if (maxSeverity == 11)
            {                
                originalLogger.fatal(loggingObj.getClass(),
                    "msg.jspm.trace.010", canonicalPath);
            } 
            else if (maxSeverity == 10)
            {                
                originalLogger.error(loggingObj.getClass(),
                    "msg.jspm.trace.009", canonicalPath);
            }
            else if (maxSeverity == 5)
            {                
                originalLogger.warning(loggingObj.getClass(),
                    "msg.jspm.trace.008", canonicalPath);
            }
            
        }
        
        
        catch (Exception e)
        {
            // Any failure while resolving or reading the file gives this warning. canonicalPath is
            // still null if getCanonicalPath itself failed.
            originalLogger.warning(this.getClass(),
                "msg.jspm.trace.007", canonicalPath);
        }
                
    }
    /**
     * Adds event listener
     * 
     * @param listener
     *            JSPM event listener
     */
    public void addJSPMEventListener(JSPMEventListenerIF listener)
    {
        // Duplicates are detected with equals. Only loggers created by later beginExtLogging calls
        // receive a newly added listener.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    /**
     * Removes JSPM event listener
     * 
     * @param listener
     *            JSPM event listener
     */
    public void removeJSPMEventListenerIF(JSPMEventListenerIF listener)
    {
        // Does not affect a logger that is already active; endExtLogging clears that logger's
        // listeners.
        listeners.remove(listener);
    }

    /** Register log event listeners */
    private void registerLogListeners(JspmMessageLogger extLogger)
    {
        if (listeners != null)
        {
            Iterator i = listeners.iterator();
            while (i.hasNext())
            {
                try
                {
                    extLogger.addJSPMEventListener((JSPMEventListenerIF)i
                        .next());
                }
                catch (NoSuchElementException e)
                {
                    tracer.error(this.getClass(),
                        "JSPM log event listenet unexpectedly removed");
                }
            }

        }
    }

    /** Clears list of log listeners */
    private void clearLogListeners(LoggerIF extLogger)
    {
        // Only JspmMessageLogger holds listeners; any other logger is left unchanged.
        if (extLogger instanceof JspmMessageLogger)
        {
            ((JspmMessageLogger)extLogger).removeAllJSPMEventListeners();
        }
    }

    /** Returns external log file location */
    public String getExtLogLocation()
    {
        // Absolute, not canonical; logMaximumLogSeverity uses the canonical form instead.
        return extLogFile.getAbsolutePath();
    }

}
