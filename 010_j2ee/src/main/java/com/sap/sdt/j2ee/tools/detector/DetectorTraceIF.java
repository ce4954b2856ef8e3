/*
 * Declares a tracer, obtained once from TracerAdmin.getTracer() when the interface is initialized,
 * and a fixed trace text about profile determination; implementing types can use both by simple
 * name.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Shared tracer for the detector classes.
 */
public interface DetectorTraceIF {
    public static final String  RCSINFO =
    	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectorTraceIF.java#1 $";

    public static final String TRC_CALLING_INFO_CONTROLLER_PROFILE =
    	"Calling InfoController to determine profiles";

	public static final TracerIF trc = TracerAdmin.getTracer();
}
