package com.sap.sdt.krn;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This interface ensures a common access to the tracer administration.
 */
public interface KrnTraceIF {
    /**
     * Fetched once when the interface is initialized, so every implementer shares it.
     */
    public final static TracerIF trc = TracerAdmin.getTracer();
}
