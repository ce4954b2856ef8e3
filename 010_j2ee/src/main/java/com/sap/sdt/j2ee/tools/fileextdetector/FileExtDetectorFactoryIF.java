package com.sap.sdt.j2ee.tools.fileextdetector;

import com.sap.sdt.trace.LoggerIF;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>The class <code>FileExtDetectorFactory</code> creates a {@link com.sap.sdt.j2ee.tools.fileextdetector.FileExtDetectorIF}.
 *
 */
public interface FileExtDetectorFactoryIF {

    /** RCS ID. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/FileExtDetectorFactoryIF.java#1 $";


    /**
     * Create a {@link com.sap.sdt.j2ee.tools.fileextdetector.FileExtDetectorIF}.
     *
     * @param logger The Logger that will log the messages.
     * @return The {@link com.sap.sdt.j2ee.tools.fileextdetector.FileExtDetectorIF} implementation.
     */
    public FileExtDetectorIF createFileExtDetector(LoggerIF logger);       
}
