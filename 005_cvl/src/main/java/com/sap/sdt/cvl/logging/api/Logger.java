/*
 * Holds one process-wide CvlLoggerIF and creates a CvlLogger lazily on the first getLogger call.
 * Each of the six setters records its setting in a static field. If the current logger is a
 * CvlLogger, the setter also passes the value on at once. getLogger replays the recorded values
 * onto a newly built CvlLogger, so settings made before or after creation both take effect.
 */
package com.sap.sdt.cvl.logging.api;

import com.sap.sdt.cvl.logging.impl.CvlLogger;
import com.sap.tc.logging.FileLog;
import com.sap.tc.logging.Formatter;

import java.io.File;

/**
 * Logger provides the shared <code>CvlLoggerIF</code> instance and
 * forwards log and trace settings to it.
 */
public class Logger {
    
    
    private static CvlLoggerIF logger = null;
    /**
     * These hold settings for getLogger to apply to a logger created later. Each stays null until
     * its setter runs.
     */
    private static File        logDirectory;
    private static FileLog     logFile;
    private static Formatter   logFormatter;
    private static File        traceDirectory;
    private static FileLog     traceFile;
    private static Formatter   traceFormatter;
    
    private Logger() {
        
    }
    
    /**
     * Replay order matters. The directory is applied before the file, so a FileLog given to
     * setLogFile replaces the one derived from the directory. The formatters then go to whichever
     * file is current. CvlLogger ignores null values, which leaves its defaults in place.
     */
    public static CvlLoggerIF getLogger() {
        if (logger == null) {
            logger = new CvlLogger();
            ((CvlLogger)logger).setLogDirectory(logDirectory);
            ((CvlLogger)logger).setLogFile(logFile);
            ((CvlLogger)logger).setLogFormatter(logFormatter);
            ((CvlLogger)logger).setTraceDirectory(traceDirectory);
            ((CvlLogger)logger).setTraceFile(traceFile);
            ((CvlLogger)logger).setTraceFormatter(traceFormatter);
        }
        return logger;
    }    
    
    /**
     * A logger installed here that is not a CvlLogger receives none of the settings; the setters
     * then only record their values.
     */
    public static void setLogger(CvlLoggerIF cvlLogger) {
        logger = cvlLogger;
    }
    
    public static void setLogDirectory(File directory) {
        logDirectory = directory;  // in the case we are set before logger creation     
        if (logger instanceof CvlLogger) 
            ((CvlLogger)logger).setLogDirectory(directory);
    }
    
    public static void setLogFile(FileLog fileLog) {
        logFile = fileLog;
        if (logger instanceof CvlLogger) 
            ((CvlLogger)logger).setLogFile(fileLog);        
    }
    
    public static void setLogFormatter(Formatter formatter) {
        logFormatter = formatter;
        if (logger instanceof CvlLogger) 
            ((CvlLogger)logger).setLogFormatter(formatter);        
    }
    
    public static void setTraceDirectory(File directory) {
        traceDirectory = directory;
        if (logger instanceof CvlLogger) 
            ((CvlLogger)logger).setTraceDirectory(directory);
    }
    
    public static void setTraceFile(FileLog fileLog) {
        traceFile = fileLog;
        if (logger instanceof CvlLogger) 
            ((CvlLogger)logger).setTraceFile(fileLog);
    }
    
    public static void setTraceFormatter(Formatter formatter) {
        traceFormatter = formatter;
        if (logger instanceof CvlLogger) 
            ((CvlLogger)logger).setTraceFormatter(formatter);
    }
    
}
