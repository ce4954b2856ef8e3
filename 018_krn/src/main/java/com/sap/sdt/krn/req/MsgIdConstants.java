package com.sap.sdt.krn.req;

/**
 * Message identifiers used by the package com.sap.sdt.krn.req.
 *
 */
public interface MsgIdConstants
{
    /** RCS keyword used to show the revision number. */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/req/MsgIdConstants.java#1 $";
    
    /** Message ID prefix for generating message keys. */
    String MSG_PREFIX = "msg"+".";
    /** Message ID prefix for this package (the component). */
    String PKRN = MSG_PREFIX + "krn"+".req"+".";

    /**
     * Each key is PKRN plus a code; for example, MKRN_L001 is "msg.krn.req.L001". L006 is logged
     * for ignored XML elements, and the E keys below are exception messages.
     */
    String MKRN_L001 = PKRN+"L001";
    String MKRN_L002 = PKRN+"L002";
    String MKRN_L003 = PKRN+"L003";
    String MKRN_L004 = PKRN+"L004";
    String MKRN_L005 = PKRN+"L005";
    /** Ignored XML element. */
    String MKRN_L006 = PKRN+"L006";
    String MKRN_L007 = PKRN+"L007";
    String MKRN_L008 = PKRN+"L008";
    
    // Request exceptions
    
    String MKRN_E001 = PKRN+"E001";
    String MKRN_E002 = PKRN+"E002";
    String MKRN_E003 = PKRN+"E003";
    String MKRN_E004 = PKRN+"E004";
    /** Exception message shown if revoking of kernel patch extraction fails. */
    String MKRN_E005 = PKRN+"E005";
    String MKRN_E006 = PKRN+"E006";
    String MKRN_E007 = PKRN+"E007";
    String MKRN_E008 = PKRN+"E008";
    String MKRN_E009 = PKRN+"E009";
    String MKRN_E010 = PKRN+"E010";
    /** Exception message shown if reset of kernel patch fails. */
    String MKRN_E011 = PKRN+"E011";
    String MKRN_E012 = PKRN+"E012";
    
}
