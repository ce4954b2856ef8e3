package com.sap.sdt.gui.core;

import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerIF;

/**
 * Interface to tracing in the SdtGui package.
 * 
 */
public interface GuiTraceIF {
	
    public static final String	RCSINFO		= "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/GuiTraceIF.java#2 $";

    /**
     * reference to already instantiated tracing object. 
     */
    public static final TracerIF	trc		= new NullTracer();

}
