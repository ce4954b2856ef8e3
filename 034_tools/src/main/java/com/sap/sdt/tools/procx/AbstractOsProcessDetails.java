package com.sap.sdt.tools.procx;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/** 
 * Abstract implementation of OsProcessDetailsIF. 
 * 
 */
public abstract class AbstractOsProcessDetails implements OsProcessDetailsIF {

      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/AbstractOsProcessDetails.java#1 $"; 

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     */
    public File getProgramPath(String action, Object params) {
        // With null, the adapter creates the process from the executable name alone, without a
        // program path.
        return null;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     */
    public File getWorkPath(String action, Object params) {
        // With null, the adapter leaves the default working directory in place.
        return null;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return empty array.
     */
    public ValueIF[] getArguments(String action, Object params) {
        return new ValueIF[0];
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return empty array.
     */
    public Variable[] getEnvVars(String action, Object params) {
        // Must not be null, because the adapter reads its length. An empty array skips adding
        // variables.
        return new Variable[0];
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     */
    public InputStream getInput(String action, Object params) {
        // With null, no process input is set and none is closed.
        return null;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     */
    public String getLogName(String action, Object params) {
        // A null or empty log name makes the adapter use the executable name for the .OUT and .ERR
        // files.
        return null;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     */
    public File getLogPath(String action, Object params) {
        // With null, the output files are set by name only, not by full path.
        return null;
    }

    /**
     * Returns "success" condition only.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return Set containing "success" condition only.
     */
    public Set getReturnCodeConditions(String action, Object params) {
        Set conditions = new HashSet();
        // Because "success" is present, the "failure" branch in the adapter is skipped and the
        // custom return-code check runs.
        conditions.add("success");
        return conditions;
    }

    /**
     * Returns empty set.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param stdout if <code>true</code> then stdout conditions are requested, otherwise stderr conditions.
     * @return empty set.
     */
    public Set getOutputConditions(String action, Object params, boolean stdout) {
        // An empty set means no output file is opened and checkOutput is never called.
        return new HashSet();
    }

    /**
     * If "success" condition is given then return the result of comparing the exit value of the process 
     * with value <code>0</code>. Otherwise return <code>false</code>.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param condition boolean condition - either "success" or "failure".
     * @param returnCode exit value returned by the process.
     * @return the result of the check.
     */
    public boolean checkReturnCode(String action, Object params, String condition, int returnCode) {
        boolean result = false;
        // The condition must not be null. Only exit value 0 passes "success". Any other condition
        // returns false.
        if (condition.equals("success")) {
            result = (returnCode == 0);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Always return <code>false</code>.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param condition boolean condition - either "success" or "failure".
     * @param output stdout or stderr produced by executing the process.
     * @param stdout if <code>true</code> the check is to be performed on stdout, otherwise on stderr.
     * @return <code>false</code> always.
     */
    public boolean checkOutput(String action, Object params, String condition, InputStream output, boolean stdout) throws IOException {
        // Not reached through the adapter while getOutputConditions returns an empty set.
        return false;
    }

	/**
	 * Returns path to bin directory. Makes sure to add '/' if necessary.
	 *
	 * @param binDir bin directory's absolute path
	 * @return bin directory absolute path with '/' added if missing.
	 */	
	protected static String getDir(String binDir) {
		// Either separator is accepted, so "C:\tool\" is returned unchanged and "/opt/tool"
		// becomes "/opt/tool/".
		if (binDir.endsWith("/") || binDir.endsWith(File.separator))
			return binDir;
		
		// A forward slash is appended even on Windows; java.io.File accepts it there.
		return binDir + "/";
	}
	
	/**
	 * Looks in "paths" for an executable file "filename" or "filename" 
	 * with an extension ".exe".
	 * 
	 * @param filename name of executable file to search
	 * @param rootDir root of relative paths to search in
	 * @param paths list of relative paths to search in
	 * @return index of the element found in paths or
	 *         -1 if no executable file has been found
	 */
	protected static int findExeFile(String filename,String rootDir,String[] paths) {
		// Each entry of paths is appended directly to root. For example, root "/opt/tool" and
		// entry "bin" give "/opt/tool/bin".
		String root = getDir(rootDir);
		File path,found,foundEXE;
		for(int i = 0;i < paths.length;i++) {
			path = new File(root + paths[i]);
			// A directory that does not exist is skipped rather than reported.
			if (path.exists()) {
				found = new File(path, filename);
				foundEXE = new File(path, filename + ".exe");

			    // Either the bare name or the name with ".exe" counts, so one call covers both
			    // naming styles. Only existence is tested.
			    if (found.exists() || foundEXE.exists()) {
			        // The first matching entry wins, so the order of paths sets the priority.
			        return i;
			    }
			}
		}
		// Also returned for an empty paths array.
		return -1;
	}

	/**
	 * Returns scripts extension for current OS.
	 * 
	 * @return scripts extension for current OS.
	 */
	protected String getScriptsExtension() {
		// The result depends on the operating system the JVM runs on.
		return UtilFactoryManager.getOSInfoFactory().getScriptsExtension();	
	}
}
