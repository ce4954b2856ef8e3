package com.sap.sdt.j2ee.tools.sdmexistence;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Base class for SDMExistence implementations.
 * Contains the common SDMExistence stuff so it is reused in every specific SDMExistence
 * class.<br>
 */

public abstract class AbstractSDMExistence implements SDMExistenceIF, MsgIdConstants{
    
    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmexistence/AbstractSDMExistence.java#1 $";
    
    /** Properties used by all child classes. */
    protected SDMExistenceProps   properties;

    /** Tracer and logger used by all child classes. */
    protected static final TracerIF trc = TracerAdmin.getTracer();
    /**
     * Defaults to a NullLogger so subclasses can log before setLogger is called.
     */
    protected LoggerIF log = new NullLogger();

    /**
     * Base constructor for all SDMExistence implementations.<br>
     * 
     * @param properties Properties used for SDMExistence
     */
    public AbstractSDMExistence(SDMExistenceProps properties) {
        // Stored as given, not copied, so subclasses see later changes the caller makes to this
        // object.
        this.properties = properties;
    }

    /**
     * Returns the Logger for this SDMExistence.
     *
     * @return The logger
     */
    public LoggerIF getLogger() {
        return log;
    }

    /**
     * Sets the Logger for this SDMExistence.
     *
     * @param logger The logger
     */
    public void setLogger(LoggerIF logger) {
        // Replaces the logger as given, including with null.
        this.log = logger;
    }

}
