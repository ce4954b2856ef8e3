/*
 * Holds the inputs for one kernel detection run in a single mutable object: a file system handle,
 * an operation info provider, a configuration file, a kernel patterns file, and a flag for
 * detecting non-Unicode kernels. Callers either pass the four references to the constructor, or
 * start empty and fill them through the setters. Nothing is validated, so any reference that is
 * not set stays null.
 */
package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.io.File;

/**
 * Helper Beans class to store Kernel detection properties.
 *
 */
public class KernelDetectionProperties {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/KernelDetectionProperties.java#1 $";

    private FileSystemIF jumpFileSystem   = null;
    private OperationInfoProviderIF infoProvider = null;
    private File configFile = null;
    private File kernelPatterns= null;
    /**
     * Defaults to true with either constructor, since neither assigns it; only
     * setDetectNonUnicode(false) turns it off.
     */
    private boolean detectNonUnicode = true;

    /**
     * Leaves every reference null, so each needed value must be set before the bean is passed on.
     */
    public KernelDetectionProperties() {
    }


    /**
     * Stores the four arguments as given, without null checks; the non-Unicode flag keeps its
     * default of true.
     */
    public KernelDetectionProperties(FileSystemIF jumpFileSystem, OperationInfoProviderIF infoProvider,File configFile,File kernelPatterns) {
        this.configFile = configFile;
        this.infoProvider = infoProvider;
        this.jumpFileSystem = jumpFileSystem;
        this.kernelPatterns = kernelPatterns;
    }

    /**
     * @return Returns the configFile.
     */
    public File getConfigFile() {
        return configFile;
    }
    /**
     * @param configFile The configFile to set.
     */
    public void setConfigFile(File configFile) {
        this.configFile = configFile;
    }
    /**
     * @return Returns the infoProvider.
     */
    public OperationInfoProviderIF getInfoProvider() {
        return infoProvider;
    }
    /**
     * @param infoProvider The infoProvider to set.
     */
    public void setInfoProvider(OperationInfoProviderIF infoProvider) {
        this.infoProvider = infoProvider;
    }
    /**
     * @return Returns the jumpFileSystem.
     */
    public FileSystemIF getJumpFileSystem() {
        return jumpFileSystem;
    }
    /**
     * @param jumpFileSystem The jumpFileSystem to set.
     */
    public void setJumpFileSystem(FileSystemIF jumpFileSystem) {
        this.jumpFileSystem = jumpFileSystem;
    }


    public File getKernelPatterns() {
        return kernelPatterns;
    }


    public void setKernelPatterns(File kernelPatterns) {
        this.kernelPatterns = kernelPatterns;
    }


    public boolean isDetectNonUnicode() {
        return detectNonUnicode;
    }


    public void setDetectNonUnicode(boolean detectNonUnicode) {
        this.detectNonUnicode = detectNonUnicode;
    }
}
