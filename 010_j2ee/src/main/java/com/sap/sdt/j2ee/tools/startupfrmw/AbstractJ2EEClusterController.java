package com.sap.sdt.j2ee.tools.startupfrmw;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Base class for classes implementing {@link J2EEClusterControllerIF J2EEClusterControllerIF}
 */
public abstract class AbstractJ2EEClusterController implements J2EEClusterControllerIF {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/startupfrmw/AbstractJ2EEClusterController.java#1 $";

    /** Tracer for this class. */
    protected TracerIF trc = TracerAdmin.getTracer();

    /**
     * Kept by reference and read on every getter call, so changes made through the properties'
     * setters after construction show through the getters.
     */
    private J2EEClusterControllerProperties jccp;
    private LoggerIF log;

    /**
     * Constructor
     *
     * @param jccp Cluster controller properties
     */
    protected AbstractJ2EEClusterController(J2EEClusterControllerProperties jccp) {
        // No null check here; a null properties object fails only when a getter such as getMsHost
        // is first called.
        this.jccp = jccp;
    }

    /** {@inheritDoc} */
    public void setLogger(LoggerIF log) {
        this.log = log;
    }

    /** {@inheritDoc} */
    public LoggerIF getLogger() {
        return this.log;
    }

    /**
     * Return the value of the field j2eeRootDirectory in the J2EEClusterControllerProperties.
     *
     * @return value of property j2eeRootDirectory
     */
    protected String getJ2eeRootDir() {
        return jccp.getJ2eeRootDirectory();
    }

    /**
     * Return the value of the field msHost in the J2EEClusterControllerProperties.
     *
     * @return value of property msHost
     */
    protected String getMsHost() {
        return jccp.getMsHost();
    }

    /**
     * Return the value of the field msPort in the J2EEClusterControllerProperties.
     *
     * @return value of property msPort
     */
    protected int getMsPort() {
        // Zero when setMsPort was never called on the properties, since the field is a plain int.
        return jccp.getMsPort();
    }

    /**
     * Return the value of the field systemName in the J2EEClusterControllerProperties.
     *
     * @return value of property systemName
     */
    protected String getSystemName() {
        return jccp.getSystemName();
    }
}
