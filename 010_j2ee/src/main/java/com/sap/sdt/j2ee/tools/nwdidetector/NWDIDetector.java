package com.sap.sdt.j2ee.tools.nwdidetector;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * This is class to perform the NWDI detection functionality from the code.
 */
public class NWDIDetector implements LoggingEnabledIF {
    protected NWDIDetectorProperties props;
    /**
     * Stays null until setLogger is called, so getLogger can return null.
     */
    private LoggerIF logger;

    /**
     * Creates a detector with the given properties.
     */
    public NWDIDetector(NWDIDetectorProperties properties) {
        props = properties;
    }

    /**
     * Gets the NWDI role. This implementation always returns NWDISystemRole.UNKNOWN.
     * @return the NWDI role. This implementation always returns NWDISystemRole.UNKNOWN.
     */
    public NWDISystemRole detectNWDI() throws NWDIDetectorException {
        // The properties given to the constructor have no effect on this result.
        return NWDISystemRole.UNKNOWN;
    }

    /** @return Returns the logger. */
    public LoggerIF getLogger() {
        return logger;
    }

    /** @param logger The logger to set. */
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }
}
