package com.sap.sdt.j2ee.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Interface defining tracer and messages id which are used for error logging
 * in j2ee configuration model.
 * 
 */
public interface J2EEModelTraceIF
{
    /**
     * Keyword string filled in by the version control system.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEModelTraceIF.java#1 $";
    
    /** tracer */
    public static final TracerIF trc = TracerAdmin.getTracer();

    
    /**
     * Fixed text of warning W001 for an unresolved host name.
     */
    public static final String LOG_MSG_W001 = "Cannot retrieve host name!";
}
