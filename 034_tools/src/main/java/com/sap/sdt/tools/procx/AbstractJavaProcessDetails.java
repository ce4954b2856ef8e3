package com.sap.sdt.tools.procx;

import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/** 
 * Abstract implementation of JavaProcessDetailsIF. 
 * 
 */
public abstract class AbstractJavaProcessDetails implements JavaProcessDetailsIF {

      /**
       * Unlike AbstractOsProcessDetails, this base keeps a program path of its own, and
       * getProgramPath returns the same path for every action.
       */
      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/AbstractJavaProcessDetails.java#1 $"; 

    /**
     * Program path of OS process.
     */
    private File programPath = null;

    /**
     * Constructor.
     */
    public AbstractJavaProcessDetails() {
        // Leaves programPath null, so the adapter passes null as the program path to the Java
        // process factory.
        super();
    }

    /**
     * Constructor.
     * 
     * @param programPath program path of the process.
     */
    public AbstractJavaProcessDetails(File programPath) {
        super();
        // The path is stored as given; the adapter calls getAbsolutePath on it only when it builds
        // the process.
        this.programPath = programPath;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     * @see com.sap.sdt.tools.procx.JavaProcessDetailsIF#getJarFile(java.lang.String, java.lang.Object)
     */
    public File getJarFile(String action, Object params) {
        // The adapter calls this only when getMainClass returns null. A subclass must override at
        // least one of the two so that a target exists.
        return null;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     * @see com.sap.sdt.tools.procx.JavaProcessDetailsIF#getMainClass(java.lang.String, java.lang.Object)
     */
    public String getMainClass(String action, Object params) {
        // A non-null main class takes precedence. The adapter then never asks for a jar file and
        // starts the class instead of a jar.
        return null;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return an empty array.
     * @see com.sap.sdt.tools.procx.JavaProcessDetailsIF#getClassPath(java.lang.String, java.lang.Object)
     */
    public String[] getClassPath(String action, Object params) {
        // An empty array still yields the class path "." because composeClassPath always starts
        // with the current directory.
        return new String[0];
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return an empty array.
     * @see com.sap.sdt.tools.procx.JavaProcessDetailsIF#getJvmArguments(java.lang.String, java.lang.Object)
     */
    public String[] getJvmArguments(String action, Object params) {
        // The adapter passes an empty JVM argument array to the factory as null.
        return new String[0];
    }

    /**
     * Returns the program path of the OS process given by <code>programPath</code> field.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return program path of the OS process.
     */
    public File getProgramPath(String action, Object params) {
        return programPath;
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>null</code>.
     */
    public File getWorkPath(String action, Object params) {
        // With null, the adapter keeps the default working directory. It sets a directory only
        // when it is non-null and exists.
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
        // Must not be null. The adapter reads its length directly and skips adding variables when
        // it is empty.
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
        // With null input, the adapter neither sets a process input nor closes a stream.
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
        // A null or empty log name makes the adapter derive the output file names from the jar
        // file or main class.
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
        // With null, the output files are set by bare file name rather than by full path.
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
        // A new set is made on each call, so a caller changing it does not affect later calls.
        Set conditions = new HashSet();
        // Because "success" is present, the adapter checks the exit code and ignores any "failure"
        // entry. The set is not empty, so the custom check runs too.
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
        // An empty set means the adapter never opens the output file and never calls checkOutput.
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
        // The condition must not be null. Only exit value 0 passes "success". "failure" and any
        // other condition give false, so a "failure" check never trips here.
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
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     */
    public void preProcess(String action, Object params) throws ProcessAdapterException {
    }

    /**
     * Does nothing.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     */
    public void postProcess(String action, Object params) throws ProcessAdapterException {
    }
}
