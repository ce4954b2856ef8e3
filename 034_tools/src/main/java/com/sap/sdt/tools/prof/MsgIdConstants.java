package com.sap.sdt.tools.prof;

/**
 * This interface contains message ids defined in this component
 * (logs and exceptions).
 */
public interface MsgIdConstants {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/prof/MsgIdConstants.java#1 $";

    // mandatory prefix indicating that the message can be looked up 
    // in the message bundle
    public static final String MSG_PREFIX = "msg.";
    /**
     * Every id has the form "msg.tools.prof." plus a code; for example, MPROF_E001 is
     * "msg.tools.prof.E001". The "msg." prefix marks the id as one that can be looked up in the
     * message bundle, so new ids must be built from PPROF.
     */
    public static final String PPROF = MSG_PREFIX + "tools.prof" + ".";

    // message ids
    public static final String MPROF_L001 = PPROF + "L001";
    public static final String MPROF_L002 = PPROF + "L002";
    public static final String MPROF_L003 = PPROF + "L003";
    public static final String MPROF_L004 = PPROF + "L004";
    
	public static final String MPROF_E001 = PPROF + "E001";
	public static final String MPROF_E002 = PPROF + "E002";
	public static final String MPROF_E003 = PPROF + "E003";
	public static final String MPROF_E004 = PPROF + "E004";
	public static final String MPROF_E005 = PPROF + "E005";
	public static final String MPROF_E006 = PPROF + "E006";
	public static final String MPROF_E007 = PPROF + "E007";
	public static final String MPROF_E008 = PPROF + "E008";
	public static final String MPROF_E009 = PPROF + "E009";
	public static final String MPROF_E010 = PPROF + "E010";
}
