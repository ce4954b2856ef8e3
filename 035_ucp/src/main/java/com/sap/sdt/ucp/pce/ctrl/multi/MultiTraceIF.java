/*
 * Shares one tracer with every class that implements this interface, so those classes can call trc
 * without their own field; the tracer is fetched once, when the interface is initialised.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface MultiTraceIF {

	//////////////////////////////////////////////////////////////////
	final static String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/MultiTraceIF.java#1 $";
	//////////////////////////////////////////////////////////////////

	/** message tracer */
	public final static TracerIF trc = TracerAdmin.getTracer();

}
