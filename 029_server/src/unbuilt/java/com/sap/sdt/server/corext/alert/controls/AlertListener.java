/*
 * Routes button commands from the alert screen to the matching AlertScreen actions; commands it
 * does not know are ignored.
 */
package com.sap.sdt.server.corext.alert.controls;

import com.sap.sdt.server.core.services.controls.BuiltinListener;
import com.sap.sdt.server.corext.alert.resources.AlertResourceConstants;

/**
 * ListenerIF implementation for the <code>AlertScreen</code> Dialog screen.
 *
 */
class AlertListener 
    extends BuiltinListener
    implements AlertResourceConstants
{
    AlertListener(AlertScreen screen) {
        super(screen); 
    }   
    
    protected void handleCmd(String cmd) {
        // The strings must match the names passed to createButton in AlertScreen.createButtons.
        if (cmd.equals("BUTTON_OK")) 
            getScreen().updateInfo();
        else if (cmd.equals("BUTTON_TEST")) 
            getScreen().checkInfo();
        else if (cmd.equals("BUTTON_CLEAR")) 
            getScreen().clear();
        else if (cmd.equals("BUTTON_HELP")) 
            getScreen().showOnlineHelp();
    }   
    
    private final AlertScreen getScreen() {
        // The cast holds because the constructor accepts only an AlertScreen.
        return (AlertScreen)screen;
    }   

}
