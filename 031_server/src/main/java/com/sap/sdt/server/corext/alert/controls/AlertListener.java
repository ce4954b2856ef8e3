package com.sap.sdt.server.corext.alert.controls;

import com.sap.sdt.server.core.services.controls.BuiltinListener;
import com.sap.sdt.server.corext.alert.resources.AlertResourceConstants;

class AlertListener extends BuiltinListener implements AlertResourceConstants {
	
	/**
	 * Constructs a new AlertListener instance.
	 * 
	 * @param screen 			my alert screen
	 */
	AlertListener(AlertScreen screen) {
		super(screen);
	}

	/**
	 * @see com.sap.sdt.server.core.services.controls.BuiltinListener#handleCmd(
	 * 		java.lang.String)
	 * @see AlertResourceConstants#BUTTON_CLEAR
	 * @see AlertResourceConstants#BUTTON_HELP
	 * @see AlertResourceConstants#BUTTON_OK
	 * @see AlertResourceConstants#BUTTON_TEST
	 */
	protected void handleCmd(String cmd) {
        // Commands are matched against the button keys that AlertScreen used to create its
        // buttons. Any other command is ignored, and a null command throws because equals is
        // called on it.
        if (cmd.equals(BUTTON_OK))
            getScreen().updateInfo();
        else if (cmd.equals(BUTTON_TEST))
            getScreen().checkInfo();
        else if (cmd.equals(BUTTON_CLEAR)) {
            // Only Clear unlocks the screen, and it does so after the fields are reset. OK, Test
            // and Help leave the lock state as it is.
            getScreen().clear();
            getScreen().setLocked(false);
        }
        else if (cmd.equals(BUTTON_HELP))
            getScreen().showOnlineHelp();
	}

	/**
	 * Returns my screen.
	 * 
	 * @return my alert screen
	 * @see AlertScreen
	 */
	private final AlertScreen getScreen() {
	
		// AlertScreen creates this listener with itself as the screen, which is what makes this
		// cast hold.
		return (AlertScreen) screen;
	}

}
