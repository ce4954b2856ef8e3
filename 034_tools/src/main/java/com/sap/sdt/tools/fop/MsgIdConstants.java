/*
 * Defines the message ids of this package. Each id is the prefix "msg.fop." followed by a
 * four-digit number, and the general ids come from the diag package's interface of the same name.
 * Because the interface is package-private, only classes in this package can implement it.
 */
package com.sap.sdt.tools.fop;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fop/MsgIdConstants.java#1 $";

    /**
     * Every id below is built from this prefix. For example, FOP0104 is "msg.fop.0104".
     */
    public static final String FOP = "msg.fop.";

    public static final String FOP0001 = FOP + "0001";
    public static final String FOP0010 = FOP + "0010";
    public static final String FOP0011 = FOP + "0011";
    public static final String FOP0012 = FOP + "0012";
    public static final String FOP0013 = FOP + "0013";
    public static final String FOP0014 = FOP + "0014";
    public static final String FOP0016 = FOP + "0016";
    public static final String FOP0017 = FOP + "0017";
    public static final String FOP0019 = FOP + "0019";
    public static final String FOP0020 = FOP + "0020";
    public static final String FOP0021 = FOP + "0021";
    /**
     * EnvFileOperationBuilder uses ids 0100 to 0104 when it rejects configuration XML.
     */
    public static final String FOP0100 = FOP + "0100";
    public static final String FOP0101 = FOP + "0101";
    public static final String FOP0102 = FOP + "0102";
    public static final String FOP0103 = FOP + "0103";
    public static final String FOP0104 = FOP + "0104";
    public static final String FOP0105 = FOP + "0105";
    public static final String FOP0106 = FOP + "0106";
}
