package com.sap.sdt.exec.versions;

import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

/**
 * Interface for all version detectors.
 */
public interface VersionDetectorIF {

    /**
     * Returns the execution directory for the version command/business logic
     * that should be usable for all service operations.
     * In case the version command is executed with the current directory pointing to a 
     * directory that belongs to a higher-level service operation, this method 
     * returns the corresponding physical directory. 
     * In case there is no higher-level service operation implying a specific subdirectory
     * to be used as the execution path to run the version command, the method 
     * returns <tt>null</tt>. 
     * This method does no file access, that means, it doesn't guarantee, that the 
     * returned directory really exists. 
     * @return
     *      The physical directory in case the version command should be executed within a special
     *      directory or <tt>null</tt> to use default directory.
     */
    public File getVersionCommandDir();
    
    /**
     * Tests whether all files and executables required for
     * the version detector do exist. The test for existence depends on
     * the implementation and will always be for files and executables that
     * will be used by the version detector itself.
     * 
     * @return
     *      <tt>true</tt> in case all required files and executables
     *      do exist, <tt>false</tt> otherwise.
     */
    public boolean detectorExists();
    
    /**
     * Tries to detect the release of a component from framework side.
     * @return
     *      The version object in case the version could be detected or <tt>null</tt> if not.
     * @throws JSPMVersionDetectionException
     *      if the version couldn't be detected
     */
    public VersionIF detectVersion() throws JSPMVersionDetectionException;
    
}
