/*
 * Base DiagException for the UI package, with constructors for a message ID alone, with
 * parameters, with a Throwable cause, or with both; IncorrectUserException extends it.
 */
package com.sap.sdt.jspm.gui;

import com.sap.sdt.util.diag.DiagException;

public class JspmUiException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/JspmUiException.java#1 $";

    public JspmUiException() {
        super();
    }

    /**
     * @param msgID
     */
    public JspmUiException(String msgID) {
        // The cast selects the (String, String[]) superclass constructor. Without it, a bare null
        // would match both that constructor and the (String, Throwable) one, and the call would
        // not compile.
        super(msgID, (String[])null);
    }

    /**
     * @param msgID
     * @param msgParams
     */
    public JspmUiException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * @param msgID
     * @param throwable
     */
    public JspmUiException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }
    /**
     * @param msgID
     * @param msgParams
     * @param throwable
     */
    public JspmUiException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }
}
