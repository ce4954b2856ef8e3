/*
 * ParserException subclass for macro failures. Each constructor passes its message id, arguments
 * and optional cause unchanged to the matching ParserException constructor, and subclasses fix the
 * id.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

public class MacroException extends ParserException {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/MacroException.java#2 $";

    public MacroException(String msgid) {
        super(msgid);
    }

    public MacroException(String msgid, String arg0) {
        super(msgid, arg0);
    }

    public MacroException(String msgid, String arg0, String arg1) {
        super(msgid, arg0, arg1);
    }

    public MacroException(String msgid, String[] args) {
        super(msgid, args);
    }

    public MacroException(String msgid, DiagException e, String[] args) {
        super(msgid, e, args);
    }

}
