package com.sap.sdt.j2ee.tools.fileextdetector;

import com.sap.sdt.trace.LoggerIF;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>The class <code>FileExtDetectorFactory</code> creates a {@link com.sap.sdt.j2ee.tools.fileextdetector.FileExtDetectorIF}.
 *
 */
public class FileExtDetectorFactory implements FileExtDetectorFactoryIF {

    /** RCS ID. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/FileExtDetectorFactory.java#1 $";


    /** The singleton instance of the <code>FileExtDetectorFactory</code>. */
    private static FileExtDetectorFactoryIF thisFactory = null;

    static {
        // The singleton is created when the class loads, so getInstance never returns null.
        thisFactory = new FileExtDetectorFactory();
    }


    /**
     * Constructor.
     */
    private FileExtDetectorFactory() {
    }


    /**
     * Returns the singleton instance of this Factory.
     *
     * @return The singleton instance of this Factory.
     */
    public static FileExtDetectorFactoryIF getInstance() {
        return thisFactory;
    }


    /**
     * Create a {@link com.sap.sdt.j2ee.tools.fileextdetector.FileExtDetectorIF}.
     *
     * @param logger The Logger that will log the messages.
     * @return FileExtDectector will return default extension detector.
     */
    public FileExtDetectorIF createFileExtDetector(LoggerIF logger) {
        // Each call returns a new detector. Detectors keep per-call extension state and their own
        // logger, so separate callers do not share one.
        return new FileExtDetector(logger);
    }

}
