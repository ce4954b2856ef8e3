/*
 * Thrown by DefaultMacro when MAX, MIN or SUBSTR gets an argument that does not parse; message
 * msg.parse.0041 names the macro and that argument.
 */
package com.sap.sdt.util.parse;

public class InvalidArgTypeException extends MacroException implements MsgIdConstants {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/InvalidArgTypeException.java#2 $";

    public InvalidArgTypeException(String macname, String arg) {
        super("msg.parse.0041",new String[] { macname,arg }); //$NON-NLS-1$
    }

}
