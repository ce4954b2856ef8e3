package com.sap.sdt.dmt.main;

import com.sap.sdt.tools.main.CommonFileSystem;

import java.io.File;
import java.util.List;

/**
 * The location of all DMT files and needed minimum directories.
 * 
 * Data dir for the archive directory.
 * 
 * Param dir for DMT.properties and connect descriptors.
 * 
 * <blockquote><table><tr><td><center><strong>Files</strong></center></tr>
 * <tr><td>==&gt; {@link #getDescriptorDir()}<br>
 * <tr><td>==&gt; {@link #getDMTPropertiesFile()}<br>
 * </table></blockquote><p>
 */
public class FileSystem extends CommonFileSystem implements FileSystemIF {

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/FileSystem.java#1 $";

    private File platformDir;
    private File descriptorDir;
    private File archDir;

    public FileSystem(String rootDir) {
        this(new File(rootDir));
    }

    public FileSystem(File rootDir) {
        super(rootDir);
        // The archive directory is "archives" inside the data directory.
        this.archDir = new File(getDataDir(), ARCHDIR_STR);

        /*
         * platform and descriptors both use the param directory
         */
        platformDir     = getParamDir();
        // Platform and descriptor directory are the same File as the param directory, so
        // getDirList adds it twice.
        descriptorDir   = getParamDir();
    }

    /**
     * The list returned by the base class is extended in place, so it must be mutable.
     */
    protected List getDirList() {
        List dirList = super.getDirList();
        
        dirList.add(platformDir);
        dirList.add(descriptorDir);
        dirList.add(archDir);
        
        return dirList;
    }

    public File getArchivesDir() {
        return archDir;
    }

    public File getPlatformDir() {
        return platformDir;
    }

    public File getDescriptorDir() {
        return descriptorDir;
    }

    //-----------------------------------------------------------------------------
    public File getDMTPropertiesFile() {
        // Returns a new File on each call, in the same directory as the descriptors.
        return new File(getParamDir(), DMT_PROPERTIES_FILE);
    }
}
