package com.sap.sdt.jspm.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Global tracer for the data model.
 */
public interface DataModelTraceIF
{

    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DataModelTraceIF.java#1 $"; //$NON-NLS-1$

    /**
     * Global tracer for the data model.
     */
    public static final TracerIF trc = TracerAdmin.getTracer();
}
