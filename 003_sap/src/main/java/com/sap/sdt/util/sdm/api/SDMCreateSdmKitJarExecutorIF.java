package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * execute takes no arguments. The target file, the temporary directory and the excluded component
 * list must all be configured through the setters before calling it. The SdmKit jars are combined
 * into one file.
 */
public interface SDMCreateSdmKitJarExecutorIF extends SDMExecutorIF {

    /**
     * Create SdmKit jar file containing all supported operating systems from
     * downloaded SdmKit jar files
     * 
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute() throws SDMException;

    /**
     * Get the file containing the list of components to be excluded
     * 
     * @return file containing list of components to be excluded
     */
    File getExcludedComponentListFile();

    /**
     * Set the file containing the list of components to be excluded
     * 
     * @param excludedComponentListFile file containing list of components to be
     *        excluded
     */
    void setExcludedComponentListFile(File excludedComponentListFile);

    /**
     * Get the SdmKit jar file
     * 
     * @return SdmKit jar file
     */
    File getToFile();

    /**
     * Set the SdmKit jar file
     * 
     * @param toFile SdmKit jar file
     */
    void setToFile(File toFile);

    /**
     * Get the temporary directory for working files
     * 
     * @return temporary directory
     */
    File getTempDirectory();

    /**
     * Set the temporary directory for working files
     * 
     * @param tempDirectory temporary directory
     */
    void setTempDirectory(File tempDirectory);
}
