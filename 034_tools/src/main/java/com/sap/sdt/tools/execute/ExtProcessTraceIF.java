package com.sap.sdt.tools.execute;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Provides the tracer for all classes which are
 * related to the AbstractExtProcessOperation class 
 */
public interface ExtProcessTraceIF {
    
    /**
     * Fields of an interface are implicitly static and final. Implementing classes use trc
     * unqualified.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExtProcessTraceIF.java#1 $"; 
    
    /** Global tracer object. */
    static final TracerIF trc = TracerAdmin.getTracer();

}
