/*
 * Names the standard subdirectories and the accessors a file system exposes for them;
 * CommonFileSystem resolves each name against its root, config or data directory.
 */
package com.sap.sdt.tools.main;

import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;

public interface CommonFileSystemIF extends MinimalFileSystemIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/main/CommonFileSystemIF.java#1 $";

    final static String CONFIGDIR_STR = "config";
    final static String EXEDIR_STR = "exe";

    final static String DIALOGDIR_STR = "dialog";
    final static String DATADIR_STR = "data";
    /**
     * Resolved under the data directory rather than the root, as is envfiles.
     */
    final static String VARDIR_STR = "variables";
    final static String DTDDIR_STR = "dtd";
    final static String ENVFILES_STR = "envfiles";
    
    File getExeDir();

    File getDialogDir();

    File getDataDir();

    File getVariablesDir();

    /**
     * @return the dtd directory
     */
    File getDtdDir();

    /**
     * @return the envfiles directory
     */
    File getEnvFilesDir();

}
