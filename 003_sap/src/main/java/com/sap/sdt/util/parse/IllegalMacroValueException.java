/*
 * Macro error with message msg.parse.0043, taking the macro's name as its only argument.
 */
package com.sap.sdt.util.parse;

public class IllegalMacroValueException extends MacroException implements MsgIdConstants {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/IllegalMacroValueException.java#2 $";

    public IllegalMacroValueException(String macName) {
        super("msg.parse.0043",macName); //$NON-NLS-1$
    }

}
