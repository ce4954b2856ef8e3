/*
 * Exposes one shared tracer, fetched from TracerAdmin when the interface is initialized; SDTServer
 * hands it to Configuration as the server tracer.
 */
package com.sap.sdt.server.core;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/ServerTraceIF.java#2 $
 * 
 * <br><br>
 * Use tracer from SapTrace component.
 * 
 */
public interface ServerTraceIF {
   public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/ServerTraceIF.java#2 $";
   public final static TracerIF trc = TracerAdmin.getTracer();
}
