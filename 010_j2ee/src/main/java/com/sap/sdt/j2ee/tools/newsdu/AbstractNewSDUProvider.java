package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * An abstract base for NewSDUProviderIF implementations.
 *
 */
public abstract class AbstractNewSDUProvider
        implements
            NewSDUProviderIF,
            SDUProviderTracerIF,
            MsgIdConstants {
    /**
     * The RCS info of the last modification. This attribute should be set by
     * the rcs.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/AbstractNewSDUProvider.java#1 $";

    /**
     * logger.
     */
    protected LoggerIF log = new NullLogger();

    /**
     * The tracer for the SDU provider classes.
     */
    protected static TracerIF trc = TracerAdmin.getTracer();

    @Override
    public LoggerIF getLogger() {
        // This is a NullLogger until setLogger is called, so subclasses can log right away.
        return this.log;
    }

    @Override
    public void setLogger(LoggerIF logger) {
        // Stored without a null check. Overriding classes that need one must check before calling
        // this.
        this.log = logger;
    }
}
