package com.sap.sdt.j2ee.tools.fileextdetector;

import com.sap.sdt.trace.LoggerIF;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>The class <code>FileExtDetector</code> only extends the
 * {@link com.sap.sdt.j2ee.tools.fileextdetector.AbstractFileExtDetector}
 * interface with default implementation of the interface methods without changing
 * them.
 *
 */
public class FileExtDetector extends AbstractFileExtDetector {

    /** RCS ID. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/FileExtDetector.java#1 $";

    /**
     * Constructor for creating a new File Extension Detector.
     *
     * @param logger The logger that will log the message.
     */
    public FileExtDetector(LoggerIF logger) {
        // Adds no behaviour of its own. The superclass rejects a null logger.
        super(logger);
    }
}
