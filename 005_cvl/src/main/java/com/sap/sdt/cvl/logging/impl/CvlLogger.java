/*
 * Writes log and trace output through the SAP logging API. It attaches two timestamped FileLogs,
 * one with a list formatter and one with a trace formatter, to the CVL category under
 * APPLICATIONS. Info, warning, error and fatal calls go through the Category with the caller's
 * Location, so they reach the attached files. Path, debug, entering and exiting calls go straight
 * to the caller's Location. Every call resolves that Location by class name and first copies the
 * category's severity threshold onto it. The file setters replace the current log or trace file in
 * the category rather than adding another.
 */
package com.sap.sdt.cvl.logging.impl;

import com.sap.sdt.cvl.logging.api.CvlLoggerIF;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.FileLog;
import com.sap.tc.logging.Formatter;
import com.sap.tc.logging.ListFormatter;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.TraceFormatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * CvlLogger writes log and trace messages through the SAP logging API.
 */
public class CvlLogger implements CvlLoggerIF {

    private static final long     serialVersionUID   = -1L;
    
    /**
     * Default pattern for the trace formatter. Unless setTraceFormatter replaces it, it is also
     * used for any trace file built later by setTraceDirectory.
     */
    private static final String   TRACE_DEFAULT_FORMAT = "%d [%s]: %-100l [%t]: %m";
    private static final String   CVL_CATEGORY = "CVL";
    private static final String   LOG_FILE_NAME_PREFIX = "Cvl";
    private static final String   LOG_FILE_NAME_SUFFIX = ".log";
    private static final String   TRACE_FILE_NAME_PREFIX = "Cvl";
    private static final String   TRACE_FILE_NAME_SUFFIX = ".trc";

    /**
     * Severity values passed to logT, ordered DEBUG 100 < PATH 200 < INFO 300 < WARNING 400 <
     * ERROR 500 < FATAL 600. They are not final, so subclasses and classes in this package can
     * change them for all instances.
     */
    protected static int FATAL   = 600;
    protected static int ERROR   = 500;
    protected static int WARNING = 400;
    protected static int INFO    = 300;
    protected static int DEBUG   = 100;
    protected static int PATH    = 200;
    
    /**
     * These are the current formatters. setLogDirectory and setTraceDirectory apply them to the
     * files they build, so a formatter set first carries over to a later directory change.
     */
    private Formatter             logFormatter = new ListFormatter();
    private Formatter             traceFormatter = new TraceFormatter(TRACE_DEFAULT_FORMAT);
    /**
     * These are computed once in the constructor and reused by the directory setters, so moving to
     * a directory keeps the same name: Cvl, then 14 timestamp digits, then .log or .trc.
     */
    private String                logFileName;
    private String                traceFileName;
    /**
     * The directories are stored even when null, and they are read only inside their own setters.
     */
    private File                  logDirectory;
    private File                  traceDirectory;
    private FileLog               logFile;
    private FileLog               traceFile;
    private Category              category;
    
    /**
     * Creates the default files under bare names with no directory and attaches both to the
     * category. It then sets the category's threshold to 0, which is below every level constant
     * here.
     */
    public CvlLogger() {
        this.category = Category.getCategory(Category.APPLICATIONS, CVL_CATEGORY);
        logFileName = createLogName();
        this.logFile = new FileLog(logFileName);
        logFile.setFormatter(logFormatter);
        category.addLog(logFile);
        traceFileName = createTraceName(); 
        this.traceFile = new FileLog(traceFileName);
        traceFile.setFormatter(traceFormatter);
        category.addLog(traceFile);
        category.setEffectiveSeverity(0);
        
    }
    
    /**
     * A null directory is stored but keeps the current file. Otherwise a new FileLog with the
     * saved name is built under the directory and given the current log formatter. setLogFile then
     * swaps it in and detaches the old file.
     */
    public void setLogDirectory(File directory) {
        logDirectory = directory; // in case we are set before log creation
        if (logDirectory == null)
            return;
        FileLog logFile = new FileLog(new File(logDirectory, logFileName).getAbsolutePath());
        logFile.setFormatter(logFormatter);
        this.setLogFile(logFile);
    }

    public void setTraceDirectory(File directory) {
        traceDirectory = directory;
        if (traceDirectory == null)
            return;
        FileLog traceFile = new FileLog(new File(traceDirectory, traceFileName).getAbsolutePath());
        traceFile.setFormatter(traceFormatter);
        this.setTraceFile(traceFile);
    }
    
    /**
     * Null is ignored. The old file is removed from the category before the new one is added, so
     * messages are not written to both.
     */
    public void setLogFile(FileLog fileLog) {
        if (fileLog != null) {    
            if (logFile != null)
                getCategory().removeLog(logFile);
            logFile = fileLog;
            getCategory().addLog(logFile);
        }
    }
    
    public void setTraceFile(FileLog fileLog) {
        if (fileLog != null) {
            if (traceFile != null)
                getCategory().removeLog(traceFile);
            traceFile = fileLog;
            getCategory().addLog(traceFile);
        }
    }
    
    /**
     * Null is ignored. The formatter is stored even without a current file, so files built later
     * by setLogDirectory receive it.
     */
    public void setLogFormatter(Formatter formatter) {
        if (formatter == null) return;
        logFormatter = formatter;
        if (logFile != null)
            logFile.setFormatter(formatter);
    }

    public void setTraceFormatter(Formatter formatter) {
        if (formatter == null) return;
        traceFormatter = formatter;
        if (traceFile != null)
            traceFile.setFormatter(formatter);
    }

    
    /**
     * The log and trace names each take their own timestamp. If the second changes between the two
     * calls, the .log and .trc names differ in their digits.
     */
    private String createLogName() {
        String now = createTimeStamp();
        return LOG_FILE_NAME_PREFIX + now + LOG_FILE_NAME_SUFFIX;
    }
    
    private String createTraceName() {
        String now = createTimeStamp();
        return TRACE_FILE_NAME_PREFIX + now + TRACE_FILE_NAME_SUFFIX;
    }
    
    /**
     * Produces 14 digits, from year down to second, in the default time zone. Two instances
     * created within the same second therefore get identical file names.
     */
    private String createTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar now = Calendar.getInstance();        
        return dateFormat.format(now.getTime());
    }
    
    private Category getCategory() {
        return this.category;
    }    

    private int getSeverity() {
        return getCategory().getEffectiveSeverity();
    }
    
    /**
     * Sets the Location's threshold to the category's current one on every call, so a later change
     * to the category threshold reaches each Location on its next use.
     */
    public Location getLocation(Class clazz) {
        Location loc = Location.getLocation(clazz.getName());
        loc.setEffectiveSeverity(getSeverity());
        return loc;
    }

    /**
     * Routes through the Category with the caller's Location, so the message reaches the files
     * attached by the constructor and the setters. params is null when there is nothing to insert.
     */
    protected void log(int type, Class clazz, String msg, Object[] params) {
        getCategory().logT(type, getLocation(clazz), msg, params);
    }

    /**
     * Takes the same route as the method above and also passes the throwable to logThrowableT.
     */
    protected void log(int type, Class clazz, String msg, Object[] params, Throwable exc) {
        getCategory().logThrowableT(type, getLocation(clazz), msg, params, exc);
    }
    
    /**
     * Writes through the Location only, not through the category.
     */
    protected void trace(int type, Class clazz, String msg, Object[] params) {
        getLocation(clazz).logT(type, msg, params);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#entering(java.lang.Class, java.lang.String)
     */
    public void entering(Class clazz, String msg) {
        // entering and exiting go straight to the Location, not through the category.
        getLocation(clazz).entering(msg);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#exiting(java.lang.Class, java.lang.String)
     */
    public void exiting(Class clazz, String msg) {
        getLocation(clazz).exiting(msg);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#exiting(java.lang.Class, java.lang.String, java.lang.String)
     */
    public void exiting(Class clazz, String msg, String retVal) {
        getLocation(clazz).exiting(msg, retVal);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#path(java.lang.Class, java.lang.String)
     */
    public void path(Class clazz, String msg) {
        // Logs at PATH severity through the Location.
        getLocation(clazz).logT(PATH, msg);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#debug(java.lang.Class, java.lang.String)
     */
    public void debug(Class clazz, String msg) {
        getLocation(clazz).logT(DEBUG, msg);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#debug(java.lang.Class, java.lang.Throwable)
     */
    public void debug(Class clazz, Throwable exc) {
        // Only the throwable's message is logged, not the throwable itself. A null exc throws a
        // NullPointerException here.
        getLocation(clazz).logT(DEBUG, exc.getMessage());
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#debug(java.lang.Class, java.lang.String, java.lang.Throwable)
     */
    public void debug(Class clazz, String msg, Throwable exc) {
        // The throwable's message is passed as an extra argument to logT; the throwable itself is
        // not passed.
        getLocation(clazz).logT(DEBUG, msg, exc.getMessage());
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#info(java.lang.Class, java.lang.String)
     */
    public void info(Class clazz, String msg) {
        // Passes null params, so msg is logged with no parameter values.
        log(INFO,clazz, msg, null);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#info(java.lang.Class, java.lang.String, java.lang.String[])
     */
    public void info(Class clazz, String msg, String[] params) {
        log(INFO,clazz, msg, params);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#info(java.lang.Class, java.lang.Throwable)
     */
    public void info(Class clazz, Throwable exc) {
        // The throwable's own message becomes the log text. A null exc throws a
        // NullPointerException before anything is written.
        log(INFO,clazz, exc.getMessage(), null, exc);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#info(java.lang.Class, java.lang.String, java.lang.Throwable)
     */
    public void info(Class clazz, String msg, Throwable exc) {
        log(INFO,clazz, msg, null, exc);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#info(java.lang.Class, java.lang.String, java.lang.String[], java.lang.Throwable)
     */
    public void info(Class clazz, String msg, String[] params, Throwable exc) {
        log(INFO,clazz, msg, params, exc);
    } 
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#warning(java.lang.Class, java.lang.String)
     */
    public void warning(Class clazz, String msg) {
        // The warning overloads mirror the info ones and differ only in using WARNING severity.
        log(WARNING,clazz, msg, null);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#warning(java.lang.Class, java.lang.Throwable)
     */
    public void warning(Class clazz, Throwable exc) {
        log(WARNING,clazz, exc.getMessage(), null, exc);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#warning(java.lang.Class, java.lang.String, java.lang.Throwable)
     */
    public void warning(Class clazz, String msg, Throwable exc) {
        log(WARNING,clazz, msg, null, exc);
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#warning(java.lang.Class, java.lang.String, java.lang.String[], java.lang.Throwable)
     */
    public void warning(Class clazz, String msg, String[] params, Throwable exc) {
        log(WARNING,clazz, msg, params, exc);
    } 
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#warning(java.lang.Class, java.lang.String, java.lang.String[])
     */
    public void warning(Class clazz, String msg, String[] params) {
        log(WARNING,clazz, msg, params);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#error(java.lang.Class, java.lang.String)
     */
    public void error(Class clazz, String msg) {
        // The error overloads follow the same pattern at ERROR severity.
        log(ERROR,clazz, msg, null);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#error(java.lang.Class, java.lang.Throwable)
     */
    public void error(Class clazz, Throwable exc) {
        log(ERROR,clazz, exc.getMessage(), null, exc);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#error(java.lang.Class, java.lang.String, java.lang.Throwable)
     */
    public void error(Class clazz, String msg, Throwable exc) {
        log(ERROR,clazz, msg, null, exc);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#error(java.lang.Class, java.lang.String, java.lang.String[], java.lang.Throwable)
     */
    public void error(Class clazz, String msg, String[] params, Throwable exc) {
        log(ERROR,clazz, msg, params, exc);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#error(java.lang.Class, java.lang.String, java.lang.String[])
     */
    public void error(Class clazz, String msg, String[] params) {
        log(ERROR,clazz, msg, params);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#fatal(java.lang.Class, java.lang.String)
     */
    public void fatal(Class clazz, String msg) {
        // The fatal overloads use FATAL, the highest of the level values here.
        log(FATAL,clazz, msg, null);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#fatal(java.lang.Class, java.lang.Throwable)
     */
    public void fatal(Class clazz, Throwable exc) {
        log(FATAL,clazz, exc.getMessage(), null, exc);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#fatal(java.lang.Class, java.lang.String, java.lang.Throwable)
     */
    public void fatal(Class clazz, String msg, Throwable exc) {
        log(FATAL,clazz, msg, null, exc);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#fatal(java.lang.Class, java.lang.String, java.lang.String[], java.lang.Throwable)
     */
    public void fatal(Class clazz, String msg, String[] params, Throwable exc) {
        log(FATAL,clazz, msg, params, exc);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.cvl.logging.api.CvlLoggerIF#fatal(java.lang.Class, java.lang.String, java.lang.String[])
     */
    public void fatal(Class clazz, String msg, String[] params) {
        log(FATAL,clazz, msg, params);
    }
}
