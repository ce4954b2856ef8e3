package com.sap.sdt.server.core.admin;

import java.io.File;
import java.util.List;

/**
 * The SystemIdDetector Interface
 */
public interface SystemIdDetectorIF
{
    /**
     * Get detected System ID
     * 
     * @return detected System ID
     */
    String getSystemId();

    /**
     * Detect System ID
     * 
     * @throws NoSystemIdFoundException If no system id can be found
     * @throws SystemDirectoryAmbiguousException If more than only one program directory found
     * @throws SystemDirectoryNotFoundException If no program directory can be found
     */
    void detectSystemId() throws NoSystemIdFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException;

    /**
     * Get global directory
     * 
     * @return global directory
     */
    File getGlobalDir();

    /**
     * Get profile directory
     * 
     * @return profile directory
     */
    File getProfileDir();

    /**
     * Get sid directories
     * 
     * @return sid directories
     */
    List<File> getSidDirectories();
}
