package com.sap.sdt.server.corext.file;

/**
 * This interface holds message identifiers used by the
 * package <code>com.sap.sdt.server.corext.file</code>.
 *
 * @see com.sap.sdt.util.diag.MsgIdConstants
**/
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
    **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/file/MsgIdConstants.java#1 $";

    //------------------------------------------
    // MESSAGE LABELS
    //------------------------------------------

    String PFILE             			   = "msg.server.corext.file." ;

    /**
     * Identifiers are built from the package prefix, so this constant is
     * "msg.server.corext.file.0001".
     */
    String MFILE0001                       = PFILE + "0001" ;

}
