/*
 * Collects what is needed to launch a JUMP Java process: the root directory, Java home, JVM
 * options and classpath entries. Setting the root directory triggers the subclass hooks updateDirs
 * and updateLibDir. The final getters build the command pieces, each ending with a space so they
 * can be joined directly.
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;
import java.util.Vector;

/**
 * Provides methods to access information relevant for the JUMP connector.
 */
public abstract class JumpInfo extends ToolInfo {

    /**
     * Constructor instantiating the information.
     */
    protected JumpInfo(String toolName) {
        super(toolName);
        javaOpts = new Vector<String>();
        cpEntries = new Vector<String>();
        // Java home starts as the running JVM's java.home property until setJavaHome overrides it.
        javaHome = System.getProperty("java.home");
    }

    /**
     * Sets the rootDir value to newRootDir.
     * @param newRootDir new rootDir to set
     */
    public void setJumpRootDir(File newRootDir) {
        // A null directory is ignored: the previous root stays and neither hook runs.
        if (newRootDir == null) {
            return;
        }
        jumpRootDir = newRootDir;
        // updateDirs runs before updateLibDir; this class never assigns jumpLibDir itself,
        // although getClassPathOpt resolves entries against it.
        updateDirs();
        updateLibDir();
    }

    /**
     * Returns JUMP's rootDir as a File.
     * @return JUMP's rootDir as a File
     */
    public File getJumpRootDir() {
        return jumpRootDir;
    }

    /**
     * Adds javaOpt to the Vector containing Java options.
     * @param javaOpt Java option to be added
     */
    public void addJavaOption(String javaOpt) {
        javaOpts.add(javaOpt);
    }

    /**
     * Returns the Vector containing Java options.
     * @return the Vector containing Java options
     */
    public Vector<String> getJavaOpts() {
        // Returns the live Vector, so changes made through it show up in later getJavaOpt results.
        return javaOpts;
    }

    /**
     * Adds entry to the Vector containing classpath entries.
     * @param entry class path entry to be added
     */
    public void addClassPathEntry(String entry) {
        cpEntries.add(entry);
    }

    /**
     * Returns the Vector containing classpath entries.
     * @return the Vector containing classpath entries
     */
    public Vector<String> getClassPathEntries() {
        return cpEntries;
    }

    /**
     * Returns the name of the Java home directory.
     * @return the name of the Java home directory.
     */
    public String getJavaHome() {
        if (javaHome == null) {
            // After setJavaHome(null), the property is read again on every call.
            return System.getProperty("java.home");
        }
        return javaHome;
    }

    /**
     * Sets the value of javaHome.
     * @param javaHome path to Java home directory
     */
    public void setJavaHome(String javaHome) {
        this.javaHome = javaHome;
    }
    
    /**
     * Updates the internal data structures after the jumpRootDir has been
     * updated and validated.
     */
    abstract protected void updateDirs();

    /**
     * Updates the lib directory.
     */
    abstract protected void updateLibDir();
    
    /**
     * Returns the Java command as String in the format
     * 'path to java binaries'\java -ea
     * 
     * @return Java command
     */
    protected final String getJavaCmd() {
        StringBuffer sB = new StringBuffer();
        sB.append(getJavaHome());
        // For a Java home of /opt/jdk on Unix this yields /opt/jdk/bin/java -ea with a trailing
        // space; -ea enables assertions in the launched JVM.
        sB.append(File.separator + "bin" + File.separator + "java -ea ");
        return sB.toString();
    }

    /**
     * Returns all  Java options as String.
     * 
     * @return String containing all Java options
     */
    protected final String getJavaOpt() {
        StringBuffer sB = new StringBuffer();
        for (int i = 0; i < javaOpts.size(); i++) {
            // Each option is followed by one space; an empty list gives an empty string.
            sB.append(javaOpts.get(i) + " ");
        }
        return sB.toString();
    }

    /**
     * Returns the Java classpath option as String in the format
     * -cp 'classpath entries seperated by File.pathSeparator'
     * 
     * @return Java classpath option
     */
    protected final String getClassPathOpt() {
        StringBuffer sB = new StringBuffer();
        sB.append("-cp ");
        for (int i = 0; i < cpEntries.size(); i++) {
            // Each entry is resolved under jumpLibDir; when jumpLibDir is null, File treats the
            // entry as a plain path relative to the working directory.
            File file = new File(jumpLibDir, cpEntries
                    .get(i));
            // The separator goes only between entries: a.jar and b.jar under /x/lib on Unix give
            // -cp /x/lib/a.jar:/x/lib/b.jar followed by a space.
            sB.append(i != 0 ? File.pathSeparator : "");
            sB.append(file.getAbsolutePath());
        }
        sB.append(" ");
        return sB.toString();
    }

    
    protected File jumpRootDir = null;

    protected File jumpLibDir = null;
        
    private Vector<String> javaOpts = null;

    private Vector<String> cpEntries = null;

    private String javaHome = null;

}
