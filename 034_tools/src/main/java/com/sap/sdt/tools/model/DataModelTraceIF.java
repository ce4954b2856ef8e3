package com.sap.sdt.tools.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Interface defining common tools.model trace constants and variables.
 */
public interface DataModelTraceIF {

    /**
     * Fields here are implicitly public static final; implementing classes such as
     * ElementTypeFactory use trc and the messages unqualified.
     */
    static final String  RCSINFO      = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/DataModelTraceIF.java#1 $";

    /** Common tools.model tracer */
    static final TracerIF  trc = TracerAdmin.getTracer();    

    //------------- Common trace messages --------------
    /** Message in ElementTypeFactory - debug event */
    static final String  REGISTER_DEFAULT_TYPE = "Registering default implementation '{0}' for type '{1}'";

}
