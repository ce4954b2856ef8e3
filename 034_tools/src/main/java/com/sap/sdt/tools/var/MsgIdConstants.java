/*
 * Message ids for the variable package, each built by appending a four-digit suffix to a shared
 * prefix. The interface is package-private and extends the general diagnostic id set, so the
 * exception classes here see both sets of ids through one name.
 */
package com.sap.sdt.tools.var;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/MsgIdConstants.java#1 $";
    
    // variable message prefix (MVAR)
    public static final String PVAR = "msg.var.";

    /**
     * Each constant is the prefix plus its digits; for example, MVAR0003 evaluates to
     * "msg.var.0003", which FileConverterLoadException uses, while 0004, 0008 and 0014 are used by
     * the save, illegal-name and password-save exceptions.
     */
    public static final String MVAR0001 = PVAR + "0001";
    public static final String MVAR0002 = PVAR + "0002";
    public static final String MVAR0003 = PVAR + "0003";
    public static final String MVAR0004 = PVAR + "0004";
    public static final String MVAR0005 = PVAR + "0005";
    public static final String MVAR0006 = PVAR + "0006";
    public static final String MVAR0007 = PVAR + "0007";
    public static final String MVAR0008 = PVAR + "0008";
    public static final String MVAR0009 = PVAR + "0009";
    public static final String MVAR0010 = PVAR + "0010";
    public static final String MVAR0011 = PVAR + "0011";
    public static final String MVAR0012 = PVAR + "0012";
    public static final String MVAR0013 = PVAR + "0013";
    public static final String MVAR0014 = PVAR + "0014";
}
