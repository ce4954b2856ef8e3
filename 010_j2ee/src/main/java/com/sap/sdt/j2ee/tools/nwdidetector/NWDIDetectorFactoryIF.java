package com.sap.sdt.j2ee.tools.nwdidetector;

/**
 * By this factory, you can create NWDI detectors.
 */
public interface NWDIDetectorFactoryIF {

    /**
     * Implementations may refuse to create a detector by throwing NWDIDetectorException.
     */
    public NWDIDetector createNWDIDetector(NWDIDetectorProperties p) throws NWDIDetectorException;
}
