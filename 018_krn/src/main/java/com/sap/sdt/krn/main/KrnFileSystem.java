package com.sap.sdt.krn.main;

import com.sap.sdt.util.main.MinimalFileSystem;

import java.io.File;

/**
 * The implementation of the KPM's file system.
 * 
 */
public class KrnFileSystem extends MinimalFileSystem implements KrnFileSystemIF {

    /** The Perforce description. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/main/KrnFileSystem.java#1 $";

    /**
     * This constructor creates a file system under the specified root directory.
     * 
     * @param rootDir The root directory.
     */
    public KrnFileSystem(File rootDir) {
        super(rootDir);
    }

    /**
     * This constructor creates a file system under the specified root directory.
     * 
     * @param rootDir The root directory.
     */
    public KrnFileSystem(String rootDir) {
        // The String is wrapped in a File; a relative root path resolves against the process
        // working directory whenever it is used.
        this(new File(rootDir));
    }

}
