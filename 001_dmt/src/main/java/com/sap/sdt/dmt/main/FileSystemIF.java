package com.sap.sdt.dmt.main;

import com.sap.sdt.tools.main.CommonFileSystemIF;

import java.io.File;

/**
 * Interface for the location of all DMT files and needed minimum directories.
 * 
 * Data dir for the archive directory.
 * 
 * Param dir for DMT.properties and connect descriptors.
 * 
 */
public interface FileSystemIF extends CommonFileSystemIF {
    
    public static final String RCSINFO
         = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/FileSystemIF.java#1 $";

    /**
     * Directory name under the data directory; FileSystem uses it for getArchivesDir().
     */
    public static final String ARCHDIR_STR          = "archives";
    /**
     * File name resolved inside the param directory by getDMTPropertiesFile().
     */
    public static final String DMT_PROPERTIES_FILE  = "DMT.properties";

    public File getArchivesDir();
    public File getPlatformDir();
    
    /**
     * In FileSystem this is the param directory, where getDescriptorByID looks for descriptor
     * files.
     */
    public File getDescriptorDir();
    
    //-----------------------------------------------------------------------------------------------------------------
    public File getDMTPropertiesFile();
}
