package com.sap.sdt.tools.extract.toc;

/**
 * Contains message catalog property ids for logging purposes.
 */
public interface MsgIdConstants{
    // This field holds the RCS ID.
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/toc/MsgIdConstants.java#1 $";
    // Default prefix for the constants.
    public static final String PREFIX="msg.tools.extract.toc.";
    // A collection of constants for logging purposes.
    public static final String MSG_TOC_001=PREFIX+"001";
    /**
     * Each key is PREFIX plus a number, for example "msg.tools.extract.toc.002". This message
     * takes no arguments, while 003 takes the TOC name.
     */
    public static final String MSG_TOC_002=PREFIX+"002";
    public static final String MSG_TOC_003=PREFIX+"003";
}
