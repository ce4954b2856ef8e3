package com.sap.sdt.dmt.db.adm;

/**
    These interface is to hold the message keys
*/

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/MsgIdConstants.java#1 $";

    /**
     * Every key below is this prefix plus a suffix, e.g. MDBA0001 is "msg.dmt.db.adm.0001", so
     * changing it changes all keys at once.
     */
    public static final String PDBA   = "msg.dmt.db.adm.";

    /**
     * Warning keys use a plain four-digit suffix.
     */
    public static final String MDBA0001     = PDBA+"0001";   //MsgIdConstants Warnings
    public static final String MDBA0002     = PDBA+"0002";   //MsgIdConstants Warnings
    public static final String MDBA0003     = PDBA+"0003";   //MsgIdConstants Warnings
    public static final String MDBA0004     = PDBA+"0004";   //MsgIdConstants Warnings
    public static final String MDBA0005     = PDBA+"0005";   //MsgIdConstants Warnings
    public static final String MDBA0006     = PDBA+"0006";   //MsgIdConstants Warnings
    public static final String MDBA0007     = PDBA+"0007";   //MsgIdConstants Warnings
    public static final String MDBA0008     = PDBA+"0008";   //MsgIdConstants Warnings
    public static final String MDBA0009     = PDBA+"0009";   //MsgIdConstants Warnings
    public static final String MDBA0010     = PDBA+"0010";   //MsgIdConstants Warnings
    public static final String MDBA0011     = PDBA+"0011";   //MsgIdConstants Warnings

    /**
     * Numbering resumes at 0015; there are no constants for 0012 to 0014, so don't assume the keys
     * run without gaps.
     */
    public static final String MDBA0015     = PDBA+"0015";   //MsgIdConstants Warnings
    public static final String MDBA0016     = PDBA+"0016";   //MsgIdConstants Warnings
    public static final String MDBA0017     = PDBA+"0017";   //MsgIdConstants Warnings
    public static final String MDBA0018     = PDBA+"0018";   //MsgIdConstants Warnings
    public static final String MDBA0019     = PDBA+"0019";   //MsgIdConstants Warnings

    /**
     * Error keys put an E before the number, so they never equal a warning key with the same
     * digits. MDBAE012 is raised by VendorInfoSaveFailedException and MDBAE013 by
     * DMDReadException.
     */
    public static final String MDBAE001     = PDBA+"E001";    //MsgIdConstants Errors
    public static final String MDBAE002     = PDBA+"E002";    //MsgIdConstants Errors
    public static final String MDBAE003     = PDBA+"E003";    //MsgIdConstants Errors
    public static final String MDBAE004     = PDBA+"E004";    //MsgIdConstants Errors
    public static final String MDBAE005     = PDBA+"E005";    //MsgIdConstants Errors
    public static final String MDBAE006     = PDBA+"E006";    //MsgIdConstants Errors
    public static final String MDBAE007     = PDBA+"E007";    //MsgIdConstants Errors
    public static final String MDBAE008     = PDBA+"E008";    //MsgIdConstants Errors
    public static final String MDBAE009     = PDBA+"E009";    //MsgIdConstants Errors
    public static final String MDBAE010     = PDBA+"E010";    //MsgIdConstants Errors
    public static final String MDBAE011     = PDBA+"E011";    //MsgIdConstants Errors
    public static final String MDBAE012     = PDBA+"E012";    //MsgIdConstants Errors
    public static final String MDBAE013     = PDBA+"E013";    //MsgIdConstants Errors
    public static final String MDBAE014     = PDBA+"E014";    //MsgIdConstants Errors
    public static final String MDBAE015     = PDBA+"E015";    //MsgIdConstants Errors
    public static final String MDBAE016     = PDBA+"E016";    //MsgIdConstants Errors

}
