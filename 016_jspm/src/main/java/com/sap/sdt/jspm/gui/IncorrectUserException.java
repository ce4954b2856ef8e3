/*
 * UI exception carrying message key msg.jspm.gui.081 with two user names as parameters.
 */
package com.sap.sdt.jspm.gui;

public class IncorrectUserException extends JspmUiException {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/IncorrectUserException.java#1 $";

    public IncorrectUserException(String currentUser, String correctUser) {
        // The constructor takes the current user first, but the message parameters list the
        // correct user first.
        super("msg.jspm.gui.081", new String[] {correctUser, currentUser});
    }
}
