/*
 * Defines the message identifiers for the DMT main package. Each identifier is the prefix PMAIN
 * followed by a four-digit number. Because the interface extends the diagnostic MsgIdConstants,
 * any implementer sees both the inherited identifiers and these.
 */
package com.sap.sdt.dmt.main;

/**
 * The fully qualified name is needed because this interface has the same simple name as the one it
 * extends.
 */
public interface MsgIdConstants
    extends com.sap.sdt.util.diag.MsgIdConstants {

    static final String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/MsgIdConstants.java#1 $";

    /*
     * Global constants for this package
     */
    static final String PMAIN =
	"msg.dmt.main.";

     /*
     * Message identifiers
     */
    static final String MMAIN0000 = PMAIN + "0000";

    /**
     * The prefix concatenation is a compile-time constant, so this value is "msg.dmt.main.0001".
     * The numbering continues one by one up to 0022.
     */
    static final String MMAIN0001 = PMAIN + "0001";

    static final String MMAIN0002 = PMAIN + "0002";

    static final String MMAIN0003 = PMAIN + "0003";

    static final String MMAIN0004 = PMAIN + "0004";

    static final String MMAIN0005 = PMAIN + "0005";

    static final String MMAIN0006 = PMAIN + "0006";

    static final String MMAIN0007 = PMAIN + "0007";

    static final String MMAIN0008 = PMAIN + "0008";

    static final String MMAIN0009 = PMAIN + "0009";

    static final String MMAIN0010 = PMAIN + "0010";

    static final String MMAIN0011 = PMAIN + "0011";

    static final String MMAIN0012 = PMAIN + "0012";

    static final String MMAIN0013 = PMAIN + "0013";

    static final String MMAIN0014 = PMAIN + "0014";

    static final String MMAIN0015 = PMAIN + "0015";

    static final String MMAIN0016 = PMAIN + "0016";

    static final String MMAIN0017 = PMAIN + "0017";

    static final String MMAIN0018 = PMAIN + "0018";

    static final String MMAIN0019 = PMAIN + "0019";

    static final String MMAIN0020 = PMAIN + "0020";

    static final String MMAIN0021 = PMAIN + "0021";

    static final String MMAIN0022 = PMAIN + "0022";

} // MsgIdConstants
