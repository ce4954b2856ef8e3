package com.sap.sdt.util.comp;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompTraceIF.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompTraceIF.java#2 $
 **********************************************************/



/**
 * Trace constants for the comp package.
 */


public interface CompTraceIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompTraceIF.java#2 $";


//  Trace Constants

    /**
     * The internal trace.<br>
     * <br>
     */
    static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * Message format with one part.<br>
     * <br>
     */
    static final String LOG_MSG_L00 = "{0}";

    /**
     * Message format with two parts.<br>
     * <br>
     */
    static final String LOG_MSG_L01 = "{0}{1}";

    /**
     * Message format with three parts.<br>
     * <br>
     */
    static final String LOG_MSG_L02 = "{0}{1}{2}";

    /**
     * Message format with four parts.<br>
     * <br>
     */
    static final String LOG_MSG_L03 = "{0}{1}{2}{3}";

    /**
     * Exception string.<br>
     * <br>
     */
    static final String LOG_MSG_E01 = "Exception {0}.";

//...............................................................

}
