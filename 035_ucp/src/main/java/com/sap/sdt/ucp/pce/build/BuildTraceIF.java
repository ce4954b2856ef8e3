/*
 * Holds one tracer and the message texts used while logging the build of control units, modules,
 * phases and actions; each {n} marker is a positional argument that the caller fills in.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Messages, values etc. for Logging and Tracing in package pce.build
 */

public interface BuildTraceIF {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/BuildTraceIF.java#1 $";

    /**
     * Fetched from TracerAdmin once, when the interface is initialized, and shared by all code
     * that reads this constant.
     */
    public final static TracerIF trc = TracerAdmin.getTracer();

    /*
     * Infos, Debugs
     */
    public final static String LOG_MSG_001 = "Loading  ControlUnit from file {0} ...";

    public final static String LOG_MSG_002 = "Finished loading ControlUnit.";

    /**
     * The two spaces after "Loading" make it as wide as "Finished ", so start and end lines line
     * up.
     */
    public final static String LOG_MSG_003 = "Loading  Modul from file {0} ...";

    public final static String LOG_MSG_004 = "Finished loading Modul.";

    public final static String LOG_MSG_005 = "Creating ControlUnit {0} ...";

    public final static String LOG_MSG_006 = "Finished ControlUnit {0}.";

    /**
     * Leading spaces show nesting: two for module lists and modules, four for phase lists and
     * phases, six for tags and actions.
     */
    public final static String LOG_MSG_007 = "  Creating ModulList ...";

    public final static String LOG_MSG_008 = "  Finished ModulList.";

    public final static String LOG_MSG_009 = "  Creating Modul {0} ...";

    public final static String LOG_MSG_010 = "  Finished Modul {0}.";

    public final static String LOG_MSG_011 = "    Creating PhaseList ...";

    public final static String LOG_MSG_012 = "    Finished PhaseList.";

    /**
     * Takes three positional arguments, {0} to {2}, unlike the one or two used by the others.
     */
    public final static String LOG_MSG_013 = "    Creating Phase {0} type {1} ctx {2}...";

    public final static String LOG_MSG_014 = "    Finished Phase {0} type {1}.";

    public final static String LOG_MSG_015 = "      Handle tag {0}";

    public final static String LOG_MSG_016 = "      Add Action {0} to List";

    public final static String LOG_MSG_017 = "  Adding Modul {0} to ModulPool";

    public final static String LOG_MSG_018 = "  Modul {0} is defined in file {1}";

    public final static String LOG_MSG_019 = "  Completing Modul {0} ...";

    public final static String LOG_MSG_020 = "      Tag {0} unused";

    public final static String LOG_MSG_021 = "      Unknown tag {0}";

    public final static String LOG_MSG_022 = "      Tag {0}: child {1} is invalid";

    /*
     * Errors
     */
    public final static String LOG_MSG_E01 = "Exception {0}.";
}
