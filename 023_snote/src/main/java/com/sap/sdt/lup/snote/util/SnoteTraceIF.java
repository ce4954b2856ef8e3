package com.sap.sdt.lup.snote.util;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Interface supplying a SnoteTrace object
 */
public interface SnoteTraceIF {
    /**
     * Implicitly static final, so one tracer is fetched at interface initialization and shared by
     * every implementer.
     */
    TracerIF trc = TracerAdmin.getTracer();
}
