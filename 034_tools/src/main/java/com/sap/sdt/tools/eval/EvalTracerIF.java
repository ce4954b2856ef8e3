package com.sap.sdt.tools.eval;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/*
 * Tracer interface.
 */
public interface EvalTracerIF {
	
	/**
	 * RCS information. 
	 */	
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/eval/EvalTracerIF.java#1 $" ;
	
	/**
	 * Tracer to be used.
	 */	 
	static final TracerIF trc = TracerAdmin.getTracer() ;
}
