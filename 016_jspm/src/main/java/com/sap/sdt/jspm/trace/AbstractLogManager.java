package com.sap.sdt.jspm.trace;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Encapsulates the repository for log files and log folders. */
public abstract class AbstractLogManager
	implements LogManagerIF, LogManagerTracerIF, MsgIdConstants
{
    /** Container for the registered log folders and files. */
    private Map registeredLogs = new HashMap();

    /** Tracer, initialized from the tracer administration. */
	private TracerIF tracer;

    /** Logger. */
    private LoggerIF logger;

    /** Constructor */
    protected AbstractLogManager()
    {
        // The tracer comes from TracerAdmin once, at construction; setTracer can replace it later,
        // and every registration message goes through getTracer().
        tracer = TracerAdmin.getTracer();
    }

    
    /** 
     * Notify the log viewer that some of the element in the default
     * category have changed.
     */
    public void refreshDefaultCategory()
    {
        // "CurrentLogs" is the default category used by every overload that takes no category
        // argument.
        refreshCategory("CurrentLogs");
    }


    public boolean registerLogFile(File logFile) {
    	return registerLogFile("CurrentLogs", logFile);
    }

    /**
     * Registers a log directory in the default log viewer category.
     *
     * @param logFilesAndDirs <code>File</code> object of the directory to be registered.
     * @return result of registering the element in the default category.
     */
    public boolean registerLogDirectory(File logFilesAndDirs)
    {
        return registerLogFile("CurrentLogs", logFilesAndDirs);
    }

    /**
     * Registers the given log files and log directories in the default
     * log viewer category.
     *
     * @param logFilesAndDirs log files and directories to be registered.
     */
    public void registerLogFilesAndDirectories(File[] logFilesAndDirs)
    {
        registerLogFilesAndDirectories("CurrentLogs", logFilesAndDirs);
    }

    public void registerLogFilesAndDirectories(String logViewerCategory, File[] logFilesAndDirs)
    {
        // A null array is treated like an empty one and registers nothing. A null element is not
        // skipped and fails with a NullPointerException on isDirectory.
        for (int i = 0, l = logFilesAndDirs != null ? logFilesAndDirs.length : 0; i < l; ++i)
        {
            if (logFilesAndDirs[i].isDirectory()) {
                registerLogDirectory(logViewerCategory, logFilesAndDirs[i]);
            } else {
                registerLogDirectory(logViewerCategory, logFilesAndDirs[i]);
            }
        }
    }

    /**
     * Returns the set of categories for the log files and log directories.
     */
    protected Set getLogViewerCategories()
    {
        // HashMap.keySet returns a view backed by the map, so categories registered later show up
        // in an already returned set.
        return registeredLogs.keySet();
    }
    
    
    /**
     * Checks whether there is at least one registered log folder or log file
     * associated with category <code>logViewerCategory</code>.
     *
     * @param logViewerCategory Category of the log list.
     * @return true if there is at least one registered element of
     * the specified category.
     */
    protected boolean hasRegisteredElements(String logViewerCategory)
    {
        // A category key exists only after a first successful registration in it, so an unknown or
        // null category gives false.
        if (logViewerCategory != null) {
            return registeredLogs.containsKey(logViewerCategory);
        } else {
            return false;
        }
    }

    
    /** Returns the set of registered elements for a given viewer category. */
    protected Set getRegisteredElements(String logViewerCategory) {
		if (logViewerCategory != null) {
		    // Gives null both for a null category and for a category that has never been
		    // registered.
		    return (Set)registeredLogs.get(logViewerCategory);
		} else {
		    return null;
		}
    }

    /**
     * Adds an existing log file or log folder to the given log viewer category.
     *
     * @param logViewerCategory category of the log viewer.
     * @param logFileOrDir  existing log file or directory.
     * @return true if the element was newly registered.
     */
    protected boolean registerLogFileOrDirectory(String logViewerCategory, File logFileOrDir)
    {
    	// Only files or folders that exist at registration time are accepted; the trace message
    	// then shows a null path if the file itself was null.
    	if (logViewerCategory == null || logFileOrDir == null || !logFileOrDir.exists()) {
            getTracer().info(this.getClass(), "Skipped log {0} because it is invalid",
                logFileOrDir != null ? logFileOrDir.getAbsolutePath() : null);
            return false;
        }
    	
    	// The set for a category is created lazily, so it is never stored empty by this method.
    	Set registeredLogsForCategory = (Set) registeredLogs.get(logViewerCategory);
		if (registeredLogsForCategory == null) {
		    registeredLogsForCategory = new HashSet();   
		    registeredLogs.put(logViewerCategory, registeredLogsForCategory);
		}
        // Duplicates are found with File.equals, which compares abstract paths: "logs/a.log" and
        // "./logs/a.log" count as two entries.
        if (!registeredLogsForCategory.contains(logFileOrDir)) {
            getTracer().info(this.getClass(), "Registered log {0}, category {1}", logFileOrDir.getAbsolutePath(), logViewerCategory);	    
            registeredLogsForCategory.add(logFileOrDir);
            return true;
        }

        return false;
    }


    public LoggerIF getLogger() {
    	// Null until setLogger is called; the constructor sets only the tracer.
    	return logger;
    }
    
    public void setLogger(LoggerIF logger) {
    	this.logger = logger;
    }

    public boolean registerLogDirectory(String logViewerCategory, String logFileOrDir) {
        return registerLogDirectory(logViewerCategory, new File(logFileOrDir));
    }
    

    public boolean registerLogDirectory(String logFileOrDir) {
        return registerLogDirectory(new File(logFileOrDir));
    }
    
    public boolean registerLogFile(String logViewerCategory, String logFile) {
    	return registerLogFile(logViewerCategory, new File(logFile));
    }
    
    public boolean registerLogFile(String logFile) {
    	return registerLogFile(new File(logFile));
    }

    public void registerLogFilesAndDirectories(String[] logFiles) {
        registerLogFilesAndDirectories("CurrentLogs", logFiles);
    }
    public void registerLogFilesAndDirectories(String logViewerCategory, String[] logFiles) {
        // A null name array becomes an empty File array. A null name inside the array makes new
        // File throw a NullPointerException.
        File[] files = new File[logFiles != null ? logFiles.length : 0];
        for (int i = 0; i < files.length; ++i) {
            files[i] = new File(logFiles[i]);
        }
        registerLogFilesAndDirectories(logViewerCategory, files);
    }

	public TracerIF getTracer() {
		return tracer;
	}
	
	public void setTracer(TracerIF tracer) {
		this.tracer = tracer;
	}
}
