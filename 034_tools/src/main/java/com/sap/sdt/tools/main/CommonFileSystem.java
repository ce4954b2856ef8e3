/*
 * Extends the minimal file system with fixed subdirectories derived from its root and config
 * directories: exe, dtd and data under the root, dialog under the config directory, and variables
 * and envfiles under data. The paths are computed once, at construction, and added to the
 * directory list the parent class builds.
 */
package com.sap.sdt.tools.main;

import com.sap.sdt.util.main.MinimalFileSystem;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.util.List;

/**
 * Handling of file-system details like directory locations.
 * 
 *
 */
public class CommonFileSystem extends MinimalFileSystem implements CommonFileSystemIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/main/CommonFileSystem.java#1 $";
    
    private File exeDir;
    private File dialogDir;
    private File dataDir;
    private File varDir;
    private File dtdDir;
    private File envFilesDir;

    /**
     * Constructor with the root directory path.
     * 
     * @see MinimalFileSystem#MinimalFileSystem(File)
     * @param rootDir
     */
    public CommonFileSystem(String rootDir) {
        this(new File(rootDir));
    }
    
    /**
     * @see MinimalFileSystem#MinimalFileSystem(File)
     */
    public CommonFileSystem(File rootDir) {
        super(rootDir);
        initDefaults();
    }
    
    /**
     * @see MinimalFileSystem#MinimalFileSystem(MinimalFileSystemIF)
     */
    public CommonFileSystem(MinimalFileSystemIF minimalFS) {
        super(minimalFS);
        initDefaults();
    }

    /**
     * Runs after the superclass constructor, so rootDir and getConfigDir are already set. dataDir
     * must be built before varDir and envFilesDir, which are resolved against it. Only File
     * objects are created; nothing is checked or created on disk.
     */
    private void initDefaults() {
        exeDir = new File(rootDir, EXEDIR_STR);
        dialogDir = new File (getConfigDir(), DIALOGDIR_STR);
        dataDir = new File(rootDir, DATADIR_STR);
        varDir = new File(dataDir, VARDIR_STR);
        dtdDir = new File(rootDir, DTDDIR_STR);
        envFilesDir = new File(dataDir, ENVFILES_STR);
    }
    
    /**
     * Appends the six directories, in this fixed order, to the list the parent returns and hands
     * back that same list.
     */
    protected List<File> getDirList() {
        List<File> dirList = super.getDirList();
        dirList.add(exeDir);
        dirList.add(dialogDir);
        dirList.add(dataDir);
        dirList.add(varDir);
        dirList.add(dtdDir);
        dirList.add(envFilesDir);
        return dirList;
    }
    
    public File getDialogDir() {
        return dialogDir;
    }

    public File getDataDir() {
        return dataDir;
    }

    public File getVariablesDir() {
        return varDir;
    }
    
    public File getExeDir() {
        return exeDir;
    }
    
    public File getDtdDir() {
        return dtdDir;
    }
    
    public File getEnvFilesDir() {
        return envFilesDir;
    }
}
