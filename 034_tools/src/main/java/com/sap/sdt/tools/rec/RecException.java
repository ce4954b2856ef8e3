/*
 * The base recording exception, which passes a message id and its arguments to DiagException as no
 * argument, one argument or an array.
 */
package com.sap.sdt.tools.rec;

import com.sap.sdt.util.diag.DiagException;

public class RecException extends DiagException {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecException.java#1 $";

    public RecException(String id, String param) {
        super(id, new String[] { param });
    }

    public RecException(String id, String[] args) {
        super(id, args);
    }

    public RecException(String id) {
        // The cast makes null select the superclass constructor that takes a String array, so the
        // message has no arguments.
        super(id, (String[]) null);
    }

}
