/*
 * Message keys for this package's diagnostics. The exceptions here pass them to setDiagMessage
 * together with their arguments.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.diag.MsgIdRegistry;

// $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/MsgIdConstants.java#2 $
public interface MsgIdConstants extends MsgIdRegistry
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/MsgIdConstants.java#2 $";

    public static final String MCOMP_E001 = "msg.comp.E001";
    public static final String MCOMP_E002 = "msg.comp.E002";
    /**
     * E003 serves both NoSuchOsArchitectureException and NoSuchOsTypeException. E004 is used by
     * the family exception, and E006 and E007 by the name exception.
     */
    public static final String MCOMP_E003 = "msg.comp.E003";
    public static final String MCOMP_E004 = "msg.comp.E004";
    public static final String MCOMP_E005 = "msg.comp.E005";
    public static final String MCOMP_E006 = "msg.comp.E006";
    public static final String MCOMP_E007 = "msg.comp.E007";
    public static final String MCOMP_E008 = "msg.comp.E008";
    public static final String MCOMP_E009 = "msg.comp.E009";
    public static final String MCOMP_E010 = "msg.comp.E010";

}
