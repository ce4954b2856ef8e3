package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * execute takes three int ports in the order GUI, HTTP, admin. Because all three are int, passing
 * them in the wrong order still compiles. Memory in MB, the 64 bit switch, and the extract and
 * delete-first flags are not arguments of execute, so set them beforehand. The flag accessors use
 * Boolean rather than boolean, so callers must handle null.
 */
public interface SDMAutoInstallExecutorIF extends SDMExecutorIF {

    /**
     * Perform an auto installation of the SDM from a directory
     * 
     * @param sdmRootHomeDirectory the desired root directory for the SDM auto
     *        installation
     * @param javaHomeDirectory Java installation directory to be used
     * @param guiPort port for SDM GUI
     * @param httpPort port for HTTP connection to SDM
     * @param adminPort port for administration connection to SDM
     * @param popDirectory basis directory for auto installation source
     *        (SdmInstallation must be located in this directory or the whole
     *        directory structure must be in the SdmInstallation)
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(File sdmRootHomeDirectory, File javaHomeDirectory,
            int guiPort, int httpPort, int adminPort, File popDirectory)
            throws SDMException;

    /**
     * Get the SDM root home directory which is used for the installation
     * 
     * @return SDM root home directory
     */
    File getSdmRootDirectory();

    /**
     * Get the SDM GUI port which is used for the installation
     * 
     * @return SDM GUI port
     */
    int getSdmGuiPort();

    /**
     * Get the HTTP port which is used for the installation
     * 
     * @return HTTP port
     */
    int getSdmHttpPort();

    /**
     * Get the server port which is used for the administration of SDM
     * 
     * @return server port for administration
     */
    int getSdmAdminPort();

    /**
     * Get the Java home directory which is used for running the installation
     * script
     * 
     * @return Java home directory
     */
    File getJavaHomeDirectory();

    /**
     * Get the installation source directory of SDM
     * 
     * @return installation source directory
     */
    File getPopDirectory();

    /**
     * Get the memory reservation for Java when starting up the SDM
     * 
     * @return memory reservation for Java (in MB)
     */
    int getMemory();

    /**
     * Get whether to extract installation files or not
     * 
     * @return do extract packed installation?
     */
    Boolean isDoExtractPackedInstallation();

    /**
     * Set whether to extract installation files or not
     * 
     * @param doExtractPackedInstallation do extract packed installation?
     */
    void setDoExtractPackedInstallation(
            Boolean doExtractPackedInstallation);

    /**
     * Set whether the SDM home directory should be deleted first
     * 
     * @param doDeleteSdmHomeDirectoryFirst delete SDM home directory first?
     */
    void setDoDeleteSdmHomeDirectoryFirst(
            Boolean doDeleteSdmHomeDirectoryFirst);

    /**
     * Get whether the SDM home directory will be deleted first
     * 
     * @return delete SDM home directory first?
     */
    Boolean isDoDeleteSdmHomeDirectoryFirst();

    /**
     * Get whether the SDM should run in 64 bit mode
     * 
     * @return run in 64 bit mode?
     */
    Boolean is64BitRuntimeSwitch();

    /**
     * Set whether the SDM should run in 64 bit mode
     * 
     * @param runtime64BitSwitch run in 64 bit mode?
     */
    void set64BitRuntimeSwitch(Boolean runtime64BitSwitch);

    /**
     * Set the memory reservation for Java when starting up the SDM
     * 
     * @param memory (in MB)
     */
    void setMemory(int memory);
}
