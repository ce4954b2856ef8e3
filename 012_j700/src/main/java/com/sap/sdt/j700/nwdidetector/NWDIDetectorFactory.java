package com.sap.sdt.j700.nwdidetector;

import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetector;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorException;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorProperties;

/**
 * Factory class for <code>NWDIDetection</code>.
 */
public class NWDIDetectorFactory implements NWDIDetectorFactoryIF {

    /**
     * Constructor.
     */
    public NWDIDetectorFactory() {
    }

    /**
     * Creates the J700 implementation of the <code>NWDIDetector</code>.
     *
     * @param properties
     *            the properties object
     * @return the detector instance
     * @throws NWDIDetectorException
     *             if an error occurs.
     */
    public NWDIDetector createNWDIDetector(NWDIDetectorProperties properties)
        throws NWDIDetectorException {
        // Each call returns a new detector holding the given properties. Nothing here throws
        // NWDIDetectorException, although the method declares it.
        return new NWDIDetector700(properties);
    }

}
