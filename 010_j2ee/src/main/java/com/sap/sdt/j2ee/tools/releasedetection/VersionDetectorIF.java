package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

/**
 * Retrieves information about engine version.
 *
 */
public interface VersionDetectorIF {

    /**
     * Provides the directory, where engine version command is located.
     *
     * @return  directory of the engine version command
     */
    public File getVersionCommandDir();
    
    /**
     * Checks whether a detector can be use to run the version command
     * 
     * @return <code>true</code> if the version command exists
     */
    boolean detectorExists();

    /**
     * Return the engine version.
     *
     * @return the engine version
     * @throws EngineReleaseDetectionException if errors occurred
     */
    public VersionIF detectVersion()
        throws EngineReleaseDetectionException;
}
