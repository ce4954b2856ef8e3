/*
 * Defines message ids for component detection as strings built from one shared prefix plus a
 * three-digit suffix; because it extends the general diagnostics constants interface, a class
 * implementing it sees both sets of ids unqualified.
 */
package com.sap.sdt.j710.compdetector;

/**
 * Assembles all message constants used internally by SDT.
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /** RCS Id. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/compdetector/MsgIdConstants.java#1 $";

    /**
     * Every id below starts with this prefix, including its trailing dot, so changing it changes
     * all of them at once.
     */
    public static final String COMP_DETECTOR = "msg.compdetector.710.";

    /**
     * Each id is the prefix plus a zero-padded number, so this one is msg.compdetector.710.001; as
     * compile-time constants these values are inlined into the classes that use them, so changing
     * one means recompiling those classes too.
     */
    public static final String COMP_DETECTOR_710_001 = COMP_DETECTOR + "001";
    public static final String COMP_DETECTOR_710_002 = COMP_DETECTOR + "002";
    public static final String COMP_DETECTOR_710_003 = COMP_DETECTOR + "003";
    public static final String COMP_DETECTOR_710_004 = COMP_DETECTOR + "004";
    public static final String COMP_DETECTOR_710_005 = COMP_DETECTOR + "005";
    public static final String COMP_DETECTOR_710_006 = COMP_DETECTOR + "006";
    public static final String COMP_DETECTOR_710_007 = COMP_DETECTOR + "007";
    public static final String COMP_DETECTOR_710_008 = COMP_DETECTOR + "008";
    public static final String COMP_DETECTOR_710_009 = COMP_DETECTOR + "009";
    public static final String COMP_DETECTOR_710_010 = COMP_DETECTOR + "010";
    public static final String COMP_DETECTOR_710_011 = COMP_DETECTOR + "011";
    public static final String COMP_DETECTOR_710_012 = COMP_DETECTOR + "012";
    public static final String COMP_DETECTOR_710_013 = COMP_DETECTOR + "013";
    public static final String COMP_DETECTOR_710_017 = COMP_DETECTOR + "017";
    public static final String COMP_DETECTOR_710_018 = COMP_DETECTOR + "018";
    public static final String COMP_DETECTOR_710_019 = COMP_DETECTOR + "019";
    public static final String COMP_DETECTOR_710_021 = COMP_DETECTOR + "021";
    public static final String COMP_DETECTOR_710_022 = COMP_DETECTOR + "022";
    public static final String COMP_DETECTOR_710_023 = COMP_DETECTOR + "023";
    
    /**
     * Numbers keep three digits, so 024 and 025 sort after 023 when ids are compared as text.
     */
    public static final String COMP_DETECTOR_710_024 = COMP_DETECTOR + "024";
    public static final String COMP_DETECTOR_710_025 = COMP_DETECTOR + "025";
    
    public static final String COMP_DETECTOR_710_026 = COMP_DETECTOR + "026";
    public static final String COMP_DETECTOR_710_027 = COMP_DETECTOR + "027";
    public static final String COMP_DETECTOR_710_028 = COMP_DETECTOR + "028";
    public static final String COMP_DETECTOR_710_029 = COMP_DETECTOR + "029";
        
    public static final String COMP_DETECTOR_710_030 = COMP_DETECTOR + "030";   
}
