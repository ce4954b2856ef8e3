package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Tracer interface for the com.sap.sdt.tools.validate.validator package
 */
public interface ValidatorTraceIF 
{
	// RCS file information
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/ValidatorTraceIF.java#1 $";

    /**
     * Instance of Tracer to be used for logging. 
     */
    public static final TracerIF trc = TracerAdmin.getTracer();

    //==================================================================
    //                    GENERAL MESSAGES FOR VALIDATION
    //==================================================================

    /**
     * message: "Value: {0} supplied to the RangeValidator cannot be parsed to the declared type: {1}"
     */
    static final String INCORRECT_VALUE_TYPE =                       "Value: {0} supplied to the RangeValidator cannot be parsed to the declared type: {1}";

}
