package com.sap.sdt.lup.lc;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Interface used to simplify usage of the Tracer
 */
public interface LiveCacheTraceIF {
    /**
     * Interface fields are implicitly static final, so the tracer is fetched once and shared by
     * every implementer.
     */
    TracerIF trc = TracerAdmin.getTracer();
}
