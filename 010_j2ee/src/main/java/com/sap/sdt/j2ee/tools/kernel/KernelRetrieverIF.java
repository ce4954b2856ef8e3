package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;
import java.util.Map;

/**
 * Reads the kernel version either from an installed directory, by running its version command, or
 * from a kernel archive after extracting what is needed.
 */
public interface KernelRetrieverIF extends LoggingEnabledIF {

    /**
     * The revisions string.
     */
    public static final String RCSINFO = "$Id$";

    /**
     * Gets the version details of the kernel in the given directory.
     * 
     * @param cmdDirectory the directory where the kernel version command is executed
     * @return the kernel version details
     * @throws KernelRetrieverException
     */
    public CompositeKernelVersion getKernelDetails(File cmdDirectory) throws KernelRetrieverException;

    /**
     * Gets the version details of the kernel from a kernel archive.
     * 
     * @param archive the kernel archive
     * @param extractInfo information for the extract operation, may be empty, but not {@code null}
     * @param tempDir the directory used to extract files
     * @return the kernel version details
     * @throws KernelRetrieverException
     */
    public CompositeKernelVersion getKernelDetailsFromArchive(File archive, Map extractInfo, File tempDir)
            throws KernelRetrieverException;
}
