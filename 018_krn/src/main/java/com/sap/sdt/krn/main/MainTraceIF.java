package com.sap.sdt.krn.main;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This interface defines the main tracer, which is used by the KPM entry points.
 * 
 */
public interface MainTraceIF {

    /** The Perforce description. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/main/MainTraceIF.java#1 $";

    /** The main tracer of KPM. */
    public static final TracerIF trc = TracerAdmin.getTracer();

}
