/*
 * Signals a failure to parse a DB table description. It wraps the underlying diagnostic as a child
 * under one fixed message id with no parameters.
 */
package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.diag.DiagException;

public class DbDescriptionParseException extends DescriptionException {

    /**
     * @param diagEx the cause of the parse failure
     */
    public DbDescriptionParseException(DiagException diagEx) {
        super(MsgIdConstants.MDESC0004, new String[0]);
        addChild(diagEx);
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbDescriptionParseException.java#1 $";

}
