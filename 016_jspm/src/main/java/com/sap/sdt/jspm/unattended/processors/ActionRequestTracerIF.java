/*
 * Groups the tracer message id constants used by the action-request classes.
 */
package com.sap.sdt.jspm.unattended.processors;

/**
 * Tracer messages for ActionRequest classes
 * 
 */

public interface ActionRequestTracerIF {

    //=======================================================
    // Constants
    //=======================================================    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/ActionRequestTracerIF.java#1 $";
    
    public static final String TRC_ACTION_REQUEST_001 = "";
}
