/*
 * Factory properties for archive handling: where archiver executables live, a log id and a work
 * directory. Directories set explicitly take precedence. Otherwise the directory is derived from
 * the root directory and the exeDirectory property, whose default is registered as exe.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.util.prop.AbstractFactoryProperties;

import java.io.File;

public class ArchivingFactoryProperties extends AbstractFactoryProperties {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ArchivingFactoryProperties.java#1 $";

    public static final String EXE_DIRECTORY = "exeDirectory";

    /**
     * Null until set; while null, getExeDirectory and getExeDirectories fall back to the derived
     * directory.
     */
    private File[] exeDirectories = null;
    
    private String logId = null;

    private File workDirectory = null;

    public ArchivingFactoryProperties() {
        super();
        setDefaults();
    }

    public ArchivingFactoryProperties(String name) {
        super(name);
        setDefaults();
    }

    /**
     * Registers exe as the default value for EXE_DIRECTORY, in both constructors.
     */
    private void setDefaults() {
        defaultProperties.put(EXE_DIRECTORY, "exe");

    }

    public String getFactoryId() {
        return "archiving";
    }

    /**
     * Returns the first explicit directory if there is one. An empty array falls through to the
     * root directory plus the property, e.g. a root of /r with the default gives /r/exe.
     */
    public File getExeDirectory() {
        if (exeDirectories != null && exeDirectories.length != 0)
            return exeDirectories[0];
        else
            return new File(getRootDirectory(), getProperty(EXE_DIRECTORY));
    }

    /**
     * Replaces any previous list with a one-element array.
     */
    public void setExeDirectory(File dir) {
        exeDirectories = new File[1];
        exeDirectories[0] = dir;
    }

    /**
     * @return Returns the logId.
     */
    public String getLogId() {
        return logId;
    }

    /**
     * @param logId
     *            The logId to set.
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * @return Returns the exeDirectories.
     */
    public File[] getExeDirectories() {
        // An empty array that was set explicitly is returned as is, while null yields a
        // one-element array from getExeDirectory.
        return exeDirectories != null ? exeDirectories : new File[] { getExeDirectory() };
    }

    /**
     * @param exeDirectories
     *            The exeDirectories to set.
     */
    public void setExeDirectories(File[] exeDirectories) {
        // Stores the caller's array reference, not a copy.
        this.exeDirectories = exeDirectories;
    }

    /**
     * @return Returns the workDirectory.
     */
    public File getWorkDirectory() {
        return workDirectory;
    }

    /**
     * @param workDirectory
     *            The workDirectory to set.
     */
    public void setWorkDirectory(File workDirectory) {
        this.workDirectory = workDirectory;
    }

}
