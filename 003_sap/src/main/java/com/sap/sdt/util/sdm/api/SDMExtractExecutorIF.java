package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * Unlike the other executors, this interface does not extend SDMExecutorIF, so it offers no home
 * directory, logger or log file accessors. execute also returns no result.
 */
public interface SDMExtractExecutorIF {

    /**
     * Perform an installation archive extraction
     * 
     * @param sdmKitJarFile file containing installation to be extracted
     * @param tempDirectory directory where installation shall be extracted to
     * @throws SDMException SDM error
     */
    void execute(File sdmKitJarFile, File tempDirectory)
            throws SDMException;

    /**
     * Get the file containing the installation to be extracted
     * 
     * @return file containing installation to be extracted
     */
    File getSdmKitJarFile();

    /**
     * Get the directory where installation shall be extracted to
     * 
     * @return directory where installation shall be extracted to
     */
    File getSdmTempDirectory();
}
